/*
 * Maps one row of the AppUseInfo table through the xUtils database annotations. Each row pairs a
 * package name with an accumulated use time and a first-open time that is kept as text. An
 * instance is either built empty and filled through setters, or built in one step by the
 * three-argument constructor.
 */
package com.alnedor.student.module.appManage.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 记录每个APP的使用时长
 */
@Table(name = "AppUseInfo")
public class AppUseInfo {
    /**
     * Key column. No getter or setter exposes it, so the constructors leave it at 0, and toString
     * leaves it out.
     */
    @Column(name = "id", isId = true)
    private int id;

    /**
     * APP通用名
     */
    @Column(name = "packageName")
    private String packageName;

    /**
     * 使用时长
     */
    @Column(name = "useTime")
    private long useTime;
    /**
     * 第一次打开时间
     */
    @Column(name = "startTime")
    private String startTime;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public AppUseInfo(String packageName, long useTime, String startTime) {
        this.packageName = packageName;
        this.useTime = useTime;
        this.startTime = startTime;
    }

    public AppUseInfo() {
    }

    @Override
    public String toString() {
        return "AppUseInfo{" +
                "packageName='" + packageName + '\'' +
                ", useTime=" + useTime +
                ", startTime='" + startTime + '\'' +
                '}';
    }
}
