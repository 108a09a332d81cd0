/*
 * Carries the user's level, an activity text, countPrice, and one price for each of four vip
 * levels, all read through getters.
 */
package com.talnemex.qingshijie.model;

/**
 * A vip upgrade activity and how much was bought.
 */
public class VipUpgradeActiveMobileVo {
    private Integer user_level;
    private String content;
    private Double countPrice;
    /**
     * Each level has its own field rather than a list entry, so adding a level means adding a
     * field and a getter.
     */
    private Double price_vip1;
    private Double price_vip2;
    private Double price_vip3;
    private Double price_vip4;

    public Integer getUser_level() {
        return user_level;
    }

    public String getContent() {
        return content;
    }

    public Double getCountPrice() {
        return countPrice;
    }

    public Double getPrice_vip1() {
        return price_vip1;
    }

    public Double getPrice_vip2() {
        return price_vip2;
    }

    public Double getPrice_vip3() {
        return price_vip3;
    }

    public Double getPrice_vip4() {
        return price_vip4;
    }
}
