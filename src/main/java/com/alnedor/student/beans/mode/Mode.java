package com.alnedor.student.beans.mode;

import java.util.List;

/**
 * getCurrentMode's answer: the current mode (modeType 0 上学模式, 1 假期模式) with the rows that
 * StudentDb stores, and the special mode if one is on (else null).
 */
public class Mode {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int modeType;
        private String modeName;
        private List<ModeDay> modeDays;
        private List<ControlApp> controlApps;
        private List<PackageSort> packageSorts;
        private ModeSpecial modeSpecial;

        public int getModeType() {
            return modeType;
        }

        public String getModeName() {
            return modeName;
        }

        public List<ModeDay> getModeDays() {
            return modeDays;
        }

        public List<ControlApp> getControlApps() {
            return controlApps;
        }

        public List<PackageSort> getPackageSorts() {
            return packageSorts;
        }

        public ModeSpecial getModeSpecial() {
            return modeSpecial;
        }
    }
}
