/*
 * An immutable action plus an optional ResponseBase; subscribers can read code, msg and data only
 * for actions posted with the two-argument constructor.
 */
package com.game.event;

import com.game.base.ResponseBase;

/** EventBus message for MineActivity, optionally carrying a server response. */
public class MineEvent {
    private final String action;
    private ResponseBase responseBase;

    public MineEvent(String action) {
        this.action = action;
    }

    public MineEvent(String action, ResponseBase responseBase) {
        this.action = action;
        this.responseBase = responseBase;
    }

    public String getAction() {
        return action;
    }

    /** Null when posted without a response. */
    public ResponseBase getResponseBase() {
        return responseBase;
    }
}
