/** Stand-in for GroMore's GMInterstitialAdLoadCallback (com.bytedance.msdk, not served by any registry). */
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdLoadCallback {
    void onInterstitialLoad();

    void onInterstitialLoadFail(AdError adError);
}
