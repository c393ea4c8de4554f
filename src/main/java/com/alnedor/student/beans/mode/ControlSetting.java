/*
 * Maps the over-limit record to the xUtils "ControlSetting" table. One row per category and day
 * says that category's daily limit is used up. Callers look up a row by category and date to
 * decide whether to block.
 */
package com.alnedor.student.beans.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 超限记录: the category (sort code or custom category id) whose daily limit was used up on
 * createTime ("yyyy-MM-dd").
 */
@Table(name = "ControlSetting")
public class ControlSetting {

    /**
     * The database assigns this key on insert, and the two-argument constructor leaves it 0 until
     * the row is saved.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    /**
     * Stored as text even when it holds a numeric sort code; a sort code of 1 is stored as "1".
     */
    @Column(name = "packageModType")
    private String packageModType;

    @Column(name = "createTime")
    private String createTime;

    public ControlSetting() {
    }

    public ControlSetting(String packageModType, String createTime) {
        this.packageModType = packageModType;
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "ControlSetting{" +
                "packageModType='" + packageModType + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
