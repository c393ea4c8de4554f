package com.alnedor.student.beans;

import java.util.List;

/**
 * One ABP validation error: its message and the input members it concerns.
 */
public class ValidationErrors {
    public String message;
    public List<String> members;
}
