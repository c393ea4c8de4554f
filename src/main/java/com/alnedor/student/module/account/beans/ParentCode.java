package com.alnedor.student.module.account.beans;

/**
 * Request body carrying the parent's bind code.
 */
public class ParentCode {
    private String parentCode;

    public ParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
