// Stand-in for RxTools (com.vondear.rxtools), which no Maven Central artifact serves:
// the installed app's version name.
package com.vondear.rxtools;

import android.content.Context;
import android.content.pm.PackageManager;

public class RxAppUtils {
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
