package com.alnedor.student.module.systemSetting.beans;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the app list shows it: its label, icon and package name.
 */
public class AppBean {
    private String name;
    private Drawable icon;
    private String packageName;

    public AppBean(String name, Drawable icon, String packageName) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
