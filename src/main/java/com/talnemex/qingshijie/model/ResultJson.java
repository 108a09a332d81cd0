package com.talnemex.qingshijie.model;

/**
 * Server reply: a code (200 is success), a message and the payload.
 */
public class ResultJson {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
