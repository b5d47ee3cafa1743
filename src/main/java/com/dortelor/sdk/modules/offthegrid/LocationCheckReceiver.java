/*
 * Broadcast receiver that ignores the intent's contents and asks the monitor to recheck location
 * permission and providers; the monitor registers it for the location-settings check action.
 */
package com.dortelor.sdk.modules.offthegrid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LocationCheckReceiver extends BroadcastReceiver {
    final OffTheGridMonitor monitor;

    LocationCheckReceiver(OffTheGridMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        monitor.checkLocationProviders();
    }
}
