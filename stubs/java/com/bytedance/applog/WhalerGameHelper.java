/**
 * Stand-in for RangersAppLog's WhalerGameHelper (com.bytedance.applog, not served by any registry):
 * logs each ad event. The map parameter takes HashMap<String, Object> and HashMap<String, String> alike.
 */
package com.bytedance.applog;

import android.util.Log;

import java.util.HashMap;

public class WhalerGameHelper {
    private static final String TAG = "WhalerGameHelper";

    public static void adShow(String adType, String adPositionType, String adPosition, HashMap<String, ?> params) {
        Log.d(TAG, "adShow " + adType + " " + adPositionType + " " + adPosition + " " + params);
    }

    public static void adButtonClick(String adType, String adPositionType, String adPosition, HashMap<String, ?> params) {
        Log.d(TAG, "adButtonClick " + adType + " " + adPositionType + " " + adPosition + " " + params);
    }

    public static void adShowEnd(String adType, String adPositionType, String adPosition, String result,
                                 HashMap<String, ?> params) {
        Log.d(TAG, "adShowEnd " + adType + " " + adPositionType + " " + adPosition + " " + result + " " + params);
    }
}
