package com.alnedor.student.module.account.beans;

import java.util.List;

/**
 * Answer of getRegisteredStudent: the parent of a bind code and the students already under it.
 */
public class StudentWithParent {
    public ParentInfo parentInfo;
    public List<RegisteredStudent> registeredStudents;

    @Override
    public String toString() {
        return "StudentWithParent{" +
                "parentInfo=" + parentInfo +
                ", registeredStudents=" + registeredStudents +
                '}';
    }
}
