package com.alnedor.student.module.appManage.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

/**
 * 禁用应用: the apps that are forbidden in every mode.
 */
public class BlackApps {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BlackApps{" + "result=" + (result == null ? null : result.items) + '}';
    }

    public static class ResultBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        @Table(name = "BlackApps")
        public static class ItemsBean {
            @Column(name = "id", isId = true, autoGen = true)
            private int id;

            @Column(name = "packageName")
            private String packageName;

            public ItemsBean() {
            }

            public String getPackageName() {
                return packageName;
            }

            @Override
            public String toString() {
                return packageName;
            }
        }
    }
}
