/*
 * Carries one message as four text fields: icon URL, title, content and time, each null until set.
 * time is a plain string, so this class does no date parsing or formatting.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class Message implements Serializable {

    private String iconUrl;
    private String title;
    private String content;
    private String time;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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
