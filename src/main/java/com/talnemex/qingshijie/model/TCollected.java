/*
 * Wraps the collected product. getProduct returns null until the field is set.
 */
package com.talnemex.qingshijie.model;

/**
 * A collected goods.
 */
public class TCollected {
    private TProduct product;

    public TProduct getProduct() {
        return product;
    }
}
