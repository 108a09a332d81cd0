/*
 * Carries one line of text, content, read through its only getter.
 */
package com.talnemex.qingshijie.model;

/**
 * A search hint.
 */
public class TSearchMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
