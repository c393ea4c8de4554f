// Stand-in for RxTools (com.vondear.rxtools), which no Maven Central artifact serves:
// the check for a mainland China mobile number (11 digits, 1 then 3-9).
package com.vondear.rxtools;

import java.util.regex.Pattern;

public class RxRegUtils {
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileExact(String string) {
        return string != null && MOBILE_EXACT.matcher(string).matches();
    }
}
