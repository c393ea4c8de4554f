package com.alnedor.student.module.account.beans;

/**
 * The parent found by a bind code: the parent's user and that code.
 */
public class ParentInfo {
    private String parentCode;
    private UserBean user;

    public String getParentCode() {
        return parentCode;
    }

    public UserBean getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "ParentInfo{" +
                "parentCode='" + parentCode + '\'' +
                ", user=" + user +
                '}';
    }

    public static class UserBean {
        private int id;
        private String name;
        private String phoneNumber;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        @Override
        public String toString() {
            return "UserBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    '}';
        }
    }
}
