package com.alnedor.student.module.account.beans;

/**
 * Request body carrying the phone number an SMS code is sent to.
 */
public class PhoneNumber {
    private String phoneNumber;

    public PhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
