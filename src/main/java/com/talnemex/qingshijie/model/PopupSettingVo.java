/*
 * Extends a popup setting record with the optional objects a popup may show, such as a product, a
 * coupon, a promotion, an article or a group activity, plus three reward texts and a display flag.
 */
package com.talnemex.qingshijie.model;

/**
 * 弹出设置
 */
public class PopupSettingVo extends TPopupSetting{
    private TProduct product;
    /**
     * The three rewards are held as String, so callers must parse them before any arithmetic.
     */
    private String intro_reward;//下级推荐奖励
    private String buy_reward;//下级购买奖励
    private String upgrade_reward;//下级升级奖励
    private TYhq yhq;//优惠券
    private TProductPromotion productPromotion;
    private TDiscoverArticle discovery;
    /**
     * Field initializers run in both constructors, so isNewShow starts at 0 while every other
     * added field starts null.
     */
    private Integer isNewShow=0;
    private TGroupActive groupActive;

    /**
     * Passes the base record to the TPopupSetting constructor; the fields added here are not
     * filled from it and stay at their defaults.
     */
    public PopupSettingVo(TPopupSetting tPopupSetting){
        super(tPopupSetting);
    }

    /**
     * Leaves every field at its default for later setter calls.
     */
    public PopupSettingVo(){

    }


    public Integer getIsNewShow() {
        return isNewShow;
    }

    public void setIsNewShow(Integer isNewShow) {
        this.isNewShow = isNewShow;
    }

    public TProduct getProduct() {
        return product;
    }

    public void setProduct(TProduct product) {
        this.product = product;
    }

    public TYhq getYhq() {
        return yhq;
    }

    public void setYhq(TYhq yhq) {
        this.yhq = yhq;
    }

    public String getIntro_reward() {
        return intro_reward;
    }

    public void setIntro_reward(String intro_reward) {
        this.intro_reward = intro_reward;
    }

    public String getBuy_reward() {
        return buy_reward;
    }

    public void setBuy_reward(String buy_reward) {
        this.buy_reward = buy_reward;
    }

    public String getUpgrade_reward() {
        return upgrade_reward;
    }

    public void setUpgrade_reward(String upgrade_reward) {
        this.upgrade_reward = upgrade_reward;
    }

    public TProductPromotion getProductPromotion() {
        return productPromotion;
    }

    public void setProductPromotion(TProductPromotion productPromotion) {
        this.productPromotion = productPromotion;
    }

    public TDiscoverArticle getDiscovery() {
        return discovery;
    }

    public void setDiscovery(TDiscoverArticle discovery) {
        this.discovery = discovery;
    }

    public TGroupActive getGroupActive() {
        return groupActive;
    }

    public void setGroupActive(TGroupActive groupActive) {
        this.groupActive = groupActive;
    }
}
