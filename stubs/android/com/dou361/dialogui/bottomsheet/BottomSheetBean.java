// Stand-in for the DialogUI library (com.dou361.dialogui), which no Maven Central artifact
// serves: one entry of a bottom-sheet list.
package com.dou361.dialogui.bottomsheet;

public class BottomSheetBean {
    public int icon;
    public String text;

    public BottomSheetBean(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
