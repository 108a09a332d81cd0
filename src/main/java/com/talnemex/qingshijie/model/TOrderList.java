package com.talnemex.qingshijie.model;

/**
 * An order of the order lists, as queryOrderListMobilePage returns it.
 */
public class TOrderList extends SubmitOrderVo {
}
