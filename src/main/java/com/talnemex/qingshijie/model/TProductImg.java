package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A picture of a product.
 */
public class TProductImg implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }
}
