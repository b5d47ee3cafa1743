/*
 * Copies the battery plugged extra into WakeupService.pluggedState and sets chargingChanged when a
 * nonzero state turns to 0. Broadcasts without the extra leave both fields unchanged.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PluggedReceiver extends BroadcastReceiver {
    final WakeupService service;

    PluggedReceiver(WakeupService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("plugged")) {
            // This must compare against the old pluggedState before the assignment below
            // overwrites it.
            if (intent.getIntExtra("plugged", 0) == 0 && this.service.pluggedState != 0) {
                this.service.chargingChanged = true;
            }

            this.service.pluggedState = intent.getIntExtra("plugged", 0);
        }

    }
}
