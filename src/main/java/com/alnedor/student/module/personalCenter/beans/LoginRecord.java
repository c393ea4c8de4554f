/*
 * Holds one login entry as three strings: the phone brand, a location text and the login time, all
 * set through the constructor and changeable through setters.
 */
package com.alnedor.student.module.personalCenter.beans;

public class LoginRecord {
    private String phoneBrand;
    private String locationStr;
    /**
     * The time is kept as plain text, so any ordering or date formatting is left to the code that
     * reads it.
     */
    private String loginTime;

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public LoginRecord(String phoneBrand, String locationStr, String loginTime) {
        this.phoneBrand = phoneBrand;
        this.locationStr = locationStr;
        this.loginTime = loginTime;
    }
}
