package com.alnedor.student.module.personalCenter.beans;

/**
 * Request body carrying the new phone number of the account.
 */
public class PhoneNumberInput {
    private String phoneNumber;

    public PhoneNumberInput(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
