/**
 * Stand-in for Pangle's TTAdNative (com.bytedance.sdk.openadsdk, not served by any registry): the
 * splash load result is posted to the main looper; before TTAdSdk.init it is onError.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /**
     * The timeout argument is ignored and onTimeout is never called in this stub, unlike Pangle,
     * where a splash load that takes longer than timeout milliseconds reports onTimeout.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        Log.d("TTAdNative", "loadSplashAd " + slot.codeId);
        if (!TTAdSdk.started) {
            handler.post(() -> listener.onError(-1, "TTAdSdk not initialized"));
            return;
        }
        handler.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }
}
