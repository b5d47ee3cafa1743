/*
 * Receives the alarm broadcast that LocationAccuracyMonitor schedules, and reacts by shutting down
 * the sensor stream and then the monitor itself.
 */
package com.dortelor.sdk.modules.movingstatedetection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AccuracyAlarmReceiver extends BroadcastReceiver {

    final LocationAccuracyMonitor monitor;

    AccuracyAlarmReceiver(LocationAccuracyMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        monitor.logger.debug("last accurate location was too long ago (threshold=%d ms), cancel sensor gatherers",
                LocationAccuracyMonitor.INACCURATE_LOCATION_THRESHOLD);
        // The sensor stream is stopped first; monitor.stop() then unregisters this receiver and
        // cancels the alarm.
        monitor.sensorStream.stop();
        monitor.stop();
    }
}
