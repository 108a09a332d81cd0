/*
 * Holds one set of aggregate figures: an "all" trio plus five prefixed groups (zs, bj, hj, by,
 * pt), each trio being a count (Integer), a money amount (Double) and an integral amount
 * (Integer). There is no logic beyond getters and setters. Nothing here derives the all-figures
 * from the groups or checks that they add up, so the code that fills the object decides whether
 * they agree. Every field is boxed and starts as null, so an unset figure reads back as null, not
 * zero.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and adding,
 * removing or retyping a field makes older serialized copies fail to deserialize.
 */
public class TCustomData implements Serializable {
    /**
     * The all-trio is stored, not computed, so reading getAllNum never sums zsNum, bjNum and the
     * rest.
     */
    private Integer allNum;
    /**
     * Money values are binary floating point, so for example 0.1 plus 0.2 stored here reads back
     * as 0.30000000000000004.
     */
    private Double allMoney;
    private Integer allIntegral;
    /**
     * Each group repeats the same Num, Money, Integral shape, so a new group needs all three
     * fields and their six accessors to stay parallel with the others.
     */
    private Integer zsNum;
    private Double zsMoney;
    private Integer zsIntegral;
    private Integer bjNum;
    private Double bjMoney;
    private Integer bjIntegral;
    private Integer hjNum;
    private Double hjMoney;
    private Integer hjIntegral;
    private Integer byNum;
    private Double byMoney;
    private Integer byIntegral;
    private Integer ptNum;
    private Double ptMoney;
    private Integer ptIntegral;

    /**
     * Getters hand back the boxed value as stored, so assigning an unset one to an int or double
     * throws NullPointerException on unboxing.
     */
    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }

    public Double getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(Double allMoney) {
        this.allMoney = allMoney;
    }

    public Integer getAllIntegral() {
        return allIntegral;
    }

    public void setAllIntegral(Integer allIntegral) {
        this.allIntegral = allIntegral;
    }

    public Integer getZsNum() {
        return zsNum;
    }

    public void setZsNum(Integer zsNum) {
        this.zsNum = zsNum;
    }

    public Double getZsMoney() {
        return zsMoney;
    }

    public void setZsMoney(Double zsMoney) {
        this.zsMoney = zsMoney;
    }

    public Integer getZsIntegral() {
        return zsIntegral;
    }

    public void setZsIntegral(Integer zsIntegral) {
        this.zsIntegral = zsIntegral;
    }

    public Integer getBjNum() {
        return bjNum;
    }

    public void setBjNum(Integer bjNum) {
        this.bjNum = bjNum;
    }

    public Double getBjMoney() {
        return bjMoney;
    }

    public void setBjMoney(Double bjMoney) {
        this.bjMoney = bjMoney;
    }

    public Integer getBjIntegral() {
        return bjIntegral;
    }

    public void setBjIntegral(Integer bjIntegral) {
        this.bjIntegral = bjIntegral;
    }

    public Integer getHjNum() {
        return hjNum;
    }

    public void setHjNum(Integer hjNum) {
        this.hjNum = hjNum;
    }

    public Double getHjMoney() {
        return hjMoney;
    }

    public void setHjMoney(Double hjMoney) {
        this.hjMoney = hjMoney;
    }

    public Integer getHjIntegral() {
        return hjIntegral;
    }

    public void setHjIntegral(Integer hjIntegral) {
        this.hjIntegral = hjIntegral;
    }

    public Integer getByNum() {
        return byNum;
    }

    public void setByNum(Integer byNum) {
        this.byNum = byNum;
    }

    public Double getByMoney() {
        return byMoney;
    }

    public void setByMoney(Double byMoney) {
        this.byMoney = byMoney;
    }

    public Integer getByIntegral() {
        return byIntegral;
    }

    public void setByIntegral(Integer byIntegral) {
        this.byIntegral = byIntegral;
    }

    public Integer getPtNum() {
        return ptNum;
    }

    public void setPtNum(Integer ptNum) {
        this.ptNum = ptNum;
    }

    public Double getPtMoney() {
        return ptMoney;
    }

    public void setPtMoney(Double ptMoney) {
        this.ptMoney = ptMoney;
    }

    public Integer getPtIntegral() {
        return ptIntegral;
    }

    public void setPtIntegral(Integer ptIntegral) {
        this.ptIntegral = ptIntegral;
    }
}
