// Stands in for Google Play services: the status codes of a location settings check.
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {

    public static final int SUCCESS = 0;
    /**
     * Location is off: the user would have to turn it on.
     */
    public static final int RESOLUTION_REQUIRED = 6;

    private LocationSettingsStatusCodes() {
    }
}
