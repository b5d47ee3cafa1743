// Stands in for Google Play services: what a fused location request asks for.
package com.google.android.gms.location;

/**
 * Interval, priority and lifetime of a request; FusedLocationProviderApi reads them.
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Defaults to 0, where Play services' default interval is one hour.
     */
    long interval;
    int priority;
    /**
     * Milliseconds from the request until its updates stop; by default they never do.
     */
    long expirationDuration = Long.MAX_VALUE;

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setExpirationDuration(long millis) {
        this.expirationDuration = millis;
        return this;
    }
}
