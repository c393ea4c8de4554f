package com.alnedor.student.beans.mode;

/**
 * One controlled app of a mode, as getControlApps lists it.
 */
public class ModeApp {
    private String packageName;
    private int modeType;

    public String getPackageName() {
        return packageName;
    }

    public int getModeType() {
        return modeType;
    }
}
