package com.sellalin.app.chat.core.component;

/**
 * One FCM request: the payload and the token of the device it goes to.
 */
public class Sender {

    public Data data;
    public String to;

    public Sender(Data data, String to) {
        this.data = data;
        this.to = to;
    }
}
