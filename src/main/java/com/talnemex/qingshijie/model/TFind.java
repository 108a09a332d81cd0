/*
 * Holds one discover-list entry behind getters: an activity id and type, two names, an image, and
 * start and end times kept as strings. The times are not parsed here, so sorting or comparing them
 * needs parsing first.
 */
package com.talnemex.qingshijie.model;

/**
 * An entry of the discover list.
 */
public class TFind {
    private Integer activeid;
    private Integer type;
    private String active_name;
    private String active_name2;
    private String image;
    private String start_time;
    private String end_time;

    public Integer getActiveid() {
        return activeid;
    }

    public Integer getType() {
        return type;
    }

    public String getActive_name() {
        return active_name;
    }

    public String getActive_name2() {
        return active_name2;
    }

    public String getImage() {
        return image;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
