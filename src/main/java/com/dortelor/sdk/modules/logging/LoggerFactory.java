/*
 * Hands out AndroidLogger instances by name. Unless a logger is forced, it overrides isLoggable to
 * ask the shared LoggingConfig on every message. Verbose, debug and error priorities map to their
 * own switches, and every other priority maps to the general logging switch.
 */
package com.dortelor.sdk.modules.logging;

import android.content.Context;
import android.util.Log;

import com.dortelor.sdk.modules.configuration.LoggingConfig;

/**
 * Creates the SDK's named loggers. They ask the LoggingConfig at every call whether the message's
 * level is enabled, so a new logging action also applies to loggers that already exist.
 */
public final class LoggerFactory {
    private final LoggingConfig loggingConfig;

    public LoggerFactory(Context context, LoggingConfig loggingConfig) {
        this.loggingConfig = loggingConfig;
    }

    public final Logger createLogger(String name) {
        // The default is a logger gated by the LoggingConfig.
        return createLogger(name, false);
    }

    /**
     * @param force true for a logger that writes whatever the LoggingConfig says
     */
    public final Logger createLogger(String name, boolean force) {
        if (force) {
            // The forced logger keeps AndroidLogger's own isLoggable, so the LoggingConfig has no
            // say over it.
            return new AndroidLogger(name);
        }
        return new AndroidLogger(name) {
            @Override
            boolean isLoggable(int priority) {
                // Priorities are the android.util.Log constants; Log.INFO and Log.WARN, for
                // example, fall to the default branch.
                switch (priority) {
                    case Log.VERBOSE:
                        return loggingConfig.isVerboseEnabled();
                    case Log.DEBUG:
                        return loggingConfig.isDebugEnabled();
                    case Log.ERROR:
                        return loggingConfig.isErrorEnabled();
                    default:
                        // Info and warnings.
                        return loggingConfig.isLoggingEnabled();
                }
            }
        };
    }
}
