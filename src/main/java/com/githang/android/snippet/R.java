package com.githang.android.snippet;

public final class R {
    public static final class style {
        public static final int com_githang_Dialog_Translucent_NoTitle = 2131493327;
    }
}
