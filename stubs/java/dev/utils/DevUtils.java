package dev.utils;

import android.content.Context;

/** Stand-in for DevApp's DevUtils (library not served by any registry): keeps the application context. */
public final class DevUtils {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
