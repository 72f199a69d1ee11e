/*
 * Plain holder for one announcement: an int id, a title, content and a time. time is kept as text
 * and never parsed here, so any ordering is left to whoever builds the list.
 */
package com.elvano.sdk.platform.entity;

/**
 * 一条公告.
 */
public class Notice {

    private int id;
    private String title;
    private String content;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
