/*
 * Carries one line of text, content, read through its only getter.
 */
package com.talnemex.qingshijie.model;

/**
 * A return reason.
 */
public class TReturnOrderResourceSet {
    private String content;

    public String getContent() {
        return content;
    }
}
