/*
 * Holds a cumulative-buy activity: description, start and end times as strings, image, buy count
 * with its unit, and its rules. Because the class is Serializable, every element of activeRuleVos
 * must be as well, and TActiveRuleVo is.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;
import java.util.List;

/**
 * A cumulative-buy activity with its rules.
 */
public class TActiveVo implements Serializable {
    private String content;
    private String start_time;
    private String end_time;
    private String product_image;
    private Integer buy_num;
    private String unit;
    private List<TActiveRuleVo> activeRuleVos;

    public String getContent() {
        return content;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getProduct_image() {
        return product_image;
    }

    public Integer getBuy_num() {
        return buy_num;
    }

    public String getUnit() {
        return unit;
    }

    public List<TActiveRuleVo> getActiveRuleVos() {
        return activeRuleVos;
    }
}
