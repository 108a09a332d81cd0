/*
 * Serializable category with id, name and icon. name is the only field with a setter, so a
 * category can be relabelled locally.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A goods category.
 */
public class TCategroy implements Serializable {
    private Integer id;
    private String name;
    private String icon;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }
}
