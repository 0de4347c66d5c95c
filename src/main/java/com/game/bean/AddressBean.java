/*
 * Plain holder for one receiving address. AddressAdapter compares id with the selected address id
 * and shows the default marker only when defaultStatus equals 1. The fields are package-private,
 * so other classes in com.game.bean can reach them without the accessors.
 */
package com.game.bean;

/**
 * One receiving address. An unset defaultStatus stays 0, meaning not default.
 */
public class AddressBean {
    /**
     * 地址id
     */
    String id;
    /**
     * 是否设置默认 0否 1是
     */
    int defaultStatus;
    /**
     * 收货地址
     */
    String receiveAddress;
    /**
     * 收货人
     */
    String receiveName;
    /**
     * 收货人联系方式
     */
    String receiveTel;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * AddressAdapter calls equals on this value, so a null id throws there.
     */
    public String getId() {
        return id;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveTel() {
        return receiveTel;
    }
}
