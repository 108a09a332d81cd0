/*
 * Holds an advertisement behind getters: name, image, link, text and three Integer settings
 * (position, show_type, show_time). Callers must null-check these before unboxing.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * An advertisement.
 */
public class TAd implements Serializable {
    private String name;
    private String image;
    private String url;
    private String content;
    private Integer position;
    private Integer show_type;
    private Integer show_time;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public Integer getPosition() {
        return position;
    }

    public Integer getShow_type() {
        return show_type;
    }

    public Integer getShow_time() {
        return show_time;
    }
}
