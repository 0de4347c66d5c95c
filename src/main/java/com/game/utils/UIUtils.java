/*
 * A static device-identity helper whose result is a constant, so it cannot tell devices apart.
 */
package com.game.utils;

import android.content.Context;

public class UIUtils {

    /** Apps cannot read the IMEI on API 29+, so this is always "" (and needs no permission). */
    public static String getImei(Context context) {
        return "";
    }
}
