/**
 * Stand-in for RangersAppLog's AppLog (com.bytedance.applog, not served by any registry): analytics
 * are not rebuilt. Each call is logged; the events of onEventV3/onEvent are also kept in memory so
 * tests can read them through sentEvents().
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    private static final String TAG = "AppLog";
    private static final String CLIENT_UDID = UUID.randomUUID().toString();
    private static final List<Event> EVENTS = new CopyOnWriteArrayList<>();

    /** One event as received: its name and its parameters as text ("" when none). */
    public static final class Event {
        public final String name;
        public final String params;

        Event(String name, String params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    /** The events received so far in this process, oldest first; tests may clear() it. */
    public static List<Event> sentEvents() {
        return EVENTS;
    }

    private static void record(String name, String params) {
        Log.d(TAG, "event " + name + " " + params);
        EVENTS.add(new Event(name, params));
    }

    public static void init(Context context, InitConfig config) {
        Log.d(TAG, "init " + config);
    }

    public static void setEncryptAndCompress(boolean enable) {
        Log.d(TAG, "setEncryptAndCompress " + enable);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onEventV3(String event) {
        record(event, "");
    }

    public static void onEventV3(String event, JSONObject params) {
        record(event, params == null ? "" : params.toString());
    }

    public static void onEvent(String event, String label) {
        record(event, label == null ? "" : label);
    }

    public static void setUserUniqueID(String id) {
        Log.d(TAG, "setUserUniqueID " + id);
    }

    /** A stable id for this process. */
    public static String getClientUdid() {
        return CLIENT_UDID;
    }
}
