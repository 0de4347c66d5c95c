/** Stand-in for GroMore's Logger (com.bytedance.msdk, not served by any registry): android.util.Log. */
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
