/*
 * Reacts to the screen turning on by making sure ProtectService is started, then announcing the
 * event with a broadcast whose action is "screen_on". Every other action falls to the default
 * branch and is ignored.
 */
package com.alnedor.student.module.appManage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnedor.student.common.AppUtil;
import com.alnedor.student.module.appManage.service.ProtectService;

import org.xutils.common.util.LogUtil;

public class ScreenStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()){
            case Intent.ACTION_SCREEN_ON:
                /**
                 * 屏幕开启
                 */
                //判断 ProtectService 是否在运行
                boolean isRunning = AppUtil.isServiceRunning(context, ProtectService.class.getCanonicalName());
                // startService is called only when the check reports the service absent, so a
                // screen-on with the service already running just sends the broadcast.
                if (!isRunning) {
                    LogUtil.d("CoreService is not running");
                    //ProtectService 未运行 启动
                    Intent i = new Intent(context, ProtectService.class);
                    context.startService(i);
                }
                //发外部广播 screen_on
                Intent screenOn = new Intent("screen_on");
                // Reached on every screen-on event, whether or not the service had to be started
                // above.
                context.sendBroadcast(screenOn);
                break;
            default:
                break;
        }
    }

}
