/*
 * The static Companion instance holds every accessor. Each call opens the preferences file through
 * GameApplication's context, so none may run before GameApplication.onCreate. Writes use apply, so
 * reads in the same process see a new value at once while the disk write happens later.
 */
package com.game.manage;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.GameApplication;

/**
 * App flags, read from Java as MMKVHelper.Companion.x() like the Kotlin companion it replaces.
 * MMKV's native library cannot load on the JVM, so the values live in SharedPreferences.
 */
public class MMKVHelper {
    public static final Companion Companion = new Companion();

    public static class Companion {
        private static final String PREFS_NAME = "mmkv_helper";
        private static final String KEY_APP_FIRST_RUN = "appFirstRun";
        private static final String KEY_ALI_CHECK_COUNT = "aliCheckCount";

        private Companion() {
        }

        private SharedPreferences prefs() {
            return GameApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        /** True until privacy consent is given. */
        public boolean getAppFirstRun() {
            // Defaults to true, so a fresh install, or one whose data was cleared, counts as a
            // first run.
            return prefs().getBoolean(KEY_APP_FIRST_RUN, true);
        }

        public void setAppFirstRun(boolean appFirstRun) {
            prefs().edit().putBoolean(KEY_APP_FIRST_RUN, appFirstRun).apply();
        }

        /** Counts its own calls: each call adds one and returns the new count. */
        public synchronized int getAliCheckCount() {
            // The read and the write sit in one synchronized method, so two callers never get the
            // same count; the first call returns 1 and the next returns 2.
            int count = prefs().getInt(KEY_ALI_CHECK_COUNT, 0) + 1;
            prefs().edit().putInt(KEY_ALI_CHECK_COUNT, count).apply();
            return count;
        }
    }
}
