/*
 * Request body for the student modes query, carrying only the student user id.
 */
package com.alnedor.student.module.usePlan.bean;

public class GetModeInput {
    private int studentUserId;

    public GetModeInput(int studentUserId) {
        this.studentUserId = studentUserId;
    }

    public int getStudentUserId() {
        return studentUserId;
    }

    public void setStudentUserId(int studentUserId) {
        this.studentUserId = studentUserId;
    }
}
