/*
 * A singleton INSTANCE whose every method goes through preferences opened from GameApplication's
 * context, so onCreate must have run first. The setters and signOut are synchronized and use
 * apply, so reads see new values at once and the disk write happens later.
 */
package com.game.manage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.game.GameApplication;
import com.game.bean.UserInfo;

/**
 * The logged-in user: token and UserInfo (as JSON text) kept apart in SharedPreferences, so
 * setUserInfo never changes the token. Logged in means a non-empty token.
 */
public class UserManager {
    public static final UserManager INSTANCE = new UserManager();

    private static final String PREFS_NAME = "user_manager";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_INFO = "user_info";

    private UserManager() {
    }

    private SharedPreferences prefs() {
        return GameApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public synchronized void setToken(String token) {
        // Null is stored as "", which isLogin treats as logged out.
        prefs().edit().putString(KEY_TOKEN, token == null ? "" : token).apply();
    }

    /** Null when logged out. */
    public UserInfo getUserInfo() {
        String json = prefs().getString(KEY_USER_INFO, null);
        // The stored JSON is parsed again on each call, so callers get a new object, and changes
        // to it are not saved until setUserInfo.
        return json == null ? null : JSON.parseObject(json, UserInfo.class);
    }

    public synchronized void setUserInfo(UserInfo userInfo) {
        prefs().edit().putString(KEY_USER_INFO, JSON.toJSONString(userInfo)).apply();
    }

    public boolean isLogin() {
        return !getToken().isEmpty();
    }

    public synchronized void signOut() {
        // Removes both keys in one edit; afterwards getToken returns "" and getUserInfo returns
        // null.
        prefs().edit().remove(KEY_TOKEN).remove(KEY_USER_INFO).apply();
    }
}
