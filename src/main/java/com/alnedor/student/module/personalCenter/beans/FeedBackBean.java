package com.alnedor.student.module.personalCenter.beans;

/**
 * Request body of one feedback: its id (the photos are later sent under the same id) and its text.
 */
public class FeedBackBean {
    private String id;
    private String content;

    public FeedBackBean(String id, String content) {
        this.id = id;
        this.content = content;
    }

    @Override
    public String toString() {
        return "FeedBackBean{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
