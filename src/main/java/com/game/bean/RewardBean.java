/*
 * Prize entry read from the system settings reply, one per wheel sector; it holds only text and
 * does no validation.
 */
package com.game.bean;

/**
 * One lucky-wheel prize from the system settings. rewardKey is the 1-based sector ("1".."6") and
 * matches UserLotteryBean.lotteryKey; rewardIcon is a mipmap name.
 */
public class RewardBean {
    /**
     * Text, not a number, so "1" and "01" are different keys.
     */
    private String rewardKey;
    private String rewardName;
    /**
     * A resource name, not a resource id, so callers must look it up at runtime.
     */
    private String rewardIcon;

    public String getRewardKey() {
        return rewardKey;
    }

    public void setRewardKey(String rewardKey) {
        this.rewardKey = rewardKey;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getRewardIcon() {
        return rewardIcon;
    }

    public void setRewardIcon(String rewardIcon) {
        this.rewardIcon = rewardIcon;
    }
}
