package com.dortelor.sdk.modules.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Logs the result of the settings check started in IntervalLocationManager.startDetection. A
 * non-success status is logged as an error, and nothing else changes.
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

        if (status.getStatusCode() == LocationSettingsStatusCodes.SUCCESS) {
            manager.logger.debug(msg);
        } else {
            manager.logger.error(msg);
        }
    }
}
