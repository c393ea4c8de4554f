package com.alnedor.student.module.personalCenter.beans;

/**
 * One release in the update log: its title, date and notes.
 */
public class UpdateHistoryBean {
    private String title;
    private String date;
    private String content;

    public UpdateHistoryBean(String title, String date, String content) {
        this.title = title;
        this.date = date;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
