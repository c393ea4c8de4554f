// Stand-in for the DialogUI library (com.dou361.dialogui), which no Maven Central artifact
// serves: holds a built dialog until the caller shows it.
package com.dou361.dialogui.bean;

import android.app.Dialog;

public class BuildBean {
    public final Dialog dialog;

    public BuildBean(Dialog dialog) {
        this.dialog = dialog;
    }

    /** Shows the dialog and returns it, so the caller can dismiss it later. */
    public Dialog show() {
        dialog.show();
        return dialog;
    }
}
