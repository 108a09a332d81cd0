/*
 * Holds one promotion as read-only data: a name, a type code and the rate, money and discount
 * figures that go with it. It is Serializable, so it can travel inside an Intent extra or a
 * Bundle.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A product promotion.
 */
public class TProductPromotion implements Serializable {
    private String name;
    private Integer type; //1折扣 2立减 3一口价
    private Integer yh_rate;
    private Double yh_money;
    private Double sale_money;
    /**
     * All numeric fields are boxed, so an unset value stays null, and unboxing it to int or double
     * throws NullPointerException.
     */
    private Integer integral_user_discount;

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public Integer getYh_rate() {
        return yh_rate;
    }

    public Double getYh_money() {
        return yh_money;
    }

    public Double getSale_money() {
        return sale_money;
    }

    public Integer getIntegral_user_discount() {
        return integral_user_discount;
    }
}
