/*
 * Holds one goods line of an order behind getters: name, image, quantity, promotion name, type,
 * points and two unit prices.
 */
package com.talnemex.qingshijie.model;

/**
 * A goods line of an order.
 */
public class OrderDetailVo {
    private String name;
    private String image;
    private Integer integral;
    private Integer product_num;
    private String promotion_name;
    private Integer type;
    /**
     * unit_price and yhUnitPrice are boxed Doubles that may be null. Null-check them before
     * multiplying by product_num.
     */
    private Double unit_price;
    private Double yhUnitPrice;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getIntegral() {
        return integral;
    }

    public Integer getProduct_num() {
        return product_num;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public Integer getType() {
        return type;
    }

    public Double getUnit_price() {
        return unit_price;
    }

    public Double getYhUnitPrice() {
        return yhUnitPrice;
    }
}
