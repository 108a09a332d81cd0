/*
 * Extends the promotion with the promoted product's id, a buyer string and the TProduct object
 * itself, all read through getters.
 */
package com.talnemex.qingshijie.model;

/**
 * A product promotion with its product.
 */
public class TProductPromotionHd extends TProductPromotion {
    private Integer product_id;
    private String buy_person;
    private TProduct product;

    public Integer getProduct_id() {
        return product_id;
    }

    public String getBuy_person() {
        return buy_person;
    }

    public TProduct getProduct() {
        return product;
    }
}
