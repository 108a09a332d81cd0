/*
 * Pairs a category name with its products. productList is null until it is filled, so check it
 * before iterating.
 */
package com.talnemex.qingshijie.model;

import java.util.List;

/**
 * A category with its products.
 */
public class CategoryProductVo {
    private String category_name;
    private List<TProduct> productList;

    public String getCategory_name() {
        return category_name;
    }

    public List<TProduct> getProductList() {
        return productList;
    }
}
