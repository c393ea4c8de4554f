/*
 * Holds the parsed answer as result.items, a list of name and number pairs. The same item class is
 * also the xUtils table PhoneWhites, so one object serves both as parsed data and as a stored row.
 */
package com.alnedor.student.module.familyPhone.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

/**
 * 亲情号码: the numbers the parent allows during controlled periods.
 */
public class PhoneNumberBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        @Table(name = "PhoneWhites")
        public static class ItemsBean {
            /**
             * Primary key generated on insert, so items built with the two-argument constructor
             * need not set it.
             */
            @Column(name = "id", isId = true, autoGen = true)
            private int id;

            @Column(name = "name")
            private String name;

            @Column(name = "phoneNumber")
            private String phoneNumber;

            /**
             * No-argument constructor, needed by xUtils to build rows read from the table.
             */
            public ItemsBean() {
            }

            public ItemsBean(String name, String phoneNumber) {
                this.name = name;
                this.phoneNumber = phoneNumber;
            }

            public String getName() {
                return name;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }
        }
    }
}
