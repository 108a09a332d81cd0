/*
 * Holds one after-sale request: identifiers, text fields, a return type, a review status and the
 * order line it refers to as a ShopCarVo.
 */
package com.talnemex.qingshijie.model;

/**
 * An after-sale (return) request.
 */
public class ReturnOrderVo {
    private Integer id;
    private String order_no;
    private String create_time;
    private String remark;
    private String return_bill_no;
    private Integer return_type;
    private Integer stauts; //0待审核 1审核通过 2申请驳回
    private ShopCarVo orderDetail;

    public Integer getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturn_bill_no() {
        return return_bill_no;
    }

    public Integer getReturn_type() {
        return return_type;
    }

    /**
     * The getter keeps the field's spelling and returns the boxed value, which is null until set.
     * Test it with Integer.valueOf(0).equals(getStauts()) rather than unboxing.
     */
    public Integer getStauts() {
        return stauts;
    }

    public ShopCarVo getOrderDetail() {
        return orderDetail;
    }
}
