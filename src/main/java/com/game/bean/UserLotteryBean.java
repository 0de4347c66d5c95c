/*
 * Data holder for one draw reply, bound field by field from JSON with no checks of its own.
 */
package com.game.bean;

/**
 * Result of one draw: the prize's sector key ("1".."6"), its name and the draws left.
 */
public class UserLotteryBean {
    private String lotteryKey;
    private String lotteryName;
    /**
     * A primitive int, so a reply without this field reads as 0 draws left.
     */
    private int lotteryNum;

    public String getLotteryKey() {
        return lotteryKey;
    }

    public void setLotteryKey(String lotteryKey) {
        this.lotteryKey = lotteryKey;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public int getLotteryNum() {
        return lotteryNum;
    }

    public void setLotteryNum(int lotteryNum) {
        this.lotteryNum = lotteryNum;
    }
}
