/*
 * Holds an order from the old system. Every field, including num and offmoney, is a String, so
 * quantities and amounts must be parsed before any arithmetic.
 */
package com.talnemex.qingshijie.model;

/**
 * An order of the old system.
 */
public class THisttoryOrder {
    private String orderNo;
    private String goods_name;
    private String num;
    private String offmoney;
    private String createtime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getNum() {
        return num;
    }

    public String getOffmoney() {
        return offmoney;
    }

    public String getCreatetime() {
        return createtime;
    }
}
