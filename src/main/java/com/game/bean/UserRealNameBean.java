/*
 * Serialized as the real-name request body; both fields go out as given, null if unset, and
 * nothing here checks the card number's format.
 */
package com.game.bean;

/**
 * Real-name request body: {"realName", "cardNo"}.
 */
public class UserRealNameBean {
    private String realName;
    private String cardNo;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
