/*
 * The newest release: an integer version code, a force_update flag held as an Integer, and the
 * download url, all read-only.
 */
package com.talnemex.qingshijie.model;

/**
 * The newest app version.
 */
public class TVersion {
    private Integer version_code;
    private Integer force_update;
    private String url;

    public Integer getVersion_code() {
        return version_code;
    }

    public Integer getForce_update() {
        return force_update;
    }

    public String getUrl() {
        return url;
    }
}
