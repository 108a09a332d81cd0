/*
 * One coupon as read-only Serializable data: id, name, a type code, two money amounts, an Integer
 * rate, text, an image, and start and end times.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A coupon.
 */
public class TYhq implements Serializable {
    private Integer id;
    private String name;
    private Integer type;
    private Double base_money;
    private Double extend_money;
    private Integer rate;
    private String content;
    private String image;
    /**
     * Start and end times are Strings, so this class neither parses nor compares them; any
     * validity check must parse them first.
     */
    private String start_time;
    private String end_time;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public Double getBase_money() {
        return base_money;
    }

    public Double getExtend_money() {
        return extend_money;
    }

    public Integer getRate() {
        return rate;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
