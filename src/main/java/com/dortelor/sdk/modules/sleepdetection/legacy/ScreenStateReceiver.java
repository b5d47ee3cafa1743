/*
 * Forwards screen on and off broadcasts to the owning LegacySleepDetector's stateTracker, with the
 * current wall-clock time in milliseconds. Any other action is ignored.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reports each screen on and off to the tracker, stamped with the time the broadcast is received.
 */
final class ScreenStateReceiver extends BroadcastReceiver {

    /**
     * The owner's stateTracker is read on every broadcast, not captured at construction.
     */
    final LegacySleepDetector owner;

    ScreenStateReceiver(LegacySleepDetector owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Calling equals on the constant lets a null action match neither branch without throwing.
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            owner.stateTracker.onScreenOn(System.currentTimeMillis());
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            owner.stateTracker.onScreenOff(System.currentTimeMillis());
        }
    }
}
