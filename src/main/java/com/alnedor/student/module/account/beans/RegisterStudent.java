package com.alnedor.student.module.account.beans;

/**
 * Request body registering a new student under the parent with this code.
 */
public class RegisterStudent {
    private String parentCode;
    private String name;

    public RegisterStudent(String parentCode, String name) {
        this.parentCode = parentCode;
        this.name = name;
    }

    @Override
    public String toString() {
        return "RegisterStudent{" +
                "parentCode='" + parentCode + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
