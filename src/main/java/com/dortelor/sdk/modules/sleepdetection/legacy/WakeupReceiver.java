/*
 * Handles the local results of a wakeup check. A no-wakeup result passes its timestamp to the
 * tracker. A wakeup result notifies the tracker and, when both the sleep and wakeup times are
 * positive, submits them as a Sleep record.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortelor.core.model.thrift.Sleep;

final class WakeupReceiver extends BroadcastReceiver {
    final LegacySleepDetector owner;

    WakeupReceiver(LegacySleepDetector owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.dortelor.sdk.ACTION_NO_WAKEUP")) {

            long wakeupTimestamp = intent.getLongExtra("com.dortelor.sdk.WAKEUP_TIMESTAMP", 0);
            owner.stateTracker.onNoWakeup(wakeupTimestamp, System.currentTimeMillis());
        } else if (intent.getAction().equals("com.dortelor.sdk.ACTION_WAKEUP")) {
            owner.stateTracker.onWakeupDetected(System.currentTimeMillis());

            long sleepTime = intent.getLongExtra("com.dortelor.sdk.EXTRA_SLEEP_TIME", 0);
            long wakeupTime = intent.getLongExtra("com.dortelor.sdk.WAKEUP_TIMESTAMP", 0);

            // A missing extra reads as 0, so a sleep is submitted only when both times were sent.
            if (sleepTime > 0 && wakeupTime > 0) {
                // submit the detected sleep
                Sleep sleep = new Sleep(sleepTime, wakeupTime);
                owner.submissionManager.submitSleep(sleep);
            }
        }
    }
}
