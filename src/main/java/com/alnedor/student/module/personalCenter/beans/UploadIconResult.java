package com.alnedor.student.module.personalCenter.beans;

/**
 * Answer of uploadIcon: the stored picture's path under result.
 */
public class UploadIconResult {
    private String result;

    public String getResult() {
        return result;
    }
}
