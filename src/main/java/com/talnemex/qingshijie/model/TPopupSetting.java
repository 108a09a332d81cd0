/*
 * Holds a home-screen popup: id, trigger type, show count, image, and a link target given by
 * link_type and ref_id.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A popup shown on the home screen.
 */
public class TPopupSetting implements Serializable {
    private Integer id;
    private Integer type; //0第一次打开
    private Integer show_times;
    private String image;
    private Integer link_type;
    private Integer ref_id;

    public TPopupSetting() {
    }

    /**
     * Copies every field reference. The fields are Integer and String, which are immutable, so the
     * copy shares no mutable state with src. A null src throws NullPointerException.
     */
    public TPopupSetting(TPopupSetting src) {
        this.id = src.id;
        this.type = src.type;
        this.show_times = src.show_times;
        this.image = src.image;
        this.link_type = src.link_type;
        this.ref_id = src.ref_id;
    }

    public Integer getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public Integer getShow_times() {
        return show_times;
    }

    public String getImage() {
        return image;
    }

    public Integer getLink_type() {
        return link_type;
    }

    public Integer getRef_id() {
        return ref_id;
    }
}
