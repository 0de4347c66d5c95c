/*
 * An immutable one-field message whose action string is its whole payload.
 */
package com.game.event;

/** EventBus message for MainActivity (and WheelActivity); action is a String code. */
public class MainEvent {
    private final String action;

    public MainEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
