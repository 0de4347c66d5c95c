/*
 * Carries two string ids, id and userAddressId, through plain accessors; both stay null until
 * their setters run.
 */
package com.game.bean;

public class ReAddressBean {
    /**
     * 地址id
     */
    String id;
    /**
     * 收货地址id
     */
    String userAddressId;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public String getUserAddressId() {
        return userAddressId;
    }
}
