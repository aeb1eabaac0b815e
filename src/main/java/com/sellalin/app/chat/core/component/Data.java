package com.sellalin.app.chat.core.component;

/**
 * The payload of a push notification: who sent it, its text and title, whom it is for and its icon.
 */
public class Data {

    public String user;
    public String body;
    public String title;
    public String sent;
    public Integer icon;

    public Data(String user, String body, String title, String sent, Integer icon) {
        this.user = user;
        this.body = body;
        this.title = title;
        this.sent = sent;
        this.icon = icon;
    }
}
