package com.alnedor.student.beans;

import java.util.List;

/**
 * The error object of an ABP failure body. validationErrors is null when the input was valid.
 */
public class AbpCommonError {
    public String message;
    public String details;
    public List<ValidationErrors> validationErrors;
}
