/*
 * Maps the special mode that overrides the normal mode for a set time to the xUtils "ModeSpecial"
 * table.
 */
package com.alnedor.student.beans.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 特殊模式: modeType 2 = 静修模式, 3 = 自由模式. It starts at changeTime
 * ("yyyy-MM-dd'T'HH:mm:ss") and lasts duration seconds.
 */
@Table(name = "ModeSpecial")
public class ModeSpecial {

    /**
     * Generated by the database on insert.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "modeType")
    private int modeType;

    @Column(name = "changeTime")
    private String changeTime;

    /**
     * Measured in seconds from changeTime. For example, changeTime 2-hour mark 08:00:00 with 5400
     * gives an end at 09:30:00.
     */
    @Column(name = "duration")
    private long duration;

    public ModeSpecial() {
    }

    public int getModeType() {
        return modeType;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public long getDuration() {
        return duration;
    }
}
