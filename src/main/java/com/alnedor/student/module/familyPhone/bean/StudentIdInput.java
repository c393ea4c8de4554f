/*
 * Holds a single student user id as an int, readable and replaceable through its getter and setter
 * after construction.
 */
package com.alnedor.student.module.familyPhone.bean;

public class StudentIdInput {
    private int studentUserId;

    public StudentIdInput(int studentUserId) {
        this.studentUserId = studentUserId;
    }

    public int getStudentUserId() {
        return studentUserId;
    }

    public void setStudentUserId(int studentUserId) {
        this.studentUserId = studentUserId;
    }
}
