/*
 * Adapts the legacy detector to the Schedulable open and close calls. open builds a fresh
 * LegacySleepDetector and starts it, close stops it, and the running flag turns a repeated open or
 * close into a no-op.
 */
package com.dortelor.sdk.modules.sleepdetection;

import android.content.Context;

import com.dortelor.sdk.modules.housekeeping.Schedulable;
import com.dortelor.sdk.modules.sleepdetection.legacy.LegacySleepDetector;
import com.dortelor.sdk.modules.submission.DetectionSubmitter;

/**
 * {@link Schedulable} representation of the {@link LegacySleepDetector}. A new
 * {@link LegacySleepDetector} is created and started on {@link #open()} and stopped on
 * {@link #close()}.
 */
public final class SleepDetector implements Schedulable {

    private final Context context;
    private final DetectionSubmitter submissionManager;
    private boolean running;
    private LegacySleepDetector legacyDetector;

    SleepDetector(Context context, DetectionSubmitter submissionManager) {
        this.context = context;
        this.submissionManager = submissionManager;
    }

    @Override
    public final void open() {
        if (running) {
            return;
        }

        // A new detector is created on each open, so the receivers of a detector that was stopped
        // are never reused.
        legacyDetector = new LegacySleepDetector(context, submissionManager);

        legacyDetector.start();
        running = true;
    }

    @Override
    public final void close() {
        if (!running) {
            return;
        }

        // legacyDetector is non-null here because running only becomes true after open has created
        // it.
        legacyDetector.stop();
        running = false;
    }

    @Override
    public final boolean isOpen() {
        return true;
    }
}
