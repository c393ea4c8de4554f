/*
 * Holds one file id in the field FileId, set only through the constructor; toString does not
 * include it.
 */
package com.alnedor.student.module.personalCenter.beans;

public class FileIdBean {

    /**
     * FileId : string
     */

    private String FileId;

    public FileIdBean(String  fileId) {
        this.FileId= fileId;
    }

    @Override
    public String toString() {
        return "FileIdBean{}";
    }
}
