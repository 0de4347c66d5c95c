/*
 * Each instance reads or creates the stored id in its constructor; after that, getUuid returns the
 * value without touching storage.
 */
package com.game.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random device id, made once and kept in SharedPreferences so it stays the same across launches.
 */
public class DeviceUuidFactory {
    private static final String PREFS_NAME = "device_uuid";
    private static final String KEY_UUID = "uuid";

    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        // The class-level lock stops two constructors racing on first launch from each writing a
        // different id.
        synchronized (DeviceUuidFactory.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_UUID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_UUID, id).apply();
            }
            // UUID.fromString throws if the stored text is not a valid UUID.
            uuid = UUID.fromString(id);
        }
    }

    public UUID getUuid() {
        return uuid;
    }
}
