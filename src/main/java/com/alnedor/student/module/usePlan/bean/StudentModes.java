/*
 * Holds the getStudentModes answer as nested levels: result, then items (one per mode), then
 * modeGroups, then modeDateTimes. Every field is private and only getters exist, so the values
 * come from whatever fills those fields. A list absent from that input stays null, so callers
 * walking the levels meet null there. Durations are longs in seconds and segment times are kept as
 * strings, so no parsing happens at this level.
 */
package com.alnedor.student.module.usePlan.bean;

import java.util.List;

/**
 * Answer of getStudentModes: the student's modes, each with its groups and their time segments.
 */
public class StudentModes {
    /**
     * Null until filled, and every lookup starts here through getResult.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One mode: modeType 0 school days, 1 holiday.
         */
        public static class ItemsBean {
            private int modeType;
            private List<ModeGroupsBean> modeGroups;

            public int getModeType() {
                return modeType;
            }

            public List<ModeGroupsBean> getModeGroups() {
                return modeGroups;
            }

            /**
             * One group of a mode (modeGroupType 0 class days, 1 weekend) with its daily
             * durations in seconds and its time segments.
             */
            public static class ModeGroupsBean {
                /**
                 * Kept as text exactly as received.
                 */
                private String id;
                private int modeGroupType;
                /**
                 * Seconds per day. For example, 7200 means two hours, and the long type leaves
                 * room beyond int seconds.
                 */
                private long gameDuration;
                private long videoDuration;
                private long socialDuration;
                private long internetDuration;
                /**
                 * The time segments that belong to this group. The list may be null when the
                 * answer carried none.
                 */
                private List<ModeDateTimesBean> modeDateTimes;

                public String getId() {
                    return id;
                }

                public int getModeGroupType() {
                    return modeGroupType;
                }

                public long getGameDuration() {
                    return gameDuration;
                }

                public long getVideoDuration() {
                    return videoDuration;
                }

                public long getSocialDuration() {
                    return socialDuration;
                }

                public long getInternetDuration() {
                    return internetDuration;
                }

                public List<ModeDateTimesBean> getModeDateTimes() {
                    return modeDateTimes;
                }

                /**
                 * One time segment, start and end as "HH:mm".
                 */
                public static class ModeDateTimesBean {
                    private String id;
                    /**
                     * Kept as an "HH:mm" string instead of a time value. Strings of that fixed
                     * width still compare in time order, for example "08:30" sorts before "17:00".
                     */
                    private String startTime;
                    private String endTime;
                    /**
                     * An integer code passed through unchanged, with no meanings defined at this
                     * level.
                     */
                    private int modeDateTimeType;

                    public String getId() {
                        return id;
                    }

                    public String getStartTime() {
                        return startTime;
                    }

                    public String getEndTime() {
                        return endTime;
                    }

                    public int getModeDateTimeType() {
                        return modeDateTimeType;
                    }
                }
            }
        }
    }
}
