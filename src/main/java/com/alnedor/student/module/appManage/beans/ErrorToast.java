package com.alnedor.student.module.appManage.beans;

/**
 * Why StudentDb refused an app: type 1 = 黑名单/时长用完, 2 = 管控时段/静修模式; msg is the text to show.
 */
public class ErrorToast {
    private int type;
    private String msg;
    private String packageName;

    public ErrorToast(int type, String msg, String packageName) {
        this.type = type;
        this.msg = msg;
        this.packageName = packageName;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getPackageName() {
        return packageName;
    }
}
