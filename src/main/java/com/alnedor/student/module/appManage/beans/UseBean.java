/*
 * Holds a use decision for one app: whether it may start, how long it may be used, and a message
 * for when it is refused.
 */
package com.alnedor.student.module.appManage.beans;

/**
 * 此javabean用来判断是否允许启动该应用程序
 */

public class UseBean {
    /**
     * 判断是否允许使用此应用程序
     */
    private boolean isCanUse;

    /**
     * 此应用的可用时间
     */
    private long canUseTime;

    /**
     * 禁止使用的请求
     */
    private String message;

    public boolean isCanUse() {
        return isCanUse;
    }

    /**
     * The setter writes isCanUse. A new instance starts with isCanUse false and canUseTime 0, so
     * it reports the app as not allowed until a setter changes it.
     */
    public void setCanUse(boolean canUse) {
        isCanUse = canUse;
    }

    public long getCanUseTime() {
        return canUseTime;
    }

    public void setCanUseTime(long canUseTime) {
        this.canUseTime = canUseTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "UseBean{" +
                "isCanUse=" + isCanUse +
                ", canUseTime=" + canUseTime +
                ", message='" + message + '\'' +
                '}';
    }
}
