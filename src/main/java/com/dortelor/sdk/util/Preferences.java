/*
 * Wraps one named SharedPreferences file opened in private mode. Every call looks the file up
 * again by name through the context, and each put or clear runs as its own separate edit.
 */
package com.dortelor.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

public final class Preferences {
    private Context context;
    private String prefsName;

    public Preferences(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    public final void putInt(String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a failed disk
        // write is not reported to the caller.
        getPrefs().edit().putInt(key, value).apply();
    }

    public final void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public final void putString(String key, @Nullable String value) {
        // A null value removes the key, so later getString calls return the given default.
        getPrefs().edit().putString(key, value).apply();
    }

    public final int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    @Nullable
    public final String getString(String key, @Nullable String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public final void clear() {
        getPrefs().edit().clear().apply();
    }

    private SharedPreferences getPrefs() {
        return this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }
}
