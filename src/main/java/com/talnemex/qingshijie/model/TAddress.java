/*
 * Holds a delivery address: receiver, phone, the province, city and district names with their
 * matching ids, and the street address. Each name is paired with an id, so a chosen area can be
 * sent by id and still be shown by name.
 */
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
    private Integer province_id;
    private Integer city_id;
    private Integer district_id;

    public Integer getId() {
        return id;
    }

    /**
     * setId is the only mutator, so every other field keeps the value it had when the object was
     * built.
     */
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

    public Integer getProvince_id() {
        return province_id;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public Integer getDistrict_id() {
        return district_id;
    }
}
