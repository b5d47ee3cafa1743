/*
 * Keeps a heartbeat showing that the SDK has run recently. startDetection loads the last stored
 * ISO timestamp from the "heartbeat" preferences, then posts HeartbeatRunnable. The runnable
 * writes a fresh timestamp and memory statistics and reposts itself every minute until
 * stopDetection removes it. lastHeartbeat holds the value read at start, and the runnable never
 * refreshes it, so hasRecentHeartbeat judges the heartbeat left from before the current start.
 */
package com.dortelor.sdk.modules.foreground;

import android.content.Context;
import android.os.Handler;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.configuration.LoggingConfig;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.logging.LogEntryWriter;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.logging.LoggerFactory;
import com.dortelor.sdk.util.DateTimeUtils;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.Preferences;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Periodically records a heartbeat timestamp and memory statistics.
 */
public final class ForegroundStateProvider extends SdkModule implements StartStoppable {

    final Runnable heartbeatRunnable = new HeartbeatRunnable(this);
    final Logger logger;
    final Context context;
    final Preferences storage;
    /**
     * Created with no Looper argument, so it binds to the constructing thread's looper, and every
     * heartbeat runs on that thread.
     */
    final Handler handler;
    final LogEntryWriter memoryLogger;
    private Optional<Date> lastHeartbeat = Optional.absent();

    public ForegroundStateProvider(Context context, LoggerFactory loggerFactory,
                                   LoggingConfig loggingConfig) {
        this.context = context;
        logger = loggerFactory.createLogger("HeartbeatModule");
        storage = new Preferences(context, "heartbeat");
        handler = new Handler();
        memoryLogger = new LogEntryWriter(context, loggingConfig, "memory");
    }

    @Override
    public final List<StartStoppable> getReceivers() {
        return Collections.<StartStoppable>singletonList(this);
    }

    @Override
    public final void startDetection() {
        String datetime = storage.getString("datetime", null);
        // fromNullable turns a null parse result into absent.
        lastHeartbeat = datetime == null ? Optional.<Date>absent()
                : Optional.fromNullable(DateTimeUtils.parseIso(datetime));
        // Posted at once, so the first heartbeat overwrites the stored time right after it has
        // been read.
        handler.post(heartbeatRunnable);
    }

    @Override
    public final void stopDetection() {
        // Removing the pending post ends the one-minute chain; the stored timestamp stays for the
        // next start.
        handler.removeCallbacks(heartbeatRunnable);
    }

    /**
     * Returns true if the last heartbeat is less than 5 minutes old, false if it is older or
     * if there was no heartbeat.
     */
    public final boolean hasRecentHeartbeat() {
        // Passes 300000 ms to plusFiveMinutes and asks whether the result is still ahead of now.
        // Example: a heartbeat at 12:00 gives 12:05, so at 12:04 this returns true and at 12:06
        // false.
        return lastHeartbeat.isPresent() && DateTimeUtils.isInFuture(
                DateTimeUtils.plusFiveMinutes(lastHeartbeat.get(), (int) TimeUnit.MINUTES.toMillis(5)));
    }

    public final Optional<Date> getLastHeartbeat() {
        return lastHeartbeat;
    }

    @Override
    public final boolean isCritical() {
        return true;
    }
}
