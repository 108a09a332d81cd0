/*
 * One collectable reward record: id, type code, status, money amount, and product names and image
 * as strings, all read through getters. It is Serializable and can be copied with the copy
 * constructor.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A reward of a recommend activity that the user can collect.
 */
public class TRewardActiveRecive implements Serializable {
    private Integer id;
    private Integer type;
    private Integer status;
    private Double money;
    private String product_names;
    private String product_image;

    public TRewardActiveRecive() {
    }

    /**
     * Copies all six fields from src; Strings and boxed numbers are immutable, so sharing the
     * references is enough. A null src throws NullPointerException on the first field read.
     */
    public TRewardActiveRecive(TRewardActiveRecive src) {
        this.id = src.id;
        this.type = src.type;
        this.status = src.status;
        this.money = src.money;
        this.product_names = src.product_names;
        this.product_image = src.product_image;
    }

    public Integer getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public Integer getStatus() {
        return status;
    }

    public Double getMoney() {
        return money;
    }

    public String getProduct_names() {
        return product_names;
    }

    public String getProduct_image() {
        return product_image;
    }
}
