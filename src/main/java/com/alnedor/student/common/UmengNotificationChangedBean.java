package com.alnedor.student.common;

/**
 * 友盟推送消息: body.custom.notificationName 为变化的通知名
 */
public class UmengNotificationChangedBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private CustomBean custom;

        public CustomBean getCustom() {
            return custom;
        }
    }

    public static class CustomBean {
        private String notificationName;

        public String getNotificationName() {
            return notificationName;
        }
    }
}
