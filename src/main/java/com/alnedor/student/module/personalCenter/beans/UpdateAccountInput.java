/*
 * Builds the update request from two parts set separately: the user part with the name, and the
 * student extra part with sex, age, school, grade and record id. The class requires neither part;
 * one left unset stays null.
 */
package com.alnedor.student.module.personalCenter.beans;

/**
 * Request body of updateStudentExtraInfo: the user's name and the student extra record.
 */
public class UpdateAccountInput {
    private UserBean user;
    private StudentExtraBean studentExtra;

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setStudentExtra(StudentExtraBean studentExtra) {
        this.studentExtra = studentExtra;
    }

    public static class UserBean {
        private String name;

        public UserBean(String name) {
            this.name = name;
        }
    }

    public static class StudentExtraBean {
        private String sex;
        private String age;
        private String school;
        private String grade;
        private int id;

        /**
         * Argument order is sex, age, school, grade, id, unlike the field order in
         * StudentExtraInfoResult, so values must be passed by position with care.
         */
        public StudentExtraBean(String sex, String age, String school, String grade, int id) {
            this.sex = sex;
            this.age = age;
            this.school = school;
            this.grade = grade;
            this.id = id;
        }
    }
}
