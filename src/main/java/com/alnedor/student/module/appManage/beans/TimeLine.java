package com.alnedor.student.module.appManage.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

/**
 * 时间轴数据: which app was in use from when to when, sent to the server in one batch.
 */
public class TimeLine {

    private List<TimeLinesBean> timeLines;

    public TimeLine(List<TimeLinesBean> timeLines) {
        this.timeLines = timeLines;
    }

    @Override
    public String toString() {
        return "TimeLine{" + "timeLines=" + (timeLines == null ? 0 : timeLines.size()) + '}';
    }

    @Table(name = "TimeLine")
    public static class TimeLinesBean {
        @Column(name = "id", isId = true, autoGen = true)
        private int id;

        @Column(name = "packageName")
        private String packageName;

        @Column(name = "startTime")
        private String startTime;

        @Column(name = "endTime")
        private String endTime;

        public TimeLinesBean() {
        }

        public TimeLinesBean(String packageName, String startTime, String endTime) {
            this.packageName = packageName;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
