/*
 * Holds an order promotion: name, image, description, and a validity window whose start and end
 * are strings, not parsed dates.
 */
package com.talnemex.qingshijie.model;

/**
 * An order promotion.
 */
public class TOrderPromotion {
    private String name;
    private String image;
    private String content;
    private String start_time;
    private String end_time;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
