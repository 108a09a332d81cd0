package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A product of a group offer, with its number.
 */
public class TGroupProduct implements Serializable {
    private Integer product_id;
    private Integer number;
    private TProduct product;

    public Integer getProduct_id() {
        return product_id;
    }

    public Integer getNumber() {
        return number;
    }

    public TProduct getProduct() {
        return product;
    }
}
