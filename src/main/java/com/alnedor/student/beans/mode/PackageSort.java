/*
 * Maps each app package to its usage category in the xUtils "PackageSort" table, and each package
 * appears in only one row.
 */
package com.alnedor.student.beans.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 包分类: packageModType 1 游戏, 2 上网, 3 短视频, 4 社交, 5 学习. The package name is the key.
 */
@Table(name = "PackageSort")
public class PackageSort {

    /**
     * The package name is the primary key and is not generated, so the caller must set it before
     * saving.
     */
    @Column(name = "packageName", isId = true, autoGen = false)
    private String packageName;

    @Column(name = "packageModType")
    private int packageModType;

    public PackageSort() {
    }

    /**
     * Leaves packageModType at 0, which is none of the listed categories, until the row is filled
     * some other way.
     */
    public PackageSort(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPackageModType() {
        return packageModType;
    }

    @Override
    public String toString() {
        return "PackageSort{" +
                "packageName='" + packageName + '\'' +
                ", packageModType=" + packageModType +
                '}';
    }
}
