/*
 * Holds one balance record with the same fields as MobileUserIntegralVo, except that price is a
 * Double, so amounts can carry fractions such as 12.5.
 */
package com.talnemex.qingshijie.model;

/**
 * A balance record.
 */
public class MobileUserMoneyVo {
    private String from_user;
    private Double price;
    private Integer type;
    private String update_time;
    private Integer use_function;

    public String getFrom_user() {
        return from_user;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public Integer getUse_function() {
        return use_function;
    }
}
