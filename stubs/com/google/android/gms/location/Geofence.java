// Stands in for Google Play services: a circular region whose transitions are reported.
package com.google.android.gms.location;

public final class Geofence {

    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;
    public static final int GEOFENCE_TRANSITION_DWELL = 4;
    public static final long NEVER_EXPIRE = -1L;

    public static final class Builder {

        private final Geofence geofence = new Geofence();

        public Builder setRequestId(String requestId) {
            geofence.requestId = requestId;
            return this;
        }

        /**
         * @param transitionTypes the GEOFENCE_TRANSITION_ flags to report, or-ed together
         */
        public Builder setTransitionTypes(int transitionTypes) {
            geofence.transitionTypes = transitionTypes;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            geofence.latitude = latitude;
            geofence.longitude = longitude;
            geofence.radius = radius;
            return this;
        }

        /**
         * @param durationMillis how long the geofence stays registered, or NEVER_EXPIRE
         */
        public Builder setExpirationDuration(long durationMillis) {
            geofence.expirationDuration = durationMillis;
            return this;
        }

        /**
         * @param loiteringDelayMs how long after entering a dwell is reported
         */
        public Builder setLoiteringDelay(int loiteringDelayMs) {
            geofence.loiteringDelay = loiteringDelayMs;
            return this;
        }

        /**
         * Checks nothing, unlike Play services, which throws IllegalArgumentException for an unset
         * request id, transition types or region; and every call returns the builder's one
         * instance, which later setter calls still change.
         */
        public Geofence build() {
            return geofence;
        }
    }

    String requestId;
    int transitionTypes;
    double latitude;
    double longitude;
    float radius;
    long expirationDuration = NEVER_EXPIRE;
    int loiteringDelay;

    private Geofence() {
    }

    public String getRequestId() {
        return requestId;
    }
}
