/*
 * Models one order as a mutable bean: int code constants for statuses, payment, deal kinds and
 * yes/no flags, followed by fields for amounts, integral, address, remarks and String timestamps.
 * The setters for order_no, phone, address, remark, recive_name and the four *_remark fields trim
 * surrounding whitespace and pass null through. The other setters store the value as given. A
 * no-argument constructor and a copy constructor are provided. Because all fields are Integer,
 * Double or String, which are immutable, a copy shares no mutable state with its source.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

public class TOrder implements Serializable{
    /**
     * Codes 0 to 5 for an order's status; setOd_status accepts any Integer, including values
     * outside this range, and comparing getOd_status() == STATUS_NEW unboxes the field and throws
     * NullPointerException while it is unset.
     */
    public static final int STATUS_NEW = 0;
    public static final int STATUS_CANCEL = 1;
    public static final int STATUS_DELETE = 2;
    public static final int STATUS_RECIVED = 3;
    public static final int STATUS_COMPLETE = 4;
    public static final int STATUS_CLOSE = 5;


    /**
     * A 0/1 pair; the int constants compare against the boxed Integer fields only after unboxing,
     * which fails on null.
     */
    public static final int PAY_N = 0;
    public static final int PAY_Y = 1;

    /**
     * Deal codes run 0 to 4 with no gaps.
     */
    public static final int DEAL_MONEY = 0;
    public static final int DEAL_JF = 1;
    public static final int DEAL_WEIXIN = 2;
    public static final int DEAL_REWARD = 3;
    public static final int DEAL_BUYACTIVE = 4; //抢购活动


    /**
     * Pay type codes run 1 to 5, so 0 matches none of them.
     */
    public static final int TYPE_WEIXIn = 1;    //微信小程序
    public static final int TYPE_WEIXINAPP = 2; //微信app
    public static final int TYPE_ALIPAY = 3;
    public static final int TYPE_BALANCE = 4;
    public static final int TYPE_JF = 5;

    /**
     * Each pair from here to the invoice pair uses 0 for the no or new state and 1 for the yes or
     * done state.
     */
    public static final int SEND_NO = 0;
    public static final int SEND_YES = 1;
    
    public static final int NOT_GROUP_ORDER = 0;
    public static final int IS_GROUP_ORDER = 1;

    public static final int VIP_ORDER_NO = 0;
    public static final int VIP_ORDER = 1;

    /**
     * These match the 0/1 meaning noted on delete_front and delete_back.
     */
    public static final int DELETE_N = 0;
    public static final int DELETE_Y = 1;

    public static final int SERVICE_STATUS_NO = 0;
    public static final int SERVICE_STATUS_YES = 1;

    public static final int INVOICE_NEW = 0;
    public static final int INVOICE_DOWN = 1;

    /**
     * Fields in an interface are implicitly public static final, so callers read them as
     * TOrder.PRODUCTTYPE.JF and so on; the values run 1 to 3 with no 0.
     */
    public interface PRODUCTTYPE{
        public static final int JF = 1;
        public static final int XJ = 2;
        public static final int XN = 3;
    }

    private Integer id;

    /**
     * integral and product_integral are Integer while payed_integral is a Double, so mixing them
     * needs conversion and may bring in fractional values.
     */
    private Integer integral;

    private String order_no;

    private Integer pay_type;//1微信小程序支付 2微信app支付

    private Integer deal_type;

    /**
     * product_fee, costprice, price, freight_fee and payed_money are nullable Doubles and carry
     * floating-point rounding in any sum or comparison.
     */
    private Double product_fee;

    private Double costprice;

    private Double price;

    private Integer rate;

    private Double freight_fee;

    private Integer freight_id;

    private Integer is_vip_order;

    private Integer vip_grade_id;

    private Integer is_group;

    private Integer group_id;

    private Double payed_money;

    private Double payed_integral;

    private Integer user_id;

    private Integer yhq_code_id;

    private Integer t_u_id;

    private Integer user_level;

    private String phone;

    private Integer addr_id;

    private Integer area;

    private Integer city;

    private Integer district;

    private String address;

    private String remark;

    private Integer pay_status;

    /**
     * pay_time and the other *_time fields are Strings stored as given, with no trimming, parsing
     * or ordering check.
     */
    private String pay_time;

    private Integer od_status;

    private Integer service_status;

    private String create_time;
    
    private Integer send_status;
    
    private String send_time;

    private String recive_time;

    private String complete_time;

    private String close_time;

    private String cancel_time;

    private String recive_remark;

    private String complete_remark;

    private String close_remark;

    private String cancel_remark;

    private Integer operator;

    private String update_time;

    private Integer is_invoice;

    private Integer product_integral;

    private String recive_name;

    private Integer product_type; //商品类型， 积分商品， 积分加现金商品
    //0:未删除；1：已删除
    private Integer delete_front;  //是否前台已删除
    private Integer delete_back;  //是否后台已删除

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIntegral() {
		return integral;
	}

	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

	public String getOrder_no() {
        return order_no;
    }

    /**
     * Trimming means " A123 " is stored as "A123" and null stays null, but a blank string becomes
     * "" rather than null.
     */
    public void setOrder_no(String orderNo) {
        this.order_no = orderNo == null ? null : orderNo.trim();
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public Integer getDeal_type() {
        return deal_type;
    }

    public void setDeal_type(Integer deal_type) {
        this.deal_type = deal_type;
    }

    public Double getProduct_fee() {
        return product_fee;
    }

    public void setProduct_fee(Double product_fee) {
        this.product_fee = product_fee;
    }

    public Double getCostprice() {
        return costprice;
    }

    public void setCostprice(Double costprice) {
        this.costprice = costprice;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public Double getFreight_fee() {
        return freight_fee;
    }

    public void setFreight_fee(Double freight_fee) {
        this.freight_fee = freight_fee;
    }

    public Integer getFreight_id() {
        return freight_id;
    }

    public void setFreight_id(Integer freight_id) {
        this.freight_id = freight_id;
    }

    public Integer getIs_vip_order() {
        return is_vip_order;
    }

    public void setIs_vip_order(Integer is_vip_order) {
        this.is_vip_order = is_vip_order;
    }

    public Integer getVip_grade_id() {
        return vip_grade_id;
    }

    public void setVip_grade_id(Integer vip_grade_id) {
        this.vip_grade_id = vip_grade_id;
    }

    public Integer getIs_group() {
        return is_group;
    }

    public void setIs_group(Integer is_group) {
        this.is_group = is_group;
    }

    public Integer getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Integer group_id) {
        this.group_id = group_id;
    }

    public Double getPayed_money() {
        return payed_money;
    }

    public void setPayed_money(Double payed_money) {
        this.payed_money = payed_money;
    }

    public Double getPayed_integral() {
        return payed_integral;
    }

    public void setPayed_integral(Double payed_integral) {
        this.payed_integral = payed_integral;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Integer getYhq_code_id() {
        return yhq_code_id;
    }

    public void setYhq_code_id(Integer yhq_code_id) {
        this.yhq_code_id = yhq_code_id;
    }

    public Integer getT_u_id() {
        return t_u_id;
    }

    public void setT_u_id(Integer t_u_id) {
        this.t_u_id = t_u_id;
    }

    public Integer getUser_level() {
        return user_level;
    }

    public void setUser_level(Integer user_level) {
        this.user_level = user_level;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        // Same trim rule as order_no, so a phone given with padding spaces is kept without them.
        this.phone = phone == null ? null : phone.trim();
    }

    public Integer getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(Integer addr_id) {
        this.addr_id = addr_id;
    }

    public Integer getArea() {
        return area;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public Integer getDistrict() {
        return district;
    }

    public void setDistrict(Integer district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // Same trim rule; inner spaces in the address are kept, only the ends are stripped.
        this.address = address == null ? null : address.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public Integer getPay_status() {
        return pay_status;
    }

    public void setPay_status(Integer pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public Integer getOd_status() {
        return od_status;
    }

    public void setOd_status(Integer od_status) {
        this.od_status = od_status;
    }

    public Integer getService_status() {
        return service_status;
    }

    public void setService_status(Integer service_status) {
        this.service_status = service_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    

    public Integer getSend_status() {
		return send_status;
	}

	public void setSend_status(Integer send_status) {
		this.send_status = send_status;
	}

	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public String getRecive_time() {
        return recive_time;
    }

    public void setRecive_time(String recive_time) {
        this.recive_time = recive_time;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getRecive_remark() {
        return recive_remark;
    }

    public void setRecive_remark(String reciveRemark) {
        // Each of the four *_remark setters uses the same trim-or-null rule.
        this.recive_remark = reciveRemark == null ? null : reciveRemark.trim();
    }

    public String getComplete_remark() {
        return complete_remark;
    }

    public void setComplete_remark(String completeRemark) {
        this.complete_remark = completeRemark == null ? null : completeRemark.trim();
    }

    public String getClose_remark() {
        return close_remark;
    }

    public void setClose_remark(String closeRemark) {
        this.close_remark = closeRemark == null ? null : closeRemark.trim();
    }

    public String getCancel_remark() {
        return cancel_remark;
    }

    public void setCancel_remark(String cancelRemark) {
        this.cancel_remark = cancelRemark == null ? null : cancelRemark.trim();
    }

    public Integer getOperator() {
        return operator;
    }

    public void setOperator(Integer operator) {
        this.operator = operator;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public Integer getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(Integer is_invoice) {
        this.is_invoice = is_invoice;
    }

    public Integer getProduct_integral() {
        return product_integral;
    }

    public void setProduct_integral(Integer product_integral) {
        this.product_integral = product_integral;
    }

    public String getRecive_name() {
        return recive_name;
    }

    public void setRecive_name(String reciveName) {
        // Same trim-or-null rule as the other text setters.
        this.recive_name = reciveName == null ? null : reciveName.trim();
    }

    public Integer getProduct_type() {
        return product_type;
    }

    public void setProduct_type(Integer product_type) {
        this.product_type = product_type;
    }

    public Integer getDelete_front() {
        return delete_front;
    }

    public void setDelete_front(Integer delete_front) {
        this.delete_front = delete_front;
    }

    public Integer getDelete_back() {
        return delete_back;
    }

    public void setDelete_back(Integer delete_back) {
        this.delete_back = delete_back;
    }

    /**
     * Declaring the copy constructor removes the implicit default one, so new TOrder() compiles
     * only because this is written out; it leaves every field null.
     */
    public TOrder() {

    }

    /**
     * Reads src's private fields directly and bypasses the setters, so strings are not trimmed
     * again and come across exactly as src holds them; src must be non-null or the first
     * assignment throws NullPointerException. Every declared instance field is copied one to one,
     * so a field added to the class must also be added here, or copies will leave it null.
     */
    public TOrder(TOrder src) {

        this.id = src.id;
        this.integral = src.integral;
        this.order_no = src.order_no;
        this.pay_type = src.pay_type;
        this.deal_type = src.deal_type;
        this.product_fee = src.product_fee;
        this.costprice = src.costprice;
        this.price = src.price;
        this.rate = src.rate;
        this.freight_fee = src.freight_fee;
        this.freight_id = src.freight_id;
        this.is_vip_order = src.is_vip_order;
        this.vip_grade_id = src.vip_grade_id;
        this.is_group = src.is_group;
        this.group_id = src.group_id;
        this.payed_money = src.payed_money;
        this.payed_integral = src.payed_integral;
        this.user_id = src.user_id;
        this.yhq_code_id = src.yhq_code_id;
        this.t_u_id = src.t_u_id;
        this.user_level = src.user_level;
        this.phone = src.phone;
        this.addr_id = src.addr_id;
        this.area = src.area;
        this.city = src.city;
        this.district = src.district;
        this.address = src.address;
        this.remark = src.remark;
        this.pay_status = src.pay_status;
        this.pay_time = src.pay_time;
        this.od_status = src.od_status;
        this.service_status = src.service_status;
        this.create_time = src.create_time;
        this.send_status = src.send_status;
        this.send_time = src.send_time;
        this.recive_time = src.recive_time;
        this.complete_time = src.complete_time;
        this.close_time = src.close_time;
        this.cancel_time = src.cancel_time;
        this.recive_remark = src.recive_remark;
        this.complete_remark = src.complete_remark;
        this.close_remark = src.close_remark;
        this.cancel_remark = src.cancel_remark;
        this.operator = src.operator;
        this.update_time = src.update_time;
        this.is_invoice = src.is_invoice;
        this.product_integral = src.product_integral;
        this.recive_name = src.recive_name;
        this.product_type = src.product_type;
        this.delete_front = src.delete_front;
        this.delete_back = src.delete_back;
    }

}
