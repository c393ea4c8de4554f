package com.alnedor.student.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.google.gson.Gson;
import com.umeng.message.UmengMessageService;

import org.xutils.common.util.LogUtil;

public class UmengNotificationService extends UmengMessageService {

    Context mContext;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;

    }

    @Override
    public void onMessage(Context context, final Intent intent) {
        // Raw JSON body.
        String message = intent.getStringExtra("body");
        LogUtil.d("==>" + message);
        // Parsing runs off the calling thread. Any exception, including a missing nested field, is
        // swallowed and nothing is broadcast.
        new Thread() {
            @Override
            public void run() {
                try {
                    Gson gson = new Gson();
                    UmengNotificationChangedBean umengNotificationChangedBean = gson.fromJson(message, UmengNotificationChangedBean.class);
                    String notificationName = umengNotificationChangedBean.getBody().getCustom().getNotificationName();

                    LogUtil.d("MyUmengService" + notificationName);
                    Message handlerMessage = new Message();
                    // 11 must match the check in handler.handleMessage.
                    handlerMessage.what = 11;
                    Bundle bundle = new Bundle();
                    bundle.putString("UmengNotify", notificationName);
                    handlerMessage.setData(bundle);
                    handler.sendMessage(handlerMessage);
                } catch (Exception e) {
                }

            }
        }.start();

        LogUtil.d("MyUmengService" + message);
    }

    /**
     * Created with no looper argument during service construction, so it binds to that thread's
     * looper. On the usual main-thread construction, the broadcast is sent from the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 11) {
                String message = msg.getData().getString("UmengNotify");

                LogUtil.d("MyUmengService" + message);
                // Receivers must listen for action "NotifyChangedMessage" and read extra
                // "NotificationInfo".
                Intent intent = new Intent("NotifyChangedMessage");
                intent.putExtra("NotificationInfo", message);
                sendBroadcast(intent);
            }

        }
    };
}
