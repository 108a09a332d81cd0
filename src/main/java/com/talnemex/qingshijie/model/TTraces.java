package com.talnemex.qingshijie.model;

/**
 * A step of an express trace.
 */
public class TTraces {
    private String AcceptTime;
    private String AcceptStation;

    public String getAcceptTime() {
        return AcceptTime;
    }

    public String getAcceptStation() {
        return AcceptStation;
    }
}
