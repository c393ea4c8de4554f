package com.alnedor.student.common;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class PhoneUtils {

    /**
     * 挂断正在响铃或已拨出的电话: Android 9 起用 TelecomManager, 之前反射 ITelephony.endCall
     */
    public static void endCall(TelephonyManager tm) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TelecomManager telecomManager = (TelecomManager) x.app().getSystemService(Context.TELECOM_SERVICE);
                telecomManager.endCall();
            } else {
                Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
                getITelephony.setAccessible(true);
                Object iTelephony = getITelephony.invoke(tm);
                iTelephony.getClass().getMethod("endCall").invoke(iTelephony);
            }
        } catch (Exception e) {
            LogUtil.e("挂断电话失败: " + e);
        }
    }
}
