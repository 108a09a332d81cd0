/*
 * Holds a group offer: id, name, image, an offer type with a rate and a money value, a user
 * discount in points, a buyer string, and the TGroupProduct entries that make up the bundle.
 * TGroupActive extends this class without adding fields, so code written for this class also
 * accepts it.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group offer: products sold together.
 */
public class TGroupProductPro implements Serializable {
    private Integer id;
    private String name;
    private String image;
    private Integer type; //1折扣 2立减
    private Integer rate;
    private Double money;
    private Integer integral_user_discount;
    private String buyer;
    /**
     * Each TGroupProduct pairs a product with its number. The list is null until set, so check it
     * before iterating or summing.
     */
    private List<TGroupProduct> groupProducts;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getType() {
        return type;
    }

    public Integer getRate() {
        return rate;
    }

    public Double getMoney() {
        return money;
    }

    public Integer getIntegral_user_discount() {
        return integral_user_discount;
    }

    public String getBuyer() {
        return buyer;
    }

    public List<TGroupProduct> getGroupProducts() {
        return groupProducts;
    }
}
