package com.alnedor.student.module.account.beans;

/**
 * Login body of the student: the stored account name and the parent code it was bound with.
 */
public class Account {
    private String account;
    private String parentCode;

    public Account(String account, String parentCode) {
        this.account = account;
        this.parentCode = parentCode;
    }

    @Override
    public String toString() {
        return "Account{" +
                "account='" + account + '\'' +
                ", parentCode='" + parentCode + '\'' +
                '}';
    }
}
