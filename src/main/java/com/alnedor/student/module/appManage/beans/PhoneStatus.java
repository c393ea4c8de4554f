package com.alnedor.student.module.appManage.beans;

/**
 * Request body with the phone's battery level and whether mobile data and WiFi are on.
 */
public class PhoneStatus {
    private int battery;
    private boolean mobileData;
    private boolean wifi;

    public PhoneStatus(int battery, boolean mobileData, boolean wifi) {
        this.battery = battery;
        this.mobileData = mobileData;
        this.wifi = wifi;
    }

    @Override
    public String toString() {
        return "PhoneStatus{" +
                "battery=" + battery +
                ", mobileData=" + mobileData +
                ", wifi=" + wifi +
                '}';
    }
}
