/*
 * Holds the latest GMRewardAd for an activity. Loads report to the callback fixed at construction,
 * and getGMRewardAd hands the ad to the caller to show. The print helpers only log, and destroy
 * releases the current ad.
 */
package com.game.manage;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

/**
 * Rewarded-video helper: each load creates a new ad for the unit id and reports to the stored
 * callback.
 */
public class AdRewardManager {
    private static final String TAG = "AdRewardManager";

    private final Activity mActivity;
    private final GMRewardedAdLoadCallback mGMRewardedAdLoadCallback;
    // Loads may come from the WebView bridge thread.
    private volatile GMRewardAd mGMRewardAd;

    public AdRewardManager(Activity activity, GMRewardedAdLoadCallback callback) {
        mActivity = activity;
        mGMRewardedAdLoadCallback = callback;
    }

    public GMRewardAd getGMRewardAd() {
        return mGMRewardAd;
    }

    public void loadAdWithCallback(String adUnitId, int orientation) {
        Log.d(TAG, "load " + adUnitId + ", orientation " + orientation);
        // Built in a local and published before loadAd, so a reader of the volatile field sees the
        // new ad, and this call still loads the ad it created even if another load replaces the
        // field in the meantime.
        GMRewardAd ad = new GMRewardAd(mActivity, adUnitId);
        mGMRewardAd = ad;
        ad.loadAd(mGMRewardedAdLoadCallback);
    }

    public void printLoadAdInfo() {
        if (mGMRewardAd != null) {
            Log.d(TAG, "loaded, ready: " + mGMRewardAd.isReady());
        }
    }

    public void printLoadFailAdnInfo() {
        Log.d(TAG, "load fail info: none");
    }

    public void printShowAdInfo() {
        if (mGMRewardAd == null) {
            return;
        }
        GMAdEcpmInfo info = mGMRewardAd.getShowEcpm();
        if (info != null) {
            Log.d(TAG, "show: " + info.getAdNetworkPlatformName() + " " + info.getAdNetworkRitId()
                    + " " + info.getRequestId() + " ecpm " + info.getPreEcpm());
        }
    }

    /**
     * Does not clear the field, so the destroyed ad stays reachable through getGMRewardAd.
     */
    public void destroy() {
        if (mGMRewardAd != null) {
            mGMRewardAd.destroy();
        }
    }
}
