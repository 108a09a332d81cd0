/*
 * Holds an order's express company name, bill number and a TJsonObj with the trace. The TJsonObj
 * is null until set.
 */
package com.talnemex.qingshijie.model;

/**
 * An order's express company and trace.
 */
public class TExpress {
    private String company_name;
    private String billno;
    private TJsonObj jsonObj;

    public String getCompany_name() {
        return company_name;
    }

    public String getBillno() {
        return billno;
    }

    public TJsonObj getJsonObj() {
        return jsonObj;
    }
}
