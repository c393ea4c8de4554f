package com.alnedor.student.module.appManage.beans;

/**
 * Request body telling the parent that a control channel failed, and why.
 */
public class ControlFailureInput {
    private String message;

    public ControlFailureInput(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ControlFailureInput{" +
                "message='" + message + '\'' +
                '}';
    }
}
