/**
 * Stand-in for GroMore's GMRewardAd (com.bytedance.msdk, not served by any registry): a placeholder
 * rewarded video that is "watched" to the end as soon as it is shown.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMBaseAd;

import java.util.HashMap;
import java.util.Map;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /** Reports onRewardVideoAdLoad then onRewardVideoCached, or onRewardVideoLoadFail. */
    public void loadAd(GMRewardedAdLoadCallback callback) {
        AdError error = loadError();
        post(() -> {
            if (error != null) {
                callback.onRewardVideoLoadFail(error);
                return;
            }
            ready = true;
            callback.onRewardVideoAdLoad();
            post(callback::onRewardVideoCached);
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /** Reports show, reward verified (custom data adnName "pangle"), video complete and closed. */
    public void showRewardAd(Activity activity) {
        ready = false;
        GMRewardedAdListener l = listener;
        Map<String, Object> customData = new HashMap<>();
        customData.put("adnName", "pangle");
        post(l::onRewardedAdShow);
        post(() -> l.onRewardVerify(new RewardItem(customData)));
        post(l::onVideoComplete);
        post(l::onRewardedAdClosed);
    }
}
