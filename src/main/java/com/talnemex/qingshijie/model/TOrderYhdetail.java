/*
 * Holds one discount line of an order: yh_type, the promotion type and name, and the amount
 * yh_money as a boxed Double that may be null.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A discount applied to an order.
 */
public class TOrderYhdetail implements Serializable {
    private Integer yh_type;
    private Integer promotion_type;
    private String promotion_name;
    private Double yh_money;

    public Integer getYh_type() {
        return yh_type;
    }

    public Integer getPromotion_type() {
        return promotion_type;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public Double getYh_money() {
        return yh_money;
    }
}
