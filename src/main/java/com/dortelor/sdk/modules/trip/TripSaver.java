/*
 * Run on a new thread by saveTripIfDue. Under the manager's lock it either stops a trip past its
 * timeout or writes the trip to the cache file and the timeout to preferences, so TripLoader can
 * restore both.
 */
package com.dortelor.sdk.modules.trip;

import com.dortelor.core.model.thrift.DetectionTrigger;
import com.dortelor.core.model.thrift.Trip;
import com.dortelor.sdk.util.Optional;

/**
 * Saves the current trip to disk so it can be loaded again later, or stops it once its timeout is reached.
 */
final class TripSaver implements Runnable {

    private final TripManager tripManager;

    TripSaver(TripManager tripManager) {
        this.tripManager = tripManager;
    }

    @Override
    public void run() {
        synchronized (tripManager) {
            if (tripManager.trip == null) {
                // No ongoing trip
                return;
            }

            // Age is counted from the trip start: with start 0 and timeout 600000, a run at 600000
            // stops the trip with reason 1 and notifies the listener instead of saving.
            if (tripManager.timeoutMs != -1 &&
                    System.currentTimeMillis() - tripManager.trip.getStart() >= tripManager.timeoutMs) {
                tripManager.log("Trip timeout reached, stopping trip instead of saving it");
                Optional<Trip> trip = tripManager.stopTrip(System.currentTimeMillis(), DetectionTrigger.SDK, (byte) 1);
                if (tripManager.timeoutListener != null) {
                    tripManager.timeoutListener.onTripTimeout(trip.get());
                }
                return;
            }

            // Persist the ongoing trip
            boolean success = tripManager.serializer.serialize(tripManager.trip, tripManager.cacheFile, false);
            if (success) {
                tripManager.log("Trip saved");
            } else {
                tripManager.log("Couldn't serialize Trip");
            }
            // The timeout and save time are recorded even when serialization failed, so the next
            // attempt waits a full interval.
            tripManager.metadataStore.putLong("timeoutMs", tripManager.timeoutMs);
            tripManager.lastSaveTime = System.currentTimeMillis();
        }
    }
}
