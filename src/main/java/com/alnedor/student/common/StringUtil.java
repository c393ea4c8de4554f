package com.alnedor.student.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class StringUtil {
    /*
    * 判断字符串是否为空
    * */

    public static Boolean isNullOrEmpty(String value) {
        // A whitespace-only string counts as not empty.
        if (value == null || "".equals(value))
            return true;
        return false;
    }

    /*
    *清空权限
    * */
    public static void ClearAuthority(Context context) {
        // Each flag lives in its own preferences file named like its key. Several keys end with a
        // space. Setters, getters and this reset must use the identical string, or they address
        // different entries.
        SPUtil AccessibilitySpUtil = new SPUtil(context, "is_accessibility");
        SPUtil ApplicationSpUtil = new SPUtil(context, "is_application");
        SPUtil DeviceSpUtil = new SPUtil(context, "is_device");
        SPUtil PowerSpUtil = new SPUtil(context, "is_power ");
        SPUtil LauncherSpUtil = new SPUtil(context, "is_launcher ");
        SPUtil BootSpUtil = new SPUtil(context, "is_boot ");
        SPUtil QuietSpUtil = new SPUtil(context, "is_quiet ");
        AccessibilitySpUtil.putInt("is_accessibility", 0);
        ApplicationSpUtil.putInt("is_application", 0);
        DeviceSpUtil.putInt("is_device", 0);
        PowerSpUtil.putInt("is_power ", 0);
        LauncherSpUtil.putInt("is_launcher ", 0);
        BootSpUtil.putInt("is_boot ", 0);
        QuietSpUtil.putInt("is_quiet ", 0);
    }

    public static void setControlTypeInfo(Context context, int flag) {
        SPUtil spUtil = new SPUtil(context, "control_type");
        spUtil.putInt("control_type", flag);
    }

    public static int getControlTypeInfo(Context context) {
        SPUtil spUtil = new SPUtil(context, "control_type");
        // 0 when never set.
        return spUtil.getInt("control_type", 0);
    }

    public static void setControlMsgInfo(Context context, String flag) {
        SPUtil spUtil = new SPUtil(context, "control_msg");
        spUtil.putString("control_msg", flag);
    }

    public static String getControlMsgInfo(Context context) {
        SPUtil spUtil = new SPUtil(context, "control_msg");
        // "" when never set.
        return spUtil.getString("control_msg", "");
    }

    public static void setAccessibility(Context context, int flag) {
        SPUtil spUtil = new SPUtil(context, "is_accessibility");
        spUtil.putInt("is_accessibility", flag);
    }
    public static boolean getIsBindTeacher(Context context) {
        SPUtil spUtil = new SPUtil(context, "isBindTeacher");
        // false until setIsBindTeacher stores a value.
        return spUtil.getBoolean("isBindTeacher", false);
    }
    public static void setIsBindTeacher(Context context, boolean flag) {
        SPUtil spUtil = new SPUtil(context, "isBindTeacher");
        spUtil.putBoolean("isBindTeacher", flag);
    }
    public static int getAccessibility(Context context) {
        SPUtil spUtil = new SPUtil(context, "is_accessibility");
        return spUtil.getInt("is_accessibility", 0);
    }

    public static void setApplicationPromission(Context context, int flag) {
        SPUtil spUtil = new SPUtil(context, "is_application");
        spUtil.putInt("is_application", flag);
    }

    public static int getApplicationPromission(Context context) {
        SPUtil spUtil = new SPUtil(context, "is_application");
        return spUtil.getInt("is_application", 0);
    }

    public static void setDevicePromission(Context context, int flag) {
        SPUtil spUtil = new SPUtil(context, "is_device");
        spUtil.putInt("is_device", flag);
    }

    public static int getDevicePromission(Context context) {
        SPUtil spUtil = new SPUtil(context, "is_device");
        return spUtil.getInt("is_device", 0);
    }

    public static void setPowerPromission(Context context, int flag) {
        SPUtil spUtil = new SPUtil(context, "is_power ");
        spUtil.putInt("is_power ", flag);
    }

    public static int getPowerPromission(Context context) {
        SPUtil spUtil = new SPUtil(context, "is_power ");
        // 0 when never set. PermissionUtils treats only 1 as granted.
        return spUtil.getInt("is_power ", 0);
    }

    public static void setBootPromission(Context context, int flag) {
        SPUtil spUtil = new SPUtil(context, "is_boot ");
        spUtil.putInt("is_boot ", flag);
    }

    public static int getBootPromission(Context context) {
        SPUtil spUtil = new SPUtil(context, "is_boot ");
        return spUtil.getInt("is_boot ", 0);
    }

    public static void setQuietPromission(Context context, int flag) {
        SPUtil spUtil = new SPUtil(context, "is_quiet ");
        spUtil.putInt("is_quiet ", flag);
    }

    public static int getQuietPromission(Context context) {
        SPUtil spUtil = new SPUtil(context, "is_quiet ");
        return spUtil.getInt("is_quiet ", 0);
    }

    public static void setLauncherPromission(Context context, int flag) {
        SPUtil spUtil = new SPUtil(context, "is_launcher ");
        spUtil.putInt("is_launcher ", flag);
    }

    public static int getLauncherPromission(Context context) {
        SPUtil spUtil = new SPUtil(context, "is_launcher ");
        return spUtil.getInt("is_launcher ", 0);

    }

    /**
     * With no default home chosen, the system chooser resolves with package "android", so null
     * means no default launcher. A resolved activity with no activityInfo also gives null.
     */
    public static String getLauncherPackageName(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);
        if (res.activityInfo == null) {
            return null;
        }
        if (res.activityInfo.packageName.equals("android")) {
            return null;
        } else {
            return res.activityInfo.packageName;
        }
    }

    /*
  * 获取栈顶应用
  * */
    public static String getAppRuningPkg(Context mContext) {
        String appPackageName = "";
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks is deprecated and limited on newer Android, so the result may only
            // cover this app's own tasks. Returns the base activity's package. Returns "" when the
            // list is empty or the call throws.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size() != 0) {
                ComponentName cn = runningTaskInfos.get(0).baseActivity;
                appPackageName = cn.getPackageName();
            }
        } catch (Exception e) {
            LogUtil.d("栈顶应用:" + e);
        }
        return appPackageName;
    }


    public static List<String> getHomes(Context context) {
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
        }
        return names;
    }



    /*
   * 实时检测
   * */
    public static boolean isHome(Context pContext) {
        ActivityManager mActivityManager = (ActivityManager) pContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager
                .getRunningTasks(1);
        return !rti.isEmpty() && "com.alnedor.student".contains(rti.get(0).topActivity
                .getPackageName());
    }

    /**
     * Class name of the top activity in the most recent task, or "" when no task is reported.
     */
    private static String getTopActivity(Context context) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            return runningTaskInfo.topActivity.getClassName();
        }
        return "";
    }

}
