/*
 * An immutable message: its single action string is set once and there is no other payload.
 */
package com.game.event;

/** EventBus message for every BaseActivity: "1" means the token expired. */
public class TokenEvent {
    private final String action;

    public TokenEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
