/*
 * Starts and stops externally triggered trips through the trip manager, but only for flavors with
 * triggered trips enabled. Each started trip gets a two-hour timeout. When it fires, the thrift
 * trip is converted with an estimated bicycle distance and passed to the listener set at that
 * moment.
 */
package com.dortelor.sdk;

import android.support.annotation.Nullable;

import com.dortelor.core.model.thrift.DetectionTrigger;
import com.dortelor.core.model.thrift.TransportMode;
import com.dortelor.sdk.modules.configuration.FlavorConfig;
import com.dortelor.sdk.modules.trip.Trip;
import com.dortelor.sdk.modules.trip.TripManager;
import com.dortelor.sdk.util.Optional;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TripApi {
    /**
     * Two hours, which is 7,200,000 ms.
     */
    private static final long TIMEOUT_MS = TimeUnit.MILLISECONDS.convert(2, TimeUnit.HOURS);
    /**
     * Read only when a timeout fires, so it can be set or replaced after startTrip.
     */
    TripTimeoutListener mListener;

    final TripManager mTripManager;
    private final FlavorConfig mFlavorConfig;

    TripApi(TripManager tripManager, FlavorConfig flavorConfig) {
        mTripManager = tripManager;
        mFlavorConfig = flavorConfig;
    }

    /**
     * Does nothing at all when the flavor does not enable triggered trips.
     */
    public void startTrip(@Nullable Map<String, String> metadata, @Nullable TransportMode mode) {
        if (mFlavorConfig.isTriggeredTrips()) {
            mTripManager.startTrip(System.currentTimeMillis(), DetectionTrigger.EXTERNAL, metadata,
                    mode, TIMEOUT_MS, new TripManager.TripTimeoutListener() {
                        @Override
                        public void onTripTimeout(com.dortelor.core.model.thrift.Trip thriftTrip) {
                            // Without a listener at timeout, the trip is neither converted nor its
                            // distance estimated.
                            if (mListener != null) {
                                Trip trip = Trip.fromThrift(
                                        thriftTrip, mTripManager.estimateBicycleDistance(thriftTrip));
                                mListener.onTripTimeout(trip);
                            }
                        }
                    });
        }
    }

    /**
     * Absent both when the flavor does not enable triggered trips and when the manager has no trip
     * to stop.
     */
    public Optional<Trip> stopTrip() {
        if (!mFlavorConfig.isTriggeredTrips()) {
            return Optional.absent();
        }
        Optional<com.dortelor.core.model.thrift.Trip> stopResult =
                mTripManager.stopTrip(System.currentTimeMillis(), DetectionTrigger.EXTERNAL,
                        (byte) 1);
        if (stopResult.isAbsent()) {
            return Optional.absent();
        }
        int distance = mTripManager.estimateBicycleDistance(stopResult.get());
        return Optional.of(Trip.fromThrift(stopResult.get(), distance));
    }

    public void setTripTimeoutListener(TripTimeoutListener listener) {
        mListener = listener;
    }

    public boolean isTripOngoing() {
        return mTripManager.isTripOngoing();
    }

    /**
     * Reports the trip manager's bicycle distance, whether or not a triggered trip is running.
     */
    public int getTripDistance() {
        return mTripManager.getBicycleDistance();
    }

    public interface TripTimeoutListener {
        void onTripTimeout(Trip trip);
    }
}
