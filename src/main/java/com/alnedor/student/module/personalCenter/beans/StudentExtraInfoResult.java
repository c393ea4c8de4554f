/*
 * Holds the parsed answer to the student profile query: the extra record's id and four text
 * fields, plus the linked user with name and picture path. With no setters or constructors here,
 * the fields are filled reflectively by whatever parses the answer and are read only through
 * getters. The toString methods nest, so printing the top object shows the whole tree.
 */
package com.alnedor.student.module.personalCenter.beans;

/**
 * Answer of getStudentExtraInfo: the student's profile under result.
 */
public class StudentExtraInfoResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "StudentExtraInfoResult{" +
                "result=" + result +
                '}';
    }

    /**
     * The student extra record (its id, age, sex, grade, school) and the student's user.
     */
    public static class ResultBean {
        /**
         * Matches the id field of UpdateAccountInput.StudentExtraBean.
         */
        private int id;
        /**
         * Age is kept as text, as it is in UpdateAccountInput.
         */
        private String age;
        private String sex;
        private String grade;
        private String school;
        /**
         * Null when the answer has no user, so callers check it before reading name or picture.
         */
        private UserBean user;

        public int getId() {
            return id;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getGrade() {
            return grade;
        }

        public String getSchool() {
            return school;
        }

        public UserBean getUser() {
            return user;
        }

        @Override
        public String toString() {
            // user prints through UserBean.toString, or as null.
            return "ResultBean{" +
                    "id=" + id +
                    ", age='" + age + '\'' +
                    ", sex='" + sex + '\'' +
                    ", grade='" + grade + '\'' +
                    ", school='" + school + '\'' +
                    ", user=" + user +
                    '}';
        }

        public static class UserBean {
            private String name;
            /**
             * Path of the picture on the server, appended to the server address.
             */
            private String profilePictureId;

            public String getName() {
                return name;
            }

            public String getProfilePictureId() {
                return profilePictureId;
            }

            @Override
            public String toString() {
                return "UserBean{" +
                        "name='" + name + '\'' +
                        ", profilePictureId='" + profilePictureId + '\'' +
                        '}';
            }
        }
    }
}
