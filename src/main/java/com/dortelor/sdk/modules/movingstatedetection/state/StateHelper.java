/*
 * Static helpers the states use to pick the time and location of an event. resolveTime prefers a
 * backdate time over the event time. resolveLocation prefers the last known location, then the
 * event location, then the geofence's own position. Each helper logs its choice and returns absent
 * when nothing fits.
 */
package com.dortelor.sdk.modules.movingstatedetection.state;

import android.location.Location;

import com.dortelor.sdk.modules.location.LocationFormatter;
import com.dortelor.sdk.modules.movingstatedetection.GeofenceRegion;
import com.dortelor.sdk.util.DateTimeUtils;
import com.dortelor.sdk.util.Optional;

public final class StateHelper {

    /**
     * Example: eventTime 5000 with backdate 1000 returns 1000, and eventTime 5000 with no backdate
     * returns 5000. With both absent the result is absent, which callers treat as unable to
     * transition or replace with the clock time.
     */
    public static Optional<Long> resolveTime(StateContext context, Optional<Long> eventTime, Optional<Long> backdateTime) {
        Long time = null;
        if (backdateTime.isPresent()) {
            // Always use backdate time if present.
            time = backdateTime.get();
            context.log("Using backdate time: %s", DateTimeUtils.formatIso(time));
            return Optional.fromNullable(time);
        }

        if (eventTime.isPresent()) {
            time = eventTime.get();
            context.log("Using event time: %s", DateTimeUtils.formatIso(time));
        } else {
            context.log("Couldn't determine appropriate time");
        }

        return Optional.fromNullable(time);
    }

    /**
     * Returns absent whenever the geofence is absent, even if eventLocation is present. Example:
     * with the last location outside the geofence radius and an event location present, the result
     * is a new fix at the event's coordinates, with the geofence radius as its accuracy and the
     * clock's current time.
     */
    public static Optional<Location> resolveLocation(StateContext context, Optional<GeofenceRegion> eventGeofence, Optional<Location> eventLocation) {
        Location location = null;
        Optional<Location> lastLoc = context.getLastLocation();

        if(eventGeofence.isPresent()) {
            GeofenceRegion geofence = eventGeofence.get();
            if (lastLoc.isPresent() && geofence.isWithinRadius(lastLoc.get())) {
                // Always use last location if we're close enough to the geofence.
                location = lastLoc.get();
                context.log("Using last location: %s", new LocationFormatter(location));
            } else if (eventLocation.isPresent()) {
                // Otherwise, use the event location, if present.
                location = new Location("fused");
                location.setLatitude(eventLocation.get().getLatitude());
                location.setLongitude(eventLocation.get().getLongitude());
                // Only latitude and longitude come from the event fix; accuracy is the geofence
                // radius, so both fallbacks report the same accuracy.
                location.setAccuracy(geofence.getRadius());
                location.setTime(context.getClock().now());
                context.log("Using event location: %s", new LocationFormatter(location));
            } else {
                // if all else fails use the geofence's own position
                location = new Location("fused");
                location.setLatitude(geofence.getLatitude());
                location.setLongitude(geofence.getLongitude());
                location.setAccuracy(geofence.getRadius());
                location.setTime(context.getClock().now());
                context.log("Using geofence location: %s", new LocationFormatter(location));
            }
        } else {
            context.log("Could not determine appropriate location");
        }
        return Optional.fromNullable(location);
    }
}
