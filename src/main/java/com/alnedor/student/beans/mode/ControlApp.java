package com.alnedor.student.beans.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "whiteApps")
public class ControlApp {

    @Column(name = "id")
    private String id;

    @Column(name = "packageName")
    private String packageName;

    @Column(name = "modeType")
    private int modeType;

    @Column(name = "normalDuration")
    private long normalDuration;

    @Column(name = "holidayDuration")
    private long holidayDuration;

    /**
     * This is the primary key, not the String id field; with autoGen the database assigns it on
     * insert, so callers normally leave it unset.
     */
    @Column(name = "ids", isId = true, autoGen = true)
    private int ids;

    /**
     * xUtils builds instances through this no-argument constructor when it reads rows back.
     */
    public ControlApp() {
    }

    /**
     * ids is left at its default 0 here, so a new object carries no key until the database
     * supplies one.
     */
    public ControlApp(String id, String packageName, int modeType, long normalDuration, long holidayDuration) {
        this.packageName = packageName;
        this.id = id;
        this.modeType = modeType;
        this.normalDuration = normalDuration;
        this.holidayDuration = holidayDuration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public long getNormalDuration() {
        return normalDuration;
    }

    public void setNormalDuration(long normalDuration) {
        this.normalDuration = normalDuration;
    }

    public long getHolidayDuration() {
        return holidayDuration;
    }

    public void setHolidayDuration(long holidayDuration) {
        this.holidayDuration = holidayDuration;
    }

    @Override
    public String toString() {
        return "ControlApp{" +
                "id=" + id +
                ", packageName='" + packageName + '\'' +
                ", modeType=" + modeType +
                ", normalDuration=" + normalDuration +
                ", holidayDuration=" + holidayDuration +
                '}';
    }
}
