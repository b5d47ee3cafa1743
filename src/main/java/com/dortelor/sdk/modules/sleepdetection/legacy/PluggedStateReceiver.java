/*
 * Forwards battery broadcasts that carry a plug state to the owning detector's tracker, stamped
 * with the current wall-clock time. Intents without the plug extra are ignored.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PluggedStateReceiver extends BroadcastReceiver {

    final LegacySleepDetector owner;

    PluggedStateReceiver(LegacySleepDetector owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("plugged")) {
            int plugged = intent.getIntExtra("plugged", 0);

            owner.stateTracker.onPluggedChanged(
                    plugged,
                    System.currentTimeMillis());
        }
    }
}
