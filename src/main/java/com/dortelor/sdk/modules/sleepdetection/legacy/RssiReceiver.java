/*
 * Forwards each broadcast's newRssi extra to the service's wifiSignalTracker as one sample.
 * Broadcasts without the extra are ignored, so the 0 default never reaches the tracker.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RssiReceiver extends BroadcastReceiver {
    final WakeupService service;

    RssiReceiver(WakeupService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("newRssi")) {
            int newRssi = intent.getIntExtra("newRssi", 0);
            this.service.wifiSignalTracker.addRssiSample(newRssi);
        }

    }
}
