/*
 * Holds one rule of a cumulative-buy activity behind getters only. It sits in TActiveVo's
 * activeRuleVos and points back through active_id.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A rule of a cumulative-buy activity.
 */
public class TActiveRuleVo implements Serializable {
    /**
     * Implementing Serializable lets each rule travel with its parent TActiveVo in an Intent extra
     * or Bundle. The boxed Integer fields may be null and need checking before unboxing.
     */
    private Integer id;
    private Integer active_id;
    private Integer type;
    private String content;
    private String product_names;
    private String pro_img;
    private Integer buy_num;
    private Integer recived_time;
    private Integer can_recive_time;

    public Integer getId() {
        return id;
    }

    public Integer getActive_id() {
        return active_id;
    }

    public Integer getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getProduct_names() {
        return product_names;
    }

    public String getPro_img() {
        return pro_img;
    }

    public Integer getBuy_num() {
        return buy_num;
    }

    public Integer getRecived_time() {
        return recived_time;
    }

    public Integer getCan_recive_time() {
        return can_recive_time;
    }
}
