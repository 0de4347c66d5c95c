/*
 * Carries an action string and, when built with the two-argument constructor, one address; the
 * one-argument form leaves getAddressItem() null, and neither value can change after construction.
 */
package com.game.event;

import com.game.bean.AddressBean;

/** EventBus message for the address screens, optionally carrying one address. */
public class AddressEvent {
    private final String action;
    private AddressBean addressItem;

    public AddressEvent(String action) {
        this.action = action;
    }

    public AddressEvent(String action, AddressBean addressItem) {
        this.action = action;
        this.addressItem = addressItem;
    }

    public String getAction() {
        return action;
    }

    public AddressBean getAddressItem() {
        return addressItem;
    }
}
