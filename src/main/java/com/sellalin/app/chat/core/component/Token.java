package com.sellalin.app.chat.core.component;

/**
 * This install's push token, stored under Tokens/<uid>.
 */
public class Token {

    public String token;

    public Token(String token) {
        this.token = token;
    }
}
