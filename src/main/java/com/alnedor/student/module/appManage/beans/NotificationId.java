/*
 * Wraps one id string that only the constructor sets; there is no getter.
 */
package com.alnedor.student.module.appManage.beans;

/**
 * 发送给服务器的通知唯一标识
 */


public class NotificationId {
    private String id;

    public NotificationId(String id) {
        this.id = id;
    }
}
