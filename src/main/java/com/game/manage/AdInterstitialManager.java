/*
 * Holds the latest GMInterstitialAd for an activity. Each loadAdWithCallback call builds a new ad
 * and reports load results to the callback given at construction, and getInterstitialAd lets the
 * caller show the ad after a successful load. The print helpers only log, and destroy releases
 * only the most recent ad.
 */
package com.game.manage;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

/**
 * Interstitial helper: each load creates a new ad for the unit id and reports to the stored callback.
 */
public class AdInterstitialManager {
    private static final String TAG = "AdInterstitialManager";

    private final Activity mActivity;
    private final GMInterstitialAdLoadCallback mGMInterstitialAdLoadCallback;
    private GMInterstitialAd mInterstitialAd;

    public AdInterstitialManager(Activity activity, GMInterstitialAdLoadCallback callback) {
        mActivity = activity;
        mGMInterstitialAdLoadCallback = callback;
    }

    public GMInterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    public void loadAdWithCallback(String adUnitId) {
        Log.d(TAG, "load " + adUnitId);
        // Overwrites the reference without destroying an earlier ad.
        mInterstitialAd = new GMInterstitialAd(mActivity, adUnitId);
        mInterstitialAd.loadAd(mGMInterstitialAdLoadCallback);
    }

    public void printLoadAdInfo() {
        if (mInterstitialAd != null) {
            Log.d(TAG, "loaded, ready: " + mInterstitialAd.isReady());
        }
    }

    public void printLoadFailAdnInfo() {
        Log.d(TAG, "load fail info: none");
    }

    public void printShowAdInfo() {
        if (mInterstitialAd == null) {
            return;
        }
        // Null info means there is nothing to report, so nothing is logged.
        GMAdEcpmInfo info = mInterstitialAd.getShowEcpm();
        if (info != null) {
            Log.d(TAG, "show: " + info.getAdNetworkPlatformName() + " " + info.getAdNetworkRitId()
                    + " " + info.getRequestId() + " ecpm " + info.getPreEcpm());
        }
    }

    /**
     * The field is not cleared, so getInterstitialAd can still return the destroyed ad.
     */
    public void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }
}
