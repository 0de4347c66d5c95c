/** Stand-in for RangersAppLog's GameReportHelper (com.bytedance.applog, not served by any registry): logs each event. */
package com.bytedance.applog;

import android.util.Log;

/**
 * Only logs, unlike RangersAppLog, which reports these as analytics events; none of them reach
 * AppLog.sentEvents().
 */
public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    public static void onEventRegister(String method, boolean success) {
        Log.d(TAG, "register " + method + " " + success);
    }

    public static void onEventLogin(String method, boolean success) {
        Log.d(TAG, "login " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        Log.d(TAG, "purchase " + type + " " + name + " " + id + " " + num + " " + channel + " "
                + currency + " " + success + " " + amount);
    }
}
