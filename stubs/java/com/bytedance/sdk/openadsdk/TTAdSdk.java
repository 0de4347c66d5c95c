/** Stand-in for Pangle's TTAdSdk (com.bytedance.sdk.openadsdk, not served by any registry): a placeholder splash network. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    static volatile boolean started;

    public static void init(Context context, String appId) {
        Log.d("TTAdSdk", "init " + appId);
        started = true;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
