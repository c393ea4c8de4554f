/*
 * Serializable row model for one time segment in a use plan: a display name, start and end time
 * strings, and whether it is an editable segment. Server segments also carry their segment id,
 * type and owning mode group id. The seven-argument constructor fills all of these for real
 * segments. The four-argument one leaves the type at 0 and both ids null, and UsePlanActivity uses
 * it for the free-activity gaps between segments.
 */
package com.alnedor.student.module.usePlan.bean;

import java.io.Serializable;

/**
 * 只用来更改时间的数据
 */

public class TimeUpdateBean implements Serializable{
    private String name;
    /**
     * Decides the adapter label: false shows 开放 in green, true shows 禁用 in grey.
     */
    private boolean canEdit;
    private String startTime;
    private String endTime;
    /**
     * Copied from the server segment; 0 on beans built with the short constructor.
     */
    private int modeDateTimeType;
    private String id;
    /**
     * Separate from canEdit; no constructor sets it, so it starts false until setEdit is called.
     */
    private boolean isEdit;
    private String  modeGroupId;


    public TimeUpdateBean(String name, boolean canEdit, String startTime, String endTime, int modeDateTimeType, String id, String modeGroupId) {
        this.name = name;
        this.canEdit = canEdit;
        this.startTime = startTime;
        this.endTime = endTime;
        this.modeDateTimeType = modeDateTimeType;
        this.id = id;
        this.modeGroupId = modeGroupId;

    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public TimeUpdateBean(String name, boolean canEdit, String startTime, String endTime) {
        this.name = name;
        this.canEdit = canEdit;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getModeGroupId() {
        return modeGroupId;
    }

    public void setModeGroupId(String modeGroupId) {
        this.modeGroupId = modeGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getModeDateTimeType() {
        return modeDateTimeType;
    }

    public void setModeDateTimeType(int modeDateTimeType) {
        this.modeDateTimeType = modeDateTimeType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "TimeUpdateBean{" +
                "name='" + name + '\'' +
                ", canEdit=" + canEdit +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", modeDateTimeType=" + modeDateTimeType +
                ", id='" + id + '\'' +
                ", isEdit=" + isEdit +
                '}';
    }
}
