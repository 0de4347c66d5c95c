package dev.utils.app;

import android.os.Build;

/** Stand-in for DevApp's DeviceUtils (library not served by any registry): Build fields. */
public final class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
