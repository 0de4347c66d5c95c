/*
 * Pairs an exchange goods id with the chosen address id for one exchange. Both are strings and
 * stay null until their setters run.
 */
package com.game.bean;

public class ExChangeBean {

    /**
     * 商品id
     */
    private String exchangeGoodsId;
    /**
     * 用户收货地址id
     */
    private String userAddressId;

    public String getExchangeGoodsId() {
        return exchangeGoodsId;
    }

    public String getUserAddressId() {
        return userAddressId;
    }

    public void setExchangeGoodsId(String exchangeGoodsId) {
        this.exchangeGoodsId = exchangeGoodsId;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }
}
