/*
 * A process-wide singleton holding one string; each set replaces the previous value, and nothing
 * is persisted or synchronized.
 */
package com.game.utils;

/**
 * The last recorded ad-load error, shown on the app info screen (null when none).
 */
public class ErrorUtils {
    public static final ErrorUtils INSTANCE = new ErrorUtils();

    private String adError;

    private ErrorUtils() {
    }

    public String getAdError() {
        return adError;
    }

    public void setAdError(String adError) {
        this.adError = adError;
    }
}
