/*
 * Formats a Location for logs as one line of latitude, longitude, accuracy, provider, time, speed
 * and altitude, or a fixed placeholder when it is null.
 */
package com.dortelor.sdk.modules.location;

import android.location.Location;

import java.util.Locale;

public final class LocationFormatter {

    private final Location location;

    public LocationFormatter(Location location) {
        this.location = location;
    }

    @Override
    public final String toString() {
        if (location == null) {
            return "<empty location>";
        }

        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.US, "%f, %f (acc=%f, provider=%s, time=%d, speed=%f, altitude=%f)",
                location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                location.getProvider(), location.getTime(), location.getSpeed(), location.getAltitude());
    }
}
