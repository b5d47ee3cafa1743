/*
 * Keeps a time-sorted buffer of accurate locations (accuracy 75 m or better) and uses it to judge
 * whether the device stayed in one place. getCentroid ages out entries three minutes old or older.
 * Only when some entry aged out and some remain does it average the rest into a centroid. It
 * returns the centroid only if the newest aged-out location and the newest remaining one both lie
 * within 100 m of it. getLatestLocation returns the newest kept entry, and clear empties the
 * buffer.
 */
package com.dortelor.sdk.modules.movingstatedetection;

import android.location.Location;

import com.dortelor.sdk.modules.housekeeping.Clock;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class LocationHistory {

    private final Clock clock;
    private final Logger logger;
    private final List<Location> locations;

    public LocationHistory(Logger logger, Clock clock) {
        this.logger = logger;
        this.clock = clock;
        this.locations = new ArrayList<>();
    }

    public final void addLocation(Location location) {
        // Less accurate fixes are dropped silently; e.g. accuracy 80 is ignored and 75 is kept.
        if (location.getAccuracy() <= 75) {
            locations.add(location);
            // Sorting after every add keeps the list ordered by getTime() even if locations arrive
            // out of order, so the last element is the newest.
            Collections.sort(locations, new TimeComparator());
        }
    }


    /**
     * Removes all locations that are at least 3 minutes old. If any were removed and locations
     * remain, the centroid of the remaining locations is calculated. The centroid is returned if
     * both the latest removed location and the latest remaining location are less than 100 meters
     * from it; otherwise returns Optional.absent().
     * @return the centroid, or Optional.absent()
     */
    public final Optional<Location> getCentroid() {
        Location latestRemoved = null;
        // Walking backwards lets remove(i) run without shifting elements not yet visited.
        for (int i = locations.size() - 1; i >= 0; --i) {
            Location location = locations.get(i);
            long now = clock.now();
            // An entry is old when its time is at or before now minus 180000 ms; e.g. with
            // now=1000000, a location at 820000 is removed and one at 820001 is kept.
            if (location.getTime() <= now - 180 * 1000) {
                logger.debug("Remove old location: %f, %f (%d ms)", location.getLatitude(), location.getLongitude(), now - location.getTime());
                locations.remove(i);
                // latestRemoved ends up holding the newest of the removed locations.
                if (latestRemoved == null || location.getTime() > latestRemoved.getTime()) {
                    latestRemoved = location;
                }
            }
        }

        Optional<Location> old = Optional.fromNullable(latestRemoved);
        if (!old.isPresent()) {
            // Absent when nothing aged out, so there is no three-minute-old point to compare, or
            // when nothing remains to average.
            return Optional.absent();
        } else if (locations.isEmpty()) {
            return Optional.absent();
        }

        // Arithmetic means of latitude and longitude over the remaining entries; accuracy is
        // averaged the same way.
        double latitude = 0;
        double longitude = 0;
        float accuracy = 0;

        for (Location location : locations) {
            latitude += location.getLatitude();
            longitude += location.getLongitude();
            accuracy += location.getAccuracy();
        }

        // The centroid gets an empty provider string and the current clock time.
        Location centroid = new Location("");
        centroid.setLatitude(latitude / locations.size());
        centroid.setLongitude(longitude / locations.size());
        centroid.setAccuracy(accuracy / locations.size());
        centroid.setTime(clock.now());

        float oldToCentroid = old.get().distanceTo(centroid);
        float latestToCentroid = locations.get(locations.size() - 1).distanceTo(centroid);
        // Both distances must be strictly under 100 m; e.g. 99.9 m and 40 m pass, while 100.0 m
        // fails.
        boolean withinRange = oldToCentroid < 100 && latestToCentroid < 100;
        logger.debug("Latest removed location (%f, %f) is %.2fm away from centroid (%f, %f), latest overall location is %.2fm away: %s",
                old.get().getLatitude(), old.get().getLongitude(), oldToCentroid,
                centroid.getLatitude(), centroid.getLongitude(), latestToCentroid,
                withinRange ? "close enough" : "too far");

        return withinRange ? Optional.of(centroid) : Optional.<Location>absent();
    }


    public final Optional<Location> getLatestLocation() {
        if (locations.isEmpty()) {
            return Optional.absent();
        } else {

            Location location = locations.get(locations.size() - 1);
            return Optional.of(location);
        }
    }

    public final void clear() {
        locations.clear();
    }

    private final class TimeComparator implements Comparator<Location> {

        @Override
        public final int compare(Location lhs, Location rhs) {
            // Boxing to Long gives an overflow-free comparison of the millisecond timestamps.
            return ((Long) lhs.getTime()).compareTo(rhs.getTime());
        }
    }
}
