/*
 * Pairs a TActiveVo with a user_id as a Serializable holder; serializing an instance whose
 * activeVo is non-null also requires TActiveVo itself to be Serializable.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

public class TLeiji implements Serializable{
    private TActiveVo activeVo;
    private Integer user_id;

    /**
     * 累计得积分活动
     */
    public TActiveVo getActiveVo() {
        return activeVo;
    }

    public void setActiveVo(TActiveVo activeVo) {
        this.activeVo = activeVo;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
