/*
 * Describes one circular geofence by id, centre, radius and loitering delay, and can convert it to
 * a GMS Geofence, to JSON, or to a distance check against a Location. Instances are immutable and
 * are created only through GeofenceRegionBuilder. The builder is filled either by its setters or
 * by parsing the JSON that toJson produces, since both use the same keys.
 */
package com.dortelor.sdk.modules.movingstatedetection;

import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.dortelor.sdk.util.JsonSerializable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are final and set once by the private constructor, so a region never changes after
 * build().
 */
public final class GeofenceRegion implements JsonSerializable {
    /**
     * Geofence request ID.
     */
    private final String id;

    /**
     * Geofence location latitude.
     */
    private final double latitude;

    /**
     * Geofence location longitude.
     */
    private final double longitude;

    /**
     * The radius of the geofence region.
     */
    private final float radius;

    /**
     * The loitering delay of the geofence.
     */
    private final int loiteringDelay;

    private GeofenceRegion(String id, double latitude, double longitude, float radius,
                   int loiteringDelay) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.loiteringDelay = loiteringDelay;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Checks whether the given {@link Location} is within this {@link GeofenceRegion}'s radius.
     */
    public boolean isWithinRadius(Location location) {
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, results);
        return results[0] <= radius;
    }

    /**
     * Creates a Geofence instance for this {@link GeofenceRegion}, using the GMS location API.
     */
    public Geofence toGeofence() {
        // The geofence reports enter, dwell and exit, and it never expires. Dwell is reported only
        // after the device has stayed inside for loiteringDelay, which GMS reads as milliseconds.
        return new Geofence.Builder()
                .setRequestId(getId())
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_DWELL |
                        Geofence.GEOFENCE_TRANSITION_EXIT)
                .setCircularRegion(getLatitude(), getLongitude(), radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setLoiteringDelay(loiteringDelay).build();
    }

    @Override
    public String toString() {
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "%s: %f, %f (radius=%.2f)", id, latitude, longitude, radius);
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject regionJson = new JSONObject();

        regionJson.put("id", id);
        regionJson.put("latitude", latitude);
        regionJson.put("longitude", longitude);
        regionJson.put("radius", radius);
        // These keys must match the ones that GeofenceRegionBuilder(String) reads, or a round trip
        // loses fields.
        regionJson.put("loitering_delay", loiteringDelay);

        return regionJson.toString();
    }

    public static final class GeofenceRegionBuilder {
        private String id;
        private double latitude;
        private double longitude;
        private float radius;
        private int loiteringDelay;

        public GeofenceRegionBuilder() {
            // Do nothing
        }

        /**
         * Missing keys fall back to org.json defaults: an empty id, NaN latitude, longitude and
         * radius, and a delay of 0. On malformed JSON the exception is only printed, and every
         * field keeps its Java default (null or 0).
         */
        public GeofenceRegionBuilder(String json) {
            try {
                JSONObject regionJson = new JSONObject(json);
                id = regionJson.optString("id");
                latitude = regionJson.optDouble("latitude");
                longitude = regionJson.optDouble("longitude");
                radius = (float) regionJson.optDouble("radius");
                loiteringDelay = regionJson.optInt("loitering_delay");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public GeofenceRegionBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public GeofenceRegionBuilder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public GeofenceRegionBuilder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public GeofenceRegionBuilder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public GeofenceRegionBuilder setLoiteringDelay(int loiteringDelay) {
            this.loiteringDelay = loiteringDelay;
            return this;
        }

        public GeofenceRegion build() {
            // No field is checked here, so an unset builder yields a region with a null id and
            // zero values.
            return new GeofenceRegion(id, latitude, longitude, radius, loiteringDelay);
        }
    }
}
