/*
 * Extends a cart record with a product name, a total price, a stock flag and the product's
 * specification list.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车
 */
public class ShopCarVo extends TShopCar implements Serializable {
    private String product_name;
    private Double total_price;
    private Integer is_buy;
    private List<TProductSpec> pro_specs;

    /**
     * The codes run opposite to the usual 1-means-yes: YES is 0 and NO is 1. Compare is_buy with
     * these names, and check it for null before unboxing.
     */
    public interface IS_BUY_VALUE {
        int NO = 1;//无货
        int YES = 0;//有货
    }

    public Double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(Double total_price) {
        this.total_price = total_price;
    }

    public List<TProductSpec> getPro_specs() {
        return pro_specs;
    }

    public void setPro_specs(List<TProductSpec> pro_specs) {
        this.pro_specs = pro_specs;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public Integer getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(Integer is_buy) {
        this.is_buy = is_buy;
    }
}
