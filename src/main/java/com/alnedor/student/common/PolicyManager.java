package com.alnedor.student.common;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 设备管理器: whether this app is an active device administrator.
 */
public class PolicyManager {
    private Context context;
    private DevicePolicyManager devicePolicyManager;

    public PolicyManager(Context context) {
        this.context = context;
        devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    public boolean isAdminActive() {
        List<ComponentName> admins = devicePolicyManager.getActiveAdmins();
        if (admins != null) {
            for (ComponentName admin : admins) {
                if (admin.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
