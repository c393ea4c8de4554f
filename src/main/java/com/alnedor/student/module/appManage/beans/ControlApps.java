/*
 * Holds a student user id and a mode type as plain ints; the only constructor sets both, and
 * setters can change them.
 */
package com.alnedor.student.module.appManage.beans;

public class ControlApps {
    private int studentUserId;
    private int modeType;

    public ControlApps(int studentUserId, int modeType) {
        this.studentUserId = studentUserId;
        this.modeType = modeType;
    }

    public int getStudentUserId() {
        return studentUserId;
    }

    public void setStudentUserId(int studentUserId) {
        this.studentUserId = studentUserId;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }
}
