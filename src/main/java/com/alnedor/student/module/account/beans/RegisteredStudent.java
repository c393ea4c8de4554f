package com.alnedor.student.module.account.beans;

/**
 * A student registered under a parent: the student's user and the parent code.
 */
public class RegisteredStudent {
    public UserBean user;
    public String parentCode;

    public UserBean getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "RegisteredStudent{" +
                "user=" + user +
                ", parentCode='" + parentCode + '\'' +
                '}';
    }

    public static class UserBean {
        public int id;
        public String userName;
        public String name;
        public String phoneNumber;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "UserBean{" +
                    "id=" + id +
                    ", userName='" + userName + '\'' +
                    ", name='" + name + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    '}';
        }
    }
}
