/*
 * Describes one purchasable variant of a product: its own id, the product_id and spec_id it
 * belongs to, two name and item strings, an image, a price, a points value and a stock figure.
 * Every field is read-only through a getter, and the class is Serializable.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A spec of a product.
 */
public class TProductSpec implements Serializable {
    private Integer id;
    private Integer product_id;
    private Integer spec_id;
    private String spec_name1;
    private String spec_name2;
    private String spec_item1;
    private String spec_item2;
    private String image;
    /**
     * Price, integral and storage are boxed, so a field absent from the data stays null rather
     * than zero, and arithmetic on it must check for null first.
     */
    private Double price;
    private Integer integral;
    private Integer storage;

    public Integer getId() {
        return id;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public Integer getSpec_id() {
        return spec_id;
    }

    public String getSpec_name1() {
        return spec_name1;
    }

    public String getSpec_name2() {
        return spec_name2;
    }

    public String getSpec_item1() {
        return spec_item1;
    }

    public String getSpec_item2() {
        return spec_item2;
    }

    public String getImage() {
        return image;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getIntegral() {
        return integral;
    }

    public Integer getStorage() {
        return storage;
    }
}
