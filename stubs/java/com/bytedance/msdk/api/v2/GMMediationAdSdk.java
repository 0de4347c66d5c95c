/**
 * Stand-in for GroMore's GMMediationAdSdk (com.bytedance.msdk, not served by any registry): a plain
 * ad network whose ads are placeholders. setTestLoadError is for tests only.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.AdError;

public class GMMediationAdSdk {
    static volatile AdError testLoadError;

    public static void initialize(Context context, String appId) {
        Log.d("GMMediationAdSdk", "initialize " + appId);
    }

    /** The OAID; there is none here. */
    public static String getZbh(Context context) {
        return "";
    }

    /** Tests only: every load from now on fails with this error; null restores normal loads. */
    public static void setTestLoadError(AdError error) {
        testLoadError = error;
    }
}
