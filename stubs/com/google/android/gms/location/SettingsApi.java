// Stands in for Google Play services: the location settings check.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Settings are satisfied when the GPS or the network provider is enabled.
 */
public final class SettingsApi {

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                       LocationSettingsRequest request) {
        LocationManager locationManager =
                (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Status status;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            status = new Status(LocationSettingsStatusCodes.SUCCESS, "Location is on");
        } else {
            // Built with no resolution PendingIntent, which Play services attaches so the user can
            // turn location on.
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off");
        }
        return new PendingResult<>(new LocationSettingsResult(status));
    }
}
