// Stand-in for the TastyToast library (com.sdsmdg.tastytoast), which no Maven Central artifact
// serves: a plain android.widget.Toast with the text; the type only picks a short prefix mark.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int INFO = 4;
    public static final int DEFAULT = 5;
    public static final int CONFUSING = 6;

    /** Shows the toast at once and returns it (callers mostly do not call show()). */
    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, mark(type) + msg,
                length == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    private static String mark(int type) {
        switch (type) {
            case SUCCESS:
                return "\u2714 ";
            case WARNING:
                return "\u26A0 ";
            case ERROR:
                return "\u2716 ";
            case INFO:
                return "\u2139 ";
            case CONFUSING:
                return "? ";
            default:
                return "";
        }
    }
}
