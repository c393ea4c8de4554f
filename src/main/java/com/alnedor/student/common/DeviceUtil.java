/*
 * Collects device facts for display. Brand, model, Android release and build id come from Build.
 * The CPU name comes from /proc/cpuinfo, with Build.HARDWARE as the fallback. RAM and storage
 * totals are formatted into readable sizes.
 */
package com.alnedor.student.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 设备信息 from Build and /proc.
 */
public class DeviceUtil {

    /**
     * 手机品牌, upper case (HUAWEI, XIAOMI, VIVO...).
     */
    public static String getPhoneBrand() {
        return Build.BRAND.toUpperCase();
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 安卓系统版本
     */
    public static String getAndroid() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 系统版本 (the build's display id)
     */
    public static String getSystemVersion() {
        return Build.DISPLAY;
    }

    public static String getCpuName() {
        String name = null;
        try {
            // Reads the whole file, because the Hardware line often comes after the per-core model
            // name lines.
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                // Hardware wins whenever it appears, while model name is kept only if nothing was
                // found yet. For example, "model name: X" then "Hardware: Y" gives Y.
                if (key.equals("Hardware") || (name == null && key.equals("model name"))) {
                    name = line.substring(colon + 1).trim();
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Build.HARDWARE is used when neither key was found or the file could not be read.
        return name != null ? name : Build.HARDWARE;
    }

    /**
     * 手机内存
     */
    public static String getRamSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // totalMem is in bytes, and formatFileSize turns it into text such as "3.00 GB".
        return Formatter.formatFileSize(context, memoryInfo.totalMem);
    }

    /**
     * 存储器总大小
     */
    public static String getSDTotalSize(Context context) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Block count times block size is done in long, so large volumes do not overflow.
        return Formatter.formatFileSize(context, statFs.getBlockCountLong() * statFs.getBlockSizeLong());
    }
}
