/**
 * Stand-in for GroMore's GMBannerAd (com.bytedance.msdk, not served by any registry): the banner is
 * a placeholder view that reports onAdShow each time it is attached to a window.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMBaseAd;

public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /** Reports onAdLoaded once the view exists, or onAdFailedToLoad. */
    public void loadAd(GMBannerAdLoadCallback callback) {
        AdError error = loadError();
        post(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
                return;
            }
            bannerView = placeholderView();
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    post(listener::onAdShow);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            ready = true;
            callback.onAdLoaded();
        });
    }

    /** The placeholder view; null until loaded. */
    public View getBannerView() {
        return bannerView;
    }
}
