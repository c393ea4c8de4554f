/*
 * Reads app data from the platform: labels, installed apps, running services, and today's
 * foreground time from UsageStatsManager. getAllAppUsage queries the daily usage buckets from
 * local midnight to now and merges the buckets of each package into one entry. getAppUseTime
 * builds that whole list again on each call and picks one package from it. Usage data needs usage
 * access granted to the app; stats can be empty without it.
 */
package com.alnedor.student.common;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alnedor.student.module.appManage.beans.AppUseInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.x;

public class AppUtil {

    /**
     * The app's label, or the package name when it is not installed.
     */
    public static String getAppName(Context context, String packageName) {
        // getApplicationInfo throws for a package that is not installed, and the catch turns that
        // into the fallback name.
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            return packageName;
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On recent Android versions this list holds only the calling app's own services, so
        // checks on other apps' services return false there.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // Compares the full class name exactly, so the caller must pass the fully
                // qualified name.
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 已安装的应用
     */
    public static List<ApplicationInfo> loadApps(Context context) {
        // Flag 0 applies no filter, so system apps are included too.
        return context.getPackageManager().getInstalledApplications(0);
    }

    /**
     * Today's foreground time of every used app, in seconds, from UsageStatsManager.
     */
    public static List<AppUseInfo> getAllAppUsage() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        // Steps 743 to 746 move the calendar back to local midnight today, which is the start of
        // the query window.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        UsageStatsManager usm = (UsageStatsManager) x.app().getSystemService(Context.USAGE_STATS_SERVICE);
        // Daily buckets can overlap the window, and one package can appear in more than one
        // bucket, which is why the results are merged below.
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, calendar.getTimeInMillis(), now);
        Map<String, AppUseInfo> usage = new LinkedHashMap<>();
        if (stats != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
            for (UsageStats stat : stats) {
                // Integer division drops the part below one second; 999 ms becomes 0 and that
                // bucket is skipped.
                long seconds = stat.getTotalTimeInForeground() / 1000;
                if (seconds <= 0) {
                    continue;
                }
                AppUseInfo info = usage.get(stat.getPackageName());
                if (info == null) {
                    // The start time is taken from the first bucket seen for the package, and
                    // later buckets do not change it.
                    usage.put(stat.getPackageName(), new AppUseInfo(stat.getPackageName(), seconds,
                            format.format(new Date(stat.getFirstTimeStamp()))));
                } else {
                    // Adds up the buckets of one package; for example, 1200 s and 300 s give 1500
                    // s.
                    info.setUseTime(info.getUseTime() + seconds);
                }
            }
        }
        // LinkedHashMap keeps the order in which packages were first seen.
        return new ArrayList<>(usage.values());
    }

    /**
     * Today's foreground time of one app, in seconds.
     */
    public static long getAppUseTime(String packageName) {
        for (AppUseInfo info : getAllAppUsage()) {
            if (info.getPackageName().equals(packageName)) {
                return info.getUseTime();
            }
        }
        // Returned when the package has no foreground time today, or none of a second or more.
        return 0;
    }
}
