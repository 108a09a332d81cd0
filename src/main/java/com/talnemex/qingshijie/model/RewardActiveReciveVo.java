/*
 * Extends a reward-activity record with display fields: a title, by_user_name, by_user_phone and a
 * level_up value.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * 奖励活动记录
 */
public class RewardActiveReciveVo extends TRewardActiveRecive implements Serializable {
    private String content;//标题
    private String by_user_name;
    private String by_user_phone;
    /**
     * level_up is an Integer, so a missing value is null, not 0.
     */
    private Integer level_up;//是直接购买or升级

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBy_user_name() {
        return by_user_name;
    }

    public void setBy_user_name(String by_user_name) {
        this.by_user_name = by_user_name;
    }

    public String getBy_user_phone() {
        return by_user_phone;
    }

    public void setBy_user_phone(String by_user_phone) {
        this.by_user_phone = by_user_phone;
    }

    public Integer getLevel_up() {
        return level_up;
    }

    public void setLevel_up(Integer level_up) {
        this.level_up = level_up;
    }

    public RewardActiveReciveVo() {
    }

    /**
     * Passes the base record to the TRewardActiveRecive constructor; the four fields added here
     * stay null until set.
     */
    public RewardActiveReciveVo(TRewardActiveRecive recive) {
        super(recive);
    }
}
