package com.talnemex.qingshijie.model;

/**
 * The user's points income and outlay of a month.
 */
public class UserIntegralInfo {
    private Double income;
    private Double outlay;

    public Double getIncome() {
        return income;
    }

    public Double getOutlay() {
        return outlay;
    }
}
