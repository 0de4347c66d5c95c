/*
 * Wraps one GMBannerAd at a time for an activity. loadAdWithCallback replaces the current banner,
 * and the listener and load callback given at construction then receive the SDK's events.
 * getBannerAd exposes the banner so the caller can display it. The print methods only log and do
 * nothing before the first load, and destroy releases only the most recent banner.
 */
package com.game.manage;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;

/**
 * Banner helper: each load creates a new banner for the unit id with the stored listener and
 * reports to the stored callback.
 */
public class AdBannerManager {
    private static final String TAG = "AdBannerManager";

    private final Activity mActivity;
    private final GMBannerAdLoadCallback mGMBannerAdLoadCallback;
    private final GMBannerAdListener mAdBannerListener;
    private GMBannerAd mBannerViewAd;

    public AdBannerManager(Activity activity, GMBannerAdLoadCallback callback, GMBannerAdListener listener) {
        mActivity = activity;
        mGMBannerAdLoadCallback = callback;
        mAdBannerListener = listener;
    }

    public GMBannerAd getBannerAd() {
        return mBannerViewAd;
    }

    public void loadAdWithCallback(String adUnitId) {
        Log.d(TAG, "load " + adUnitId);
        // Replaces any earlier banner without destroying it, so only the newest one is reachable
        // through destroy().
        mBannerViewAd = new GMBannerAd(mActivity, adUnitId);
        // The listener is attached before loadAd, so the banner already has it when the load
        // starts.
        mBannerViewAd.setAdBannerListener(mAdBannerListener);
        mBannerViewAd.loadAd(mGMBannerAdLoadCallback);
    }

    public void printLoadAdInfo() {
        if (mBannerViewAd != null) {
            Log.d(TAG, "loaded, ready: " + mBannerViewAd.isReady());
        }
    }

    public void printLoadFailAdnInfo() {
        Log.d(TAG, "load fail info: none");
    }

    public void printShowAdInfo() {
        if (mBannerViewAd == null) {
            return;
        }
        // The SDK may return no eCPM info, and then nothing is logged.
        GMAdEcpmInfo info = mBannerViewAd.getShowEcpm();
        if (info != null) {
            Log.d(TAG, "show: " + info.getAdNetworkPlatformName() + " " + info.getAdNetworkRitId()
                    + " " + info.getRequestId() + " ecpm " + info.getPreEcpm());
        }
    }

    /**
     * mBannerViewAd is not cleared, so getBannerAd still returns the destroyed banner.
     */
    public void destroy() {
        if (mBannerViewAd != null) {
            mBannerViewAd.destroy();
        }
    }
}
