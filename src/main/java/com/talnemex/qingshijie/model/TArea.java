/*
 * Serializable pair of id and name, so a chosen area can be passed between screens.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A province, city or district.
 */
public class TArea implements Serializable {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
