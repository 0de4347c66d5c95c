/**
 * Stand-in for GroMore (com.bytedance.msdk, not served by any registry): what the placeholder ads
 * share. Results are posted to the main looper, never run inside the caller, and dropped once the
 * ad is destroyed.
 */
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.UUID;

public abstract class GMBaseAd {
    protected final Activity activity;
    protected boolean ready;
    private boolean destroyed;
    private final GMAdEcpmInfo ecpmInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        ecpmInfo = new GMAdEcpmInfo("pangle", adUnitId, UUID.randomUUID().toString(), 1, "100.0");
    }

    /** The test's load error, or null when loads succeed. */
    protected AdError loadError() {
        return GMMediationAdSdk.testLoadError;
    }

    protected void post(Runnable r) {
        handler.post(() -> {
            if (!destroyed) {
                r.run();
            }
        });
    }

    protected View placeholderView() {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        return view;
    }

    /** True after a load until the ad is shown. */
    public boolean isReady() {
        return ready;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
