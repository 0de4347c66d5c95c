/*
 * Runs once per process before any activity starts, and everything that reads getAppContext(),
 * including MMKVHelper and UserManager, depends on onCreate having run first.
 */
package com.game;

import android.app.Application;
import android.content.Context;

import com.game.config.GMAdManagerHolder;
import com.game.manage.MMKVHelper;

/**
 * Keeps the application context for getAppContext() and does the libraries' init. The ad SDK
 * starts here only on launches after privacy consent; the first run starts it on "agree".
 */
public class GameApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the MMKVHelper read below, which opens its preferences through
        // getAppContext().
        appContext = getApplicationContext();
        dev.utils.DevUtils.init(this);
        // utilcodex normally registers itself through a merged manifest provider; there is none here.
        com.blankj.utilcode.util.Utils.init(this);
        if (!MMKVHelper.Companion.getAppFirstRun()) {
            GMAdManagerHolder.init(this);
        }
    }
}
