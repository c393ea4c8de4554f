/*
 * Serializable holder that pairs a ModeGroupBean with a student user id. ModeGroupBean keeps a
 * mode group's id and four usage durations. UsePlanActivity builds one for each of the class,
 * weekend and holiday groups from the server response, and reads only its id when tagging the rows
 * it shows.
 */
package com.alnedor.student.module.usePlan.bean;

import java.io.Serializable;

public class ModeGroup  implements Serializable{
    private ModeGroupBean modeGroup;
    /**
     * Boxed Long, so it can be null when never set, unlike the primitive durations in
     * ModeGroupBean.
     */
    private Long studentUserId;

    public ModeGroupBean getModeGroup() {
        return modeGroup;
    }

    public void setModeGroup(ModeGroupBean modeGroup) {
        this.modeGroup = modeGroup;
    }

    public Long getStudentUserId() {
        return studentUserId;
    }

    public void setStudentUserId(Long studentUserId) {
        this.studentUserId = studentUserId;
    }

    /**
     * Durations are stored as long values with no unit conversion; UsePlanActivity copies them
     * unchanged from the response.
     */
    public static class ModeGroupBean implements Serializable {
        private String id;
        private long gameDuration;
        private long videoDuration;
        private long socialDuration;
        private long internetDuration;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getGameDuration() {
            return gameDuration;
        }

        public void setGameDuration(long gameDuration) {
            this.gameDuration = gameDuration;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(long videoDuration) {
            this.videoDuration = videoDuration;
        }

        public long getSocialDuration() {
            return socialDuration;
        }

        public void setSocialDuration(long socialDuration) {
            this.socialDuration = socialDuration;
        }

        public long getInternetDuration() {
            return internetDuration;
        }

        public void setInternetDuration(long internetDuration) {
            this.internetDuration = internetDuration;
        }

        @Override
        public String toString() {
            return "ModeGroup{" +
                    "id='" + id + '\'' +
                    ", gameDuration=" + gameDuration +
                    ", videoDuration=" + videoDuration +
                    ", socialDuration=" + socialDuration +
                    ", internetDuration=" + internetDuration +
                    '}';
        }

        /**
         * Argument order is id, game, video, social, internet; callers pass locals declared in a
         * different order, so match arguments by name, not by position.
         */
        public ModeGroupBean(String id, long gameDuration, long videoDuration, long socialDuration, long internetDuration) {
            this.id = id;
            this.gameDuration = gameDuration;
            this.videoDuration = videoDuration;
            this.socialDuration = socialDuration;
            this.internetDuration = internetDuration;
        }
    }
}
