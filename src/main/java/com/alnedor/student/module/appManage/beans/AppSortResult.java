package com.alnedor.student.module.appManage.beans;

import com.alnedor.student.beans.mode.PackageSort;

import java.util.List;

/**
 * Answer of getStudentApps: the student's apps with their categories, under result.items.
 */
public class AppSortResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<PackageSort> items;

        public List<PackageSort> getItems() {
            return items;
        }
    }
}
