/*
 * Guards ad SDK start-up so that GameApplication and the consent flow can both call init without
 * starting the SDKs twice.
 */
package com.game.config;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDKs (GroMore mediation and Pangle) once per process.
 */
public class GMAdManagerHolder {
    // Placeholder: the stand-in ad network takes any id.
    private static final String AD_APP_ID = "game-ad-app";

    private static boolean started;

    public static synchronized void init(Context context) {
        if (started) {
            return;
        }
        // Set before the SDK calls, so a failed initialize is never retried in this process.
        started = true;
        Context appContext = context.getApplicationContext();
        GMMediationAdSdk.initialize(appContext, AD_APP_ID);
        TTAdSdk.init(appContext, AD_APP_ID);
    }
}
