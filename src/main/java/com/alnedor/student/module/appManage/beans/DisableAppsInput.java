/*
 * Carries a single phone brand string, the input type of AppManageContract.Model.getDisableApps.
 */
package com.alnedor.student.module.appManage.beans;

public class DisableAppsInput {
    private String phoneBand;

    public String getPhoneBand() {
        return phoneBand;

    }

    public void setPhoneBand(String phoneBand) {
        this.phoneBand = phoneBand;
    }

    public DisableAppsInput(String phoneBand) {
        this.phoneBand = phoneBand;
    }
}
