/*
 * Clears ignoreAfterFalsePositive when the 60-second window set by
 * SleepStateTracker.onPluggedChanged ends, so screen events count again.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

final class FalsePositiveExpiryCallback extends DelayedCallback {
    final SleepStateTracker tracker;

    FalsePositiveExpiryCallback(SleepStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onFire(long time) {
        this.tracker.ignoreAfterFalsePositive = false;
    }
}
