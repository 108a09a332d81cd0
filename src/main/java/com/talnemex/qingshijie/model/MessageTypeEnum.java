/*
 * Gives names to the integer codes that tell message types apart.
 */
package com.talnemex.qingshijie.model;

/**
 * Interface fields are implicitly public static final; the codes fall in blocks: 1000s for orders,
 * 2000s for account and reward events, 3000s for system messages, new users, upgrades and
 * withdrawals, and 4000 for a forced logout.
 */
public interface MessageTypeEnum {
    /**
     * 新订单
     */
    int ORDER_SEND = 1000;
    /**
     * 取消订单
     */
    int ORDER_CANCELED = 1001;
    /**
     * 服务-order
     */
    int SERVICE_STATUS = 1002;
    /**
     * 我有下级了
     */
    int USER_UPGRADE = 2001;
    /**
     * 账户有收益
     */
    int USER_CONSUMPTION = 2002;
    /**
     *  累计账号余额达到线
     */
    int REWARD_LJ = 2003;
    /**
     * 升级账号
     */
    int REWARD_UPGRADE = 2004;
    /**
     * 我赠送，商品券
     */
    int SYSTEM_MSG = 3000;
    /**
     * 需要消耗奖励
     */
    int UPGRADE = 3001;
    /**
     * 新人
     */
    int NEW_USER = 3002;
    /**
     * 申请提现
     */
    int WITHDRAW = 3003;
    /**
     * 要求强制下线
     */
    int OTHER_LOGIN = 4000;
}
