/*
 * Holds a transfer's recipient username and amount, both as Strings, so the amount is kept as text
 * with no numeric parsing or checks.
 */
package com.game.bean;

public class WalletTransfer {
    private String acceptUsername;
    private String transferMoney;

    public void setAcceptUsername(String name) {
        this.acceptUsername = name;
    }

    public void setTransferMoney(String money) {
        this.transferMoney = money;
    }

    public String getAcceptUsername() {
        return acceptUsername;
    }

    public String getTransferMoney() {
        return transferMoney;
    }
}
