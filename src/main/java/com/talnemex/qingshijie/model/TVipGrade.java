/*
 * One vip grade row: id, vip_level, a Double price and an intro text, read through getters. Unlike
 * many models here it is not Serializable.
 */
package com.talnemex.qingshijie.model;

/**
 * A vip grade and its price.
 */
public class TVipGrade {
    private Integer id;
    private Integer vip_level;
    private Double price;
    private String intro;

    public Integer getId() {
        return id;
    }

    public Integer getVip_level() {
        return vip_level;
    }

    public Double getPrice() {
        return price;
    }

    public String getIntro() {
        return intro;
    }
}
