/*
 * Holds the remote logging action, persisted under "action", and turns it into on/off answers for
 * each log level.
 */
package com.dortelor.sdk.modules.configuration;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dortelor.sdk.util.Preferences;

/**
 * Configures the SDK's internal logging.
 */
public final class LoggingConfig {
    private final Preferences preferences;
    /**
     * Each check compares with exactly "on", case-sensitive, so "off", "ON" or any other value
     * disables every level.
     */
    private String action = "off";

    public LoggingConfig(Context context) {
        this.preferences = new Preferences(context, "loggingConfig");
        this.action = preferences.getString("action", "off");
    }

    public final void setAction(@NonNull String action) {
        // Persisted before the in-memory field changes, so the next construction reads the same
        // value.
        this.preferences.putString("action", action);
        this.action = action;
    }

    public final boolean isLoggingEnabled() {
        return action.equals("on");
    }

    public final boolean isDebugEnabled() {
        return action.equals("on");
    }

    public final boolean isVerboseEnabled() {
        return action.equals("on");
    }

    public final boolean isTraceEnabled() {
        return action.equals("on");
    }

    public final boolean isErrorEnabled() {
        return action.equals("on");
    }

    @Override
    public final String toString() {
        return "action=" + action;
    }
}
