/*
 * Holds one yhq record for a user: its own id alongside yhq_id, user_id and yhq_tb_Id, plus code
 * and name, money amounts, a rate, usage limits and counters, a time window and audit times. It
 * has only getters and setters. No setter validates, converts or trims, so every value is stored
 * exactly as given, and all fields are boxed or String and start as null.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

public class TMyYhq implements Serializable{
	private Integer id;
	/**
	 * id, yhq_id and yhq_tb_Id are three separate fields with no link kept between them here, so
	 * each caller chooses which identifier it reads or writes.
	 */
	private Integer yhq_id;
	private Integer user_id;
	private Integer yhq_tb_Id;//与order关联的优惠券id
	private String code;
	private String name;
	private Integer give_num;
	private Integer type;
	/**
	 * base_money, extend_money, use_money and random_price are nullable Doubles, so arithmetic on
	 * them needs a null check before unboxing and carries floating-point rounding.
	 */
	private Double base_money;
	private Double extend_money;
	/**
	 * rate is a bare Integer with no scale or range enforced here.
	 */
	private Integer rate;
	/**
	 * yhq_Status and status are distinct fields; setting one leaves the other unchanged.
	 */
	private Integer yhq_Status;
	
	private Integer use_condition;
	private Double use_money;
	private Double random_price;//随机金额下限
	/**
	 * user_level is a String here, while TOrder keeps user_level as an Integer, so moving the
	 * value between the two needs an explicit conversion.
	 */
	private String  user_level;
	private Integer allow_num;	
	/**
	 * start_time and end_time are plain Strings; nothing here parses them or checks that start
	 * precedes end, and comparing them as text only orders correctly when both share one
	 * fixed-width format.
	 */
	private String start_time;
	private String end_time;
	
	private Integer use_product;
	private Integer status;
	/**
	 * give_num, allow_num, get_num and used_num are independent counters; no setter keeps used_num
	 * at or below get_num, or get_num at or below allow_num.
	 */
	private Integer get_num;
	private Integer used_num;
	
	private String create_time;
	private String update_time;
	private String content;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getYhq_id() {
		return yhq_id;
	}

	public void setYhq_id(Integer yhq_id) {
		this.yhq_id = yhq_id;
	}

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

	public Integer getYhq_tb_Id() {
		return yhq_tb_Id;
	}

	public void setYhq_tb_Id(Integer yhq_tb_Id) {
		this.yhq_tb_Id = yhq_tb_Id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getGive_num() {
		return give_num;
	}

	public void setGive_num(Integer give_num) {
		this.give_num = give_num;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Double getBase_money() {
		return base_money;
	}

	public void setBase_money(Double base_money) {
		this.base_money = base_money;
	}

	public Double getExtend_money() {
		return extend_money;
	}

	public void setExtend_money(Double extend_money) {
		this.extend_money = extend_money;
	}

	public Integer getRate() {
		return rate;
	}

	public void setRate(Integer rate) {
		this.rate = rate;
	}

	public Integer getYhq_Status() {
		return yhq_Status;
	}

	public void setYhq_Status(Integer yhq_Status) {
		this.yhq_Status = yhq_Status;
	}

	public Integer getUse_condition() {
		return use_condition;
	}

	public void setUse_condition(Integer use_condition) {
		this.use_condition = use_condition;
	}

	public Double getUse_money() {
		return use_money;
	}

	public void setUse_money(Double use_money) {
		this.use_money = use_money;
	}

	public Double getRandom_price() {
		return random_price;
	}

	public void setRandom_price(Double random_price) {
		this.random_price = random_price;
	}

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public Integer getAllow_num() {
		return allow_num;
	}

	public void setAllow_num(Integer allow_num) {
		this.allow_num = allow_num;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public Integer getUse_product() {
		return use_product;
	}

	public void setUse_product(Integer use_product) {
		this.use_product = use_product;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getGet_num() {
		return get_num;
	}

	public void setGet_num(Integer get_num) {
		this.get_num = get_num;
	}

	public Integer getUsed_num() {
		return used_num;
	}

	public void setUsed_num(Integer used_num) {
		this.used_num = used_num;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
