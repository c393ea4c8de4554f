/*
 * Keeps the single Application object in a static field for global access, sets up xUtils, and
 * listens for the screen turning on for as long as the process lives.
 */
package com.alnedor.student;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.alnedor.student.module.appManage.receiver.ScreenStatusReceiver;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class StudentApplication extends Application {
    /**
     * Stays null until onCreate runs, so getInstance returns null if it is called before the
     * Application is created.
     */
    private static StudentApplication instance;

    /**
     * Objects handed from one screen to the next (e.g. "StudentWithParent").
     */
    public Map<String, Object> Session = new HashMap<>();

    public static StudentApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        // Registered in code because Android does not deliver ACTION_SCREEN_ON to receivers
        // declared in the manifest.
        registerReceiver(new ScreenStatusReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));
    }
}
