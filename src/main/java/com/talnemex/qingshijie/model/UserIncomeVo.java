package com.talnemex.qingshijie.model;

/**
 * The user's income of a day.
 */
public class UserIncomeVo {
    private Double income;
    private String create_time;

    public Double getIncome() {
        return income;
    }

    public String getCreate_time() {
        return create_time;
    }
}
