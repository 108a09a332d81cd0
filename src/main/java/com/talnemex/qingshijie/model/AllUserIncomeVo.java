/*
 * Carries one user's money figures together: balance, points, total income and income for five
 * periods, each with plain getters and setters and no logic.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * Every field is a wrapper type, so an absent value stays null rather than 0 and must be checked
 * before unboxing or arithmetic.
 */
public class AllUserIncomeVo implements Serializable {

    private Integer user_id;
    /**
     * Double amounts carry binary floating-point rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004, so shown values need rounding when formatted.
     */
    private Double money;//累计充值余额
    private Integer integral;//积分
    private Double income;//累计收益

    /**
     * The period incomes are separate stored values; nothing here sums them or checks them against
     * income, so they can disagree if set that way.
     */
    private Double yesterday_income;//昨日收益
    private Double today_income;//今日收益
    private Double week_income;//本周收益
    private Double month_income; //本月收益
    private Double year_income;//本年收益

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Integer getIntegral() {
        return integral;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public Double getIncome() {
        return income;
    }

    public void setIncome(Double income) {
        this.income = income;
    }

    public Double getYesterday_income() {
        return yesterday_income;
    }

    public void setYesterday_income(Double yesterday_income) {
        this.yesterday_income = yesterday_income;
    }

    public Double getToday_income() {
        return today_income;
    }

    public void setToday_income(Double today_income) {
        this.today_income = today_income;
    }

    public Double getWeek_income() {
        return week_income;
    }

    public void setWeek_income(Double week_income) {
        this.week_income = week_income;
    }

    public Double getMonth_income() {
        return month_income;
    }

    public void setMonth_income(Double month_income) {
        this.month_income = month_income;
    }

    public Double getYear_income() {
        return year_income;
    }

    public void setYear_income(Double year_income) {
        this.year_income = year_income;
    }
}
