/*
 * Holds one points record behind getters only. price is an Integer here, while MobileUserMoneyVo
 * uses a Double, so points are whole numbers.
 */
package com.talnemex.qingshijie.model;

/**
 * A points record.
 */
public class MobileUserIntegralVo {
    private String from_user;
    private Integer price;
    private Integer type;
    private String update_time;
    private Integer use_function;

    public String getFrom_user() {
        return from_user;
    }

    public Integer getPrice() {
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
