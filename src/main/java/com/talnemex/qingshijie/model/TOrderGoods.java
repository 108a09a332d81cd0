/*
 * Describes one goods line of an order: product and spec ids as Strings, two spec name/item pairs
 * with their ids, a quantity, a unit price and a total fee. It only stores values and computes
 * nothing. total_fee is kept apart from the other two, so setting product_num 3 and unit_price 2.5
 * leaves total_fee null until 7.5 is set explicitly. There are exactly two spec slots, so a third
 * spec dimension would need new fields.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

public class TOrderGoods implements Serializable{
	/**
	 * product_id and pro_spec_id are Strings here, unlike the Integer ids in TOrder, so matching
	 * them needs a conversion.
	 */
	private String product_id;
	private String pro_spec_id;
    /**
     * The 1 and 2 suffixes pair fields by position: spec_name1, spec_item1, name1_id and item1_id
     * describe the first spec and the 2-fields the second, and setting one does not fill its
     * partners.
     */
    private String spec_name1;
    private String spec_name2;
    private String spec_item1;
    private String spec_item2;
    private String name1_id;
    private String name2_id;
    private String item1_id;
    private String item2_id;

	/**
	 * product_num is a nullable Integer with no lower bound here, so zero or negative quantities
	 * are stored unchanged.
	 */
	private Integer product_num;
	/**
	 * unit_price and total_fee are Doubles, so a product like 3 × 0.1 gives 0.30000000000000004
	 * rather than an exact amount.
	 */
	private Double unit_price;
	private Double total_fee;
	
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getPro_spec_id() {
		return pro_spec_id;
	}
	public void setPro_spec_id(String pro_spec_id) {
		this.pro_spec_id = pro_spec_id;
	}

    public String getSpec_name1() {
        return spec_name1;
    }

    public void setSpec_name1(String spec_name1) {
        this.spec_name1 = spec_name1;
    }

    public String getSpec_name2() {
        return spec_name2;
    }

    public void setSpec_name2(String spec_name2) {
        this.spec_name2 = spec_name2;
    }

    public String getSpec_item1() {
        return spec_item1;
    }

    public void setSpec_item1(String spec_item1) {
        this.spec_item1 = spec_item1;
    }

    public String getSpec_item2() {
        return spec_item2;
    }

    public void setSpec_item2(String spec_item2) {
        this.spec_item2 = spec_item2;
    }

    public String getName1_id() {
        return name1_id;
    }

    public void setName1_id(String name1_id) {
        this.name1_id = name1_id;
    }

    public String getName2_id() {
        return name2_id;
    }

    public void setName2_id(String name2_id) {
        this.name2_id = name2_id;
    }

    public String getItem1_id() {
        return item1_id;
    }

    public void setItem1_id(String item1_id) {
        this.item1_id = item1_id;
    }

    public String getItem2_id() {
        return item2_id;
    }

    public void setItem2_id(String item2_id) {
        this.item2_id = item2_id;
    }

    public Integer getProduct_num() {
		return product_num;
	}
	public void setProduct_num(Integer product_num) {
		this.product_num = product_num;
	}
	public Double getUnit_price() {
		return unit_price;
	}
	public void setUnit_price(Double unit_price) {
		this.unit_price = unit_price;
	}
	public Double getTotal_fee() {
		return total_fee;
	}
	public void setTotal_fee(Double total_fee) {
		this.total_fee = total_fee;
	}
}
