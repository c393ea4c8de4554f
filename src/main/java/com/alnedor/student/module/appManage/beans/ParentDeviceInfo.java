package com.alnedor.student.module.appManage.beans;

/**
 * Answer of getParentDeviceInfobyUserId: the parent's phone under result, null when unknown.
 */
public class ParentDeviceInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ParentDeviceInfo{" +
                "result=" + result +
                '}';
    }

    public static class ResultBean {
        private String phoneBrand;
        private String phoneModel;
        private String systemVersion;

        public String getPhoneBrand() {
            return phoneBrand;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "phoneBrand='" + phoneBrand + '\'' +
                    ", phoneModel='" + phoneModel + '\'' +
                    ", systemVersion='" + systemVersion + '\'' +
                    '}';
        }
    }
}
