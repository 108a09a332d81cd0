/*
 * Holds one withdrawal record behind getters only. money is a boxed Double, so callers that unbox
 * it must handle null.
 */
package com.talnemex.qingshijie.model;

/**
 * A withdrawal record.
 */
public class AllExtractVo {
    private String bank_name;
    private String card_no;
    private String create_time;
    private Double money;

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Double getMoney() {
        return money;
    }
}
