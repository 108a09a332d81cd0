/*
 * Mutable entity for the single local record that APP.onCreate ensures exists with id 1. It holds
 * the login phone, credential and token strings, bind identifiers and the stored app version. The
 * no-arg constructor and setters build or update a row step by step, and the all-args constructor
 * takes every column in field order.
 */
package com.talnemex.qingshijie.model;

/**
 * greenDAO entity of the LOCAL_INFO table (see LocalInfoDao).
 */
public class LocalInfo {
    /**
     * Boxed Long key. APP.onCreate looks up id 1 and inserts a row with that id when none is
     * found.
     */
    private Long id;
    /**
     * Boxed, so an unset user id stays null instead of reading as 0.
     */
    private Integer user_id;
    private String phone;
    private String pwd;
    private String token;
    private String bindId;
    private String bindType;
    /**
     * The version code is stored as a String, so compare it only after parsing: as text "10" sorts
     * before "9".
     */
    private String app_version_code;
    private String app_version_name;

    public LocalInfo() {
    }

    public LocalInfo(Long id, Integer user_id, String phone, String pwd, String token, String bindId,
                     String bindType, String app_version_code, String app_version_name) {
        this.id = id;
        this.user_id = user_id;
        this.phone = phone;
        this.pwd = pwd;
        this.token = token;
        this.bindId = bindId;
        this.bindType = bindType;
        this.app_version_code = app_version_code;
        this.app_version_name = app_version_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getApp_version_code() {
        return app_version_code;
    }

    public void setApp_version_code(String app_version_code) {
        this.app_version_code = app_version_code;
    }

    public String getApp_version_name() {
        return app_version_name;
    }

    public void setApp_version_name(String app_version_name) {
        this.app_version_name = app_version_name;
    }
}
