/*
 * One row per customer: user id, name, phone, avatar string, level, and two figures, the
 * whole-number tjNum and the fractional gxNum, all read through getters.
 */
package com.talnemex.qingshijie.model;

/**
 * A customer of a spokesman.
 */
public class TSpokesmanMoneyRecord {
    private Integer user_id;
    private String name;
    private String phone;
    private String user_img;
    private Integer user_level;
    private Integer tjNum;
    /**
     * Held as a Double while tjNum is an Integer, so this figure can carry decimals; both stay
     * null when absent.
     */
    private Double gxNum;

    public Integer getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser_img() {
        return user_img;
    }

    public Integer getUser_level() {
        return user_level;
    }

    public Integer getTjNum() {
        return tjNum;
    }

    public Double getGxNum() {
        return gxNum;
    }
}
