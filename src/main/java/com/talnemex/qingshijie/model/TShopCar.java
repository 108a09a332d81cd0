/*
 * One shopping-cart line as read-only Serializable data: the line id, the product id and count, a
 * type code, an image, a points value and a per-unit points value, a unit price, and the name of
 * any promotion.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A cart line.
 */
public class TShopCar implements Serializable {
    private Integer id;
    private Integer product_id;
    /**
     * Boxed, so a missing count is null; code that unboxes it to int, for example to multiply by
     * unit_price, throws NullPointerException.
     */
    private Integer product_num;
    private Integer type;
    private String image;
    private Integer integral;
    private Integer unit_integral;
    private Double unit_price;
    private String promotion_name;

    public Integer getId() {
        return id;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public Integer getProduct_num() {
        return product_num;
    }

    public Integer getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public Integer getIntegral() {
        return integral;
    }

    public Integer getUnit_integral() {
        return unit_integral;
    }

    public Double getUnit_price() {
        return unit_price;
    }

    public String getPromotion_name() {
        return promotion_name;
    }
}
