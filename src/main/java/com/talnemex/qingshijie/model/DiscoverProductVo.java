package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A product shown in a discover article.
 */
public class DiscoverProductVo implements Serializable {
    private TProduct product;

    public TProduct getProduct() {
        return product;
    }
}
