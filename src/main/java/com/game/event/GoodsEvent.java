/*
 * Each constructor fills at most one payload and leaves the other getter returning null, so a
 * receiver must know from the action which getter holds data. With the one-argument constructor
 * both getters return null.
 */
package com.game.event;

import com.game.bean.AddressBean;
import com.game.bean.GoodsItem;

import java.util.List;

/** EventBus message for GoodsActivity: a list of addresses or a goods item, or neither. */
public class GoodsEvent {
    private final String action;
    private List<AddressBean> addressList;
    private GoodsItem goodsItem;

    public GoodsEvent(String action) {
        this.action = action;
    }

    /**
     * Keeps the list reference as given, so later changes to that list show up here.
     */
    public GoodsEvent(String action, List<AddressBean> addressList) {
        this.action = action;
        this.addressList = addressList;
    }

    public GoodsEvent(String action, GoodsItem goodsItem) {
        this.action = action;
        this.goodsItem = goodsItem;
    }

    public String getAction() {
        return action;
    }

    public List<AddressBean> getAddressList() {
        return addressList;
    }

    public GoodsItem getGoodsItem() {
        return goodsItem;
    }
}
