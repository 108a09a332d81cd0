/*
 * Holds the home-screen payload in one Serializable object: ad and product lists, two Integer
 * flags, the popup settings and a single TYhq. It only stores values and checks none of them.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object fails unless every element in its lists and the TYhq it holds
 * are themselves Serializable.
 */
public class HomeData implements Serializable {

    private List<TAd> tads;
    private List<TProduct> products;
    /**
     * Both flags are Integer, so they may be null; unboxing a null into an int throws.
     */
    private Integer isLogin;
    private Integer hasMessage;
    private List<PopupSettingVo> popupSettingList;
    private TYhq tyhq; //新人商品券

    public List<PopupSettingVo> getPopupSettingList() {
        return popupSettingList;
    }

    public void setPopupSettingList(List<PopupSettingVo> popupSettingList) {
        this.popupSettingList = popupSettingList;
    }

    public List<TAd> getTads() {
        return tads;
    }

    public void setTads(List<TAd> tads) {
        this.tads = tads;
    }

    public List<TProduct> getProducts() {
        return products;
    }

    public void setProducts(List<TProduct> products) {
        this.products = products;
    }

    public Integer getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
    }

    public Integer getHasMessage() {
        return hasMessage;
    }

    public void setHasMessage(Integer hasMessage) {
        this.hasMessage = hasMessage;
    }

    public TYhq getTyhq() {
        return tyhq;
    }

    public void setTyhq(TYhq tyhq) {
        this.tyhq = tyhq;
    }
}
