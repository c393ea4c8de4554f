/*
 * Holds one page of the user's notifications as it arrives in a response. The page is nested in
 * four levels: result, then the items list, then each item's notification, then that
 * notification's data, whose message is the text to show. Each level has only private fields and
 * getters, so callers can read a parsed page but cannot change it. The toString methods call down
 * through each level's toString, so logging the top object prints the whole tree.
 */
package com.alnedor.student.beans;

import java.util.List;

/**
 * One page of the user's notifications, under result.
 */
public class StudentNotification {

    /**
     * Null when the response has no result member, so callers should check it before calling
     * getItems.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "StudentNotification{" +
                "result=" + result +
                '}';
    }

    public static class ResultBean {
        /**
         * Parsed separately from items and never computed from the list's size, so it can differ
         * from items.size().
         */
        private int totalCount;
        private List<ItemsBean> items;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "totalCount=" + totalCount +
                    ", items=" + items +
                    '}';
        }

        /**
         * One user notification; state 0 is unread, 1 read.
         */
        public static class ItemsBean {
            /**
             * Identifies the per-user notification entry, which is separate from the notification
             * it wraps.
             */
            private String id;
            private int state;
            private NotificationBean notification;

            public String getId() {
                return id;
            }

            public int getState() {
                return state;
            }

            public NotificationBean getNotification() {
                return notification;
            }

            @Override
            public String toString() {
                return "ItemsBean{" +
                        "id='" + id + '\'' +
                        ", state=" + state +
                        ", notification=" + notification +
                        '}';
            }

            public static class NotificationBean {
                private String notificationName;
                private DataBean data;
                /**
                 * Kept as the raw text from the response and never parsed here.
                 */
                private String creationTime;

                public String getNotificationName() {
                    return notificationName;
                }

                public DataBean getData() {
                    return data;
                }

                public String getCreationTime() {
                    return creationTime;
                }

                @Override
                public String toString() {
                    return "NotificationBean{" +
                            "notificationName='" + notificationName + '\'' +
                            ", data=" + data +
                            ", creationTime='" + creationTime + '\'' +
                            '}';
                }

                public static class DataBean {
                    /**
                     * The text to display; null when the notification's data carries no message.
                     */
                    private String message;

                    public String getMessage() {
                        return message;
                    }

                    @Override
                    public String toString() {
                        return "DataBean{" +
                                "message='" + message + '\'' +
                                '}';
                    }
                }
            }
        }
    }
}
