package com.talnemex.qingshijie.model;

/**
 * The user's balance income and outlay of a month.
 */
public class UserMoneyInfo {
    private Double income;
    private Double outlay;

    public Double getIncome() {
        return income;
    }

    public Double getOutlay() {
        return outlay;
    }
}
