/*
 * Wraps a result holder that carries two lists, mode date-times and mode apps, which are read
 * through getResult and then the nested getters.
 */
package com.alnedor.student.module.appManage.beans;

import com.alnedor.student.beans.mode.ModeApp;
import com.alnedor.student.beans.mode.ModelDatetime;

import java.util.List;

public class ControlAppResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The getters return the stored list references as they are. Each list stays null until its
     * setter is called, so callers must check for null before iterating.
     */
    public static class ResultBean {

        private List<ModelDatetime> modeDatetimes;
        private List<ModeApp> modeApps;

        public List<ModelDatetime> getModeDatetimes() {
            return modeDatetimes;
        }

        public void setModeDatetimes(List<ModelDatetime> modeDatetimes) {
            this.modeDatetimes = modeDatetimes;
        }

        public List<ModeApp> getModeApps() {
            return modeApps;
        }

        public void setModeApps(List<ModeApp> modeApps) {
            this.modeApps = modeApps;
        }

    }
}
