/*
 * Formats dates, making a new formatter on each call so that no SimpleDateFormat, which is not
 * thread-safe, is ever shared.
 */
package com.game.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Epoch milliseconds as "yyyy-MM-dd" in the device's time zone. */
    public static String getYMD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
