/*
 * Extends a product record with the details of one chosen purchase: specification ids and texts, a
 * quantity, prices, a category name, a sort type and a list of specifications. It only stores
 * these values through getters and setters.
 */
package com.talnemex.qingshijie.model;

import java.util.List;

public class ProductVo extends TProduct {
    /**
     * standardName is a separate String and is not built here from the spec_name or spec_item
     * values.
     */
    private String standardName;
    /**
     * buyNumber is an Integer that may be null; nothing here bounds it or rejects zero or negative
     * values.
     */
    private Integer buyNumber;
    /**
     * Ids and texts are numbered 1 and 2; nothing here checks that an id matches its text or that
     * spec_id matches either of them.
     */
    private Integer name1_id;
    private Integer name2_id;
    private Integer item1_id;
    private Integer item2_id;
    private Integer spec_id;
    private String spec_item1;
    private String spec_item2;
    private String spec_name1;
    private String spec_name2;
    /**
     * unit_price and total_fee are stored independently; no method derives total_fee from
     * unit_price and buyNumber, so changing one leaves the other as it was.
     */
    private Double unit_price;
    private Double total_fee;
    private String category_name;
    private Integer orderBy_type;
    /**
     * The setter stores and the getter returns the same list reference, so changes made through
     * either show up in both.
     */
    private List<TProductSpec> proSpecList;

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public Integer getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(Integer buyNumber) {
        this.buyNumber = buyNumber;
    }

    public Integer getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(Integer spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_item2() {
        return spec_item2;
    }

    public void setSpec_item2(String spec_item2) {
        this.spec_item2 = spec_item2;
    }

    public String getSpec_name1() {
        return spec_name1;
    }

    public void setSpec_name1(String spec_name1) {
        this.spec_name1 = spec_name1;
    }

    public String getSpec_name2() {
        return spec_name2;
    }

    public void setSpec_name2(String spec_name2) {
        this.spec_name2 = spec_name2;
    }

    public String getSpec_item1() {
        return spec_item1;
    }

    public void setSpec_item1(String spec_item1) {
        this.spec_item1 = spec_item1;
    }

    public Integer getName1_id() {
        return name1_id;
    }

    public void setName1_id(Integer name1_id) {
        this.name1_id = name1_id;
    }

    public Integer getName2_id() {
        return name2_id;
    }

    public void setName2_id(Integer name2_id) {
        this.name2_id = name2_id;
    }

    public Integer getItem1_id() {
        return item1_id;
    }

    public void setItem1_id(Integer item1_id) {
        this.item1_id = item1_id;
    }

    public Integer getItem2_id() {
        return item2_id;
    }

    public void setItem2_id(Integer item2_id) {
        this.item2_id = item2_id;
    }

    public Double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(Double unit_price) {
        this.unit_price = unit_price;
    }

    public Double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(Double total_fee) {
        this.total_fee = total_fee;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public Integer getOrderBy_type() {
        return orderBy_type;
    }

    public void setOrderBy_type(Integer orderBy_type) {
        this.orderBy_type = orderBy_type;
    }

    public List<TProductSpec> getProSpecList() {
        return proSpecList;
    }

    public void setProSpecList(List<TProductSpec> proSpecList) {
        this.proSpecList = proSpecList;
    }
}
