// Stand-in for MNPasswordEditText (com.maning.pswedittextlibrary), which no Maven Central
// artifact serves: a one-line EditText for a six-character code (the caller listens for the
// sixth character through addTextChangedListener).
package com.maning.pswedittextlibrary;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class MNPasswordEditText extends EditText {

    public MNPasswordEditText(Context context) {
        this(context, null);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }
}
