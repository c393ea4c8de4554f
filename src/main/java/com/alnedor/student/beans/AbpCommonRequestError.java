package com.alnedor.student.beans;

/**
 * ABP response body of a failed call: {"error":{...},"success":false}.
 */
public class AbpCommonRequestError {
    public AbpCommonError error;
    public boolean success;
}
