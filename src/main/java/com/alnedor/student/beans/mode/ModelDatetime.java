package com.alnedor.student.beans.mode;

/**
 * One period of a mode ("HH:mm"), as getControlApps lists it.
 */
public class ModelDatetime {
    private String startTime;
    private String endTime;
    private int modeDateTimeType;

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
