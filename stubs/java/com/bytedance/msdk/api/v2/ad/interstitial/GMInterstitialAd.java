/** Stand-in for GroMore's GMInterstitialAd (com.bytedance.msdk, not served by any registry): a placeholder interstitial. */
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMBaseAd;

public class GMInterstitialAd extends GMBaseAd {
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /** Reports onInterstitialLoad, or onInterstitialLoadFail. */
    public void loadAd(GMInterstitialAdLoadCallback callback) {
        AdError error = loadError();
        post(() -> {
            if (error != null) {
                callback.onInterstitialLoadFail(error);
                return;
            }
            ready = true;
            callback.onInterstitialLoad();
        });
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Reports show, then closed. */
    public void showAd(Activity activity) {
        // The activity argument is ignored and nothing is displayed, unlike GroMore, which shows
        // the interstitial in that activity.
        ready = false;
        post(listener::onInterstitialShow);
        post(listener::onInterstitialClosed);
    }
}
