package com.alnedor.student.common;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.alnedor.student.R;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class PermissionUtils {
    private static PolicyManager manager;

    /**
     * True for HUAWEI on SDK 23 or lower, or when the brand exactly matches an entry in
     * R.array.phone_device. The match is case-sensitive.
     */
    public static boolean isHavePowerDevice() {
        String phoneDevice = DeviceUtil.getPhoneBrand();
        LogUtil.d("phoneDevice" + phoneDevice + " : " + Build.VERSION.SDK_INT);
        if (DeviceUtil.getPhoneBrand().equals("HUAWEI") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return true;
        }
        String[] formats = x.app().getResources().getStringArray(R.array.phone_device);
        for (String s : formats) {
            LogUtil.d("formats" + s.toString());
            if (s.equals(phoneDevice)) {
                LogUtil.d("true1");
                return true;
            }
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean checkSavePermission(Context context) {
        boolean isenter = true;
        manager = new PolicyManager(context);
        // In this branch, boot permission is checked instead of default launcher.
        if (DataUtil.isNotSetLauncher()) {
            LogUtil.d("true2");
            isenter = !DataUtil.isAccessibilitySettingsOn(context) |
                    !DataUtil.isUsageAccessOpen(context) |
                    (!manager.isAdminActive())
                    | !DataUtil.isBoot(context);
        } else {
            if (isHavePowerDevice()) {
                LogUtil.d("true3");
                // On listed devices, the stored power flag must also equal 1.
                isenter = !DataUtil.isAccessibilitySettingsOn(context) |
                        !DataUtil.isUsageAccessOpen(context) |
                        !manager.isAdminActive()
                        | (StringUtil.getPowerPromission(context) != 1)
                        | !DataUtil.isDefaultLauncher(context);
            } else {
                LogUtil.d("true4");
                isenter = !DataUtil.isAccessibilitySettingsOn(context) |
                        !DataUtil.isUsageAccessOpen(context) |
                        !(manager.isAdminActive())
                        | !DataUtil.isDefaultLauncher(context);
            }
        }
        return isenter;

    }

    public static boolean isSpecialMeiZu() {
        String phoneModel = DeviceUtil.getPhoneModel();
        return phoneModel.equals("MEIZU M6") || phoneModel.equals("PRO 6s");
    }
}
