/*
 * Extends an order record with what an order submission needs: the cart lines as ShopCarVo, the
 * delivery address both as an object and as an id, coupon data, discount detail lines,
 * free-shipping figures and a balance-payment flag. It only stores these values.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderVo extends TOrder implements Serializable {
    private Integer allow_yhq;//是否允许使用优惠券，0不允许（用户达到可赠送额度）
    private String yhq_code;//优惠券编号
    /**
     * userAaddress and address_id are kept separately; nothing here ties the id to the object, so
     * setting one leaves the other unchanged.
     */
    private TAddress userAaddress;
    private Integer address_id;
    /**
     * orderDetails starts null, unlike yhdetailsList below.
     */
    private List<ShopCarVo> orderDetails;
    /**
     * Unlike the other fields this one is package-private and starts as an empty ArrayList, so the
     * getter returns an empty list, not null, until a setter call replaces it; passing null to the
     * setter brings null back.
     */
    List<TOrderYhdetail> yhdetailsList = new ArrayList<>();
    /**
     * free_freight_price, its balance and the message are all stored as given; none of them is
     * computed from the others here.
     */
    private Double free_freight_price;//免运费价格
    /**
     * 免运费		差多少就可以免运费了
     */
    private Double free_freight_price_balance;
    /**
     * 免运费文本提示		例如：还差2000即可免运费！
     */
    private String free_freight_msg;

    /**
     * 是否可以使用账户余额	1：支持，0：不支持
     */
    private Integer pay_balance;

    public List<TOrderYhdetail> getYhdetailsList() {
        return yhdetailsList;
    }

    public void setYhdetailsList(List<TOrderYhdetail> yhdetailsList) {
        this.yhdetailsList = yhdetailsList;
    }

    public Double getFree_freight_price() {
        return free_freight_price;
    }

    public void setFree_freight_price(Double free_freight_price) {
        this.free_freight_price = free_freight_price;
    }

    public Double getFree_freight_price_balance() {
        return free_freight_price_balance;
    }

    public void setFree_freight_price_balance(Double free_freight_price_balance) {
        this.free_freight_price_balance = free_freight_price_balance;
    }

    public String getFree_freight_msg() {
        return free_freight_msg;
    }

    public void setFree_freight_msg(String free_freight_msg) {
        this.free_freight_msg = free_freight_msg;
    }

    public Integer getPay_balance() {
        return pay_balance;
    }

    public void setPay_balance(Integer pay_balance) {
        this.pay_balance = pay_balance;
    }

    public Integer getAllow_yhq() {
        return allow_yhq;
    }

    public void setAllow_yhq(Integer allow_yhq) {
        this.allow_yhq = allow_yhq;
    }

    public String getYhq_code() {
        return yhq_code;
    }

    public void setYhq_code(String yhq_code) {
        this.yhq_code = yhq_code;
    }

    public TAddress getUserAaddress() {
        return userAaddress;
    }

    public void setUserAaddress(TAddress userAaddress) {
        this.userAaddress = userAaddress;
    }

    public Integer getAddress_id() {
        return address_id;
    }

    public void setAddress_id(Integer address_id) {
        this.address_id = address_id;
    }

    public List<ShopCarVo> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<ShopCarVo> orderDetails) {
        this.orderDetails = orderDetails;
    }
}
