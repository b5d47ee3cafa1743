/*
 * Makes one LoggerFactory available as an SDK module through a public final field, set once in the
 * constructor.
 */
package com.dortelor.sdk.modules.logging;

import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.devicestate.DeviceStateMonitor;

/**
 * Holds the LoggerFactory that services and receivers take their loggers from.
 */
public final class LoggingModule extends SdkModule {

    public final LoggerFactory loggerFactory;

    public LoggingModule(Context context, LoggerFactory loggerFactory,
                         DeviceStateMonitor deviceStateMonitor) {
        this.loggerFactory = loggerFactory;
    }

    @Override
    public final boolean isCritical() {
        // This is always true, so this module always counts as critical.
        return true;
    }
}
