/*
 * Groups a total count and a total money amount with the list of per-customer rows they belong to.
 */
package com.talnemex.qingshijie.model;

import java.util.List;

/**
 * A spokesman's customers and their totals.
 */
public class TSpokesmanData {
    private Integer allNum;
    private Double allMoney;
    private List<TSpokesmanMoneyRecord> spokesmanMoneyRecords;

    public Integer getAllNum() {
        return allNum;
    }

    public Double getAllMoney() {
        return allMoney;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it show in this object.
     */
    public List<TSpokesmanMoneyRecord> getSpokesmanMoneyRecords() {
        return spokesmanMoneyRecords;
    }
}
