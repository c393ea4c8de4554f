/*
 * Wraps one state string, the argument type of getNotification in AppManageContract; the
 * no-argument constructor leaves it null.
 */
package com.alnedor.student.module.appManage.beans;

/**
 * 发送给监听通知的接口
 */

public class NotificationState {
    private String state;

    public NotificationState(String state) {
        this.state = state;
    }

    public NotificationState() {
    }

    @Override
    public String toString() {
        return "NotificationState{" +
                "state='" + state + '\'' +
                '}';
    }
}
