/*
 * Maps one period of a weekday's timetable to the xUtils "ModeDay" table. A day's row carries both
 * a period, given by its times and type, and that day's per-category limits. Only a no-argument
 * constructor and getters exist, so rows get their values from the database mapping or the
 * response parser.
 */
package com.alnedor.student.beans.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 模式课表: one period of one weekday (modeDay 1 = Monday .. 7 = Sunday), times "HH:mm".
 * modeDateTimeType 1 = 少休(睡眠) period, 2 = 晚自习 period. The durations are the day's daily
 * limits per category in seconds.
 */
@Table(name = "ModeDay")
public class ModeDay {

    /**
     * Generated on insert. It is separate from modeDay, so several rows can share the same
     * weekday.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "modeDay")
    private int modeDay;

    /**
     * Stored as "HH:mm" text, for example "22:00", and not converted to a time value here.
     */
    @Column(name = "startTime")
    private String startTime;

    /**
     * May be earlier than startTime. In a sleep period such as 22:00 to 06:30, the period runs
     * over midnight.
     */
    @Column(name = "endTime")
    private String endTime;

    @Column(name = "modeDateTimeType")
    private int modeDateTimeType;

    /**
     * A daily limit in seconds; for example, 3600 allows one hour of game apps on this weekday.
     */
    @Column(name = "gameDuration")
    private long gameDuration;

    @Column(name = "internetDuration")
    private long internetDuration;

    @Column(name = "videoDuration")
    private long videoDuration;

    @Column(name = "socialDuration")
    private long socialDuration;

    public ModeDay() {
    }

    public int getModeDay() {
        return modeDay;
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

    public long getGameDuration() {
        return gameDuration;
    }

    public long getInternetDuration() {
        return internetDuration;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public long getSocialDuration() {
        return socialDuration;
    }
}
