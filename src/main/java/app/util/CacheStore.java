/*
 * Stores the key sent by the gateway in SharedPreferences under cloud_key. While prefs is unset,
 * reads return an empty string and saves are ignored.
 */
package app.util;

import android.content.SharedPreferences;

/**
 * CloudShield 的缓存（CloudShield.start 设置 prefs）：保存网关下发的新 key（"cloud_key"）。
 */
public class CacheStore {
    public static final String KEY = "cloud_key";

    public static SharedPreferences prefs;

    /** 缓存的 key，没有时为 "" */
    public static String cacheKey() {
        return prefs == null ? "" : prefs.getString(KEY, "");
    }

    public static void saveKey(String key) {
        if (prefs != null) {
            prefs.edit().putString(KEY, key).apply();
        }
    }
}
