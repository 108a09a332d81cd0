/*
 * Holds a contract template behind getters: an Integer id, a display name and the template
 * content.
 */
package com.talnemex.qingshijie.model;

/**
 * A contract template.
 */
public class TContractTemp {
    private Integer id;
    private String name;
    private String content;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
