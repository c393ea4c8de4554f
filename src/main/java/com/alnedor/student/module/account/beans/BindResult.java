package com.alnedor.student.module.account.beans;

/**
 * Answer of registerStudent: the new student under result.
 */
public class BindResult {
    private RegisteredStudent result;

    public RegisteredStudent getResult() {
        return result;
    }
}
