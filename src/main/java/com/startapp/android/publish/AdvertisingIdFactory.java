package com.startapp.android.publish;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id the ad requests carry: a random id made once and kept in the app's preferences.
 */
final class AdvertisingIdFactory {
    private static final String PREFS = "startapp_ad";
    private static final String KEY_ID = "advertising_id";

    private AdvertisingIdFactory() {
    }

    static AdvertisingId getAdvertisingId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return new AdvertisingId(id);
    }

    static final class AdvertisingId {
        private final String id;

        AdvertisingId(String id) {
            this.id = id;
        }

        String getId() {
            return id;
        }
    }
}
