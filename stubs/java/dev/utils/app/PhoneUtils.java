package dev.utils.app;

import android.provider.Settings;

import dev.utils.DevUtils;

/** Stand-in for DevApp's PhoneUtils (library not served by any registry). */
public final class PhoneUtils {

    public static String getAndroidId() {
        return Settings.Secure.getString(DevUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
