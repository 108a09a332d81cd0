package com.talnemex.qingshijie.model;

/**
 * The same reward record, as the income screen lists it.
 */
public class TRecommend extends RewardActiveReciveVo {
}
