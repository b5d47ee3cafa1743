// Stands in for Google Play services: the location requests whose settings are checked.
package com.google.android.gms.location;

/**
 * SettingsApi answers from the device's providers alone, so the requests are not kept.
 */
public final class LocationSettingsRequest {

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
