package com.dortelor.sdk.modules.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.offthegrid.OffTheGridMonitor;

/**
 * Logs the result of the settings check started in IntervalLocationManager.startDetection. A
 * non-success status is logged as an error and starts the off-the-grid location-off detection,
 * and a success ends it.
 */
final class IntervalSettingsCallback implements ResultCallback {

    final IntervalLocationManager manager;

    IntervalSettingsCallback(IntervalLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(Result result) {
        // The cast holds because this callback is attached only to a checkLocationSettings result.
        Status status = ((LocationSettingsResult) result).getStatus();
        String msg = "Location settings status: " + status.getStatusCode() + " " + status.getStatusMessage();
        OffTheGridMonitor offTheGrid = Sdk.getInstance(manager.context).modules().offTheGrid.monitor;

        if (status.getStatusCode() == LocationSettingsStatusCodes.SUCCESS) {
            manager.logger.debug(msg);
            offTheGrid.clearLocationOff();
        } else {
            manager.logger.error(msg);
            offTheGrid.markLocationOff();
        }
    }
}
