/*
 * Holds a help or agreement entry: a title, plain content and an html version of the text.
 */
package com.talnemex.qingshijie.model;

/**
 * A help or agreement text.
 */
public class THelp {
    private String title;
    private String content;
    private String html;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getHtml() {
        return html;
    }
}
