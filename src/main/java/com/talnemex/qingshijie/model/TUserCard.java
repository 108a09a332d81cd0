/*
 * One bank card: id, bank name, card number and a card type code. WithdrawDepositActivity receives
 * it as a Serializable extra and sends its id with a withdrawal.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * A bank card of the user.
 */
public class TUserCard implements Serializable {
    private Integer id;
    private String bank;
    private String card_no;
    private Integer card_type;

    public Integer getId() {
        return id;
    }

    public String getBank() {
        return bank;
    }

    public String getCard_no() {
        return card_no;
    }

    public Integer getCard_type() {
        return card_type;
    }
}
