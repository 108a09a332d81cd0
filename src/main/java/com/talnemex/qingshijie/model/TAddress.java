package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A delivery address.
 */
public class TAddress implements Serializable {
    private Integer id;
    private String recive_name;
    private String phone;
    private String area_name;
    private String city_name;
    private String district_name;
    private String address;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRecive_name() {
        return recive_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getAddress() {
        return address;
    }
}
