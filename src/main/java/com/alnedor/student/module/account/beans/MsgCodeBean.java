package com.alnedor.student.module.account.beans;

/**
 * Answer of getMsgCode: the SMS code and the time it expires, under result.
 */
public class MsgCodeBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String code;
        /**
         * Server timestamp, "yyyy-MM-dd'T'HH:mm:ss".
         */
        private String endTime;

        public String getCode() {
            return code;
        }

        public String getEndTime() {
            return endTime;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "code='" + code + '\'' +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }
    }
}
