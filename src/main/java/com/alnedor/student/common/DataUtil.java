/*
 * Reads and writes the bound account's values in the "account_settings" preferences and checks the
 * device settings the app depends on. Each call opens a new SPUtil over the same file, so values
 * are read fresh each time and nothing is cached. Missing values come back as "", 0 or false. The
 * permission flags are held by StringUtil and stored as 1 or 0, and the boolean helpers convert
 * them.
 */
package com.alnedor.student.common;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import com.alnedor.student.module.account.beans.Account;

import org.xutils.x;

/**
 * Values of the bound account (SPUtil "account_settings", written by MainActivity.bindSuccess and
 * ProtectService) and the state of the device settings the app needs.
 */
public class DataUtil {
    private static final String ACCOUNT_SETTINGS = "account_settings";
    private static final String LAUNCHER = "com.alnedor.student.launcher.launcher3.Launcher";

    /**
     * A new SPUtil is created on each call; the file name is the same one that CancelBind clears.
     */
    private static SPUtil account(Context context) {
        return new SPUtil(context, ACCOUNT_SETTINGS);
    }

    /**
     * @return the Authorization header value
     */
    public static String getToken() {
        // With no token saved, this gives "Bearer " followed by an empty string.
        return "Bearer " + account(x.app()).getString("token", "");
    }

    public static boolean isBind(Context context) {
        return account(context).getBoolean("is_bind", false);
    }

    public static Account getAccount(Context context) {
        SPUtil spUtil = account(context);
        // Either part is "" when it was never saved.
        return new Account(spUtil.getString("account", ""), spUtil.getString("parent_code", ""));
    }

    public static String getName(Context context) {
        return account(context).getString("name", "");
    }

    public static String getPhoneNumber(Context context) {
        return account(context).getString("phone_number", "");
    }

    public static void setPhoneNumber(Context context, String phoneNumber) {
        account(context).putString("phone_number", phoneNumber);
    }

    public static int getStudentId(Context context) {
        // 0 means no student id has been saved.
        return account(context).getInt("student_id", 0);
    }

    public static void setIcon(Context context, String url) {
        account(context).putString("icon", url);
    }

    /**
     * @return 0 上学模式, 1 假期模式
     */
    public static int getNowMode(Context context) {
        return account(context).getInt("now_mode", 0);
    }

    /**
     * @return "上学模式", "假期模式", "自由模式", "静修模式", or "" before the first sync
     */
    public static String getNowModeStr(Context context) {
        return account(context).getString("now_mode_str", "");
    }

    /**
     * Whether PermissionSettingActivity has been passed.
     */
    public static boolean isPermissionSetting(Context context) {
        // Only a stored value of exactly 1 counts as passed; any other value means not passed.
        return StringUtil.getLauncherPromission(context) == 1;
    }

    public static boolean isNotSetLauncher() {
        // Uses the application context, so it can be called without an Activity.
        return !isPermissionSetting(x.app());
    }

    public static boolean isDefaultLauncher(Context context) {
        // True only when StringUtil reports this app's own package as the launcher.
        return context.getPackageName().equals(StringUtil.getLauncherPackageName(context));
    }

    /**
     * Turns on the HOME entry of this app.
     */
    public static void enableLauncher(Context context) {
        // DONT_KILL_APP enables the component without stopping the running process.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context.getPackageName(), LAUNCHER),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public static boolean isAccessibilitySettingsOn(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The setting is a colon-separated list of "package/service" entries. Any entry that
        // starts with this package and a slash counts, so any of the package's services matches.
        return services != null && services.contains(context.getPackageName() + "/");
    }

    public static boolean isUsageAccessOpen(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts. MODE_DEFAULT, which some devices report when the user never
        // decided, is treated as not open.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isBoot(Context context) {
        return StringUtil.getBootPromission(context) == 1;
    }

    public static void setBoot(Context context, boolean boot) {
        // true is stored as 1 and false as 0, which matches isBoot.
        StringUtil.setBootPromission(context, boot ? 1 : 0);
    }

    /**
     * Same flag as StringUtil's power permission, which PermissionUtils checks.
     */
    public static void setClosePower(Context context, boolean closed) {
        StringUtil.setPowerPromission(context, closed ? 1 : 0);
    }

    public static void setPopUp(Context context, boolean open) {
        // Stored in its own "pop_up" file, separate from the account values.
        new SPUtil(context, "pop_up").putBoolean("pop_up", open);
    }
}
