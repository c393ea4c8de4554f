package com.alnedor.student.module.appManage.beans;

/**
 * Request body describing the student's phone.
 */
public class StudentDeviceInfo {
    private String phoneBrand;
    private String phoneModel;
    private String systemVersion;

    public StudentDeviceInfo(String phoneBrand, String phoneModel, String systemVersion) {
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
        this.systemVersion = systemVersion;
    }

    @Override
    public String toString() {
        return "StudentDeviceInfo{" +
                "phoneBrand='" + phoneBrand + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                '}';
    }
}
