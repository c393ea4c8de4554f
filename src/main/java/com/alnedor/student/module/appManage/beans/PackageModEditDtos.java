/*
 * Exposes a public list of PackageSort entries, the payload type of sendAppList; nothing
 * initializes the list, so it starts null.
 */
package com.alnedor.student.module.appManage.beans;

import com.alnedor.student.beans.mode.PackageSort;

import java.util.List;

public class PackageModEditDtos {
    public List<PackageSort> PackageModEditDtoList;

    @Override
    public String toString() {
        return "PackageModEditDtos{" +
                "PackageModEditDtoList=" + PackageModEditDtoList +
                '}';
    }
}
