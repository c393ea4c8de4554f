// Plain stand-in for the Umeng push SDK's UmengMessageService (com.umeng.message), which no
// Maven Central artifact serves and which needs the Umeng push servers: a Service whose
// onStartCommand hands each Intent it is started with to onMessage.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
        return START_NOT_STICKY;
    }

    public abstract void onMessage(Context context, Intent intent);
}
