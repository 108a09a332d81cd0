/*
 * Holds a user profile as Serializable data. Most fields can only be read. Name, nick_name, sex
 * and e_mail have both a getter and a setter; login_pwd can only be written, and payPwd can only
 * be read.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A user.
 */
public class TUser implements Serializable {
    private Integer id;
    private String name;
    private String nick_name;
    private String user_phone;
    private String head_img;
    /**
     * Boxed, so an unset sex is null, and setSex accepts null as well.
     */
    private Integer sex;
    /**
     * Kept as a String, so this class enforces no date format.
     */
    private String birthday;
    private String id_card;
    private String e_mail;
    private Integer user_level;
    private String invite_code;
    /**
     * Boxed id, null when the user has no superior.
     */
    private Integer superior_id;
    private String higher_up_name;
    private String higher_up_phone;
    private String login_pwd;
    /**
     * WithdrawDepositActivity.submit and AccountWithSafeActivity.toPayPwd check this value with
     * TextUtils.isEmpty; null or "" sends the user to ForgetPayPwdActivity with haspwd 0.
     */
    private String payPwd;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getHead_img() {
        return head_img;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getId_card() {
        return id_card;
    }

    public String getE_mail() {
        return e_mail;
    }

    public void setE_mail(String e_mail) {
        this.e_mail = e_mail;
    }

    public Integer getUser_level() {
        return user_level;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public Integer getSuperior_id() {
        return superior_id;
    }

    public String getHigher_up_name() {
        return higher_up_name;
    }

    public String getHigher_up_phone() {
        return higher_up_phone;
    }

    /**
     * The only write access to the login password; no getter exists, so the value cannot be read
     * back through this class.
     */
    public void setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
    }

    public String getPayPwd() {
        return payPwd;
    }
}
