/*
 * Holds one user message: id, title, content, related order number, read flag, and creation and
 * update times as strings.
 */
package com.talnemex.qingshijie.model;

/**
 * A message to the user.
 */
public class TMessage {
    private Integer id;
    private String title;
    private String content;
    private String order_no;
    private Integer is_read; //0未读 1已读
    private String create_time;
    private String update_time;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOrder_no() {
        return order_no;
    }

    /**
     * Boxed, so a missing read flag is null rather than 0. Integer.valueOf(1).equals(getIs_read())
     * tests for read without unboxing.
     */
    public Integer getIs_read() {
        return is_read;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
