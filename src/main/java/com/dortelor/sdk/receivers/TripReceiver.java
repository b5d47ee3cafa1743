/*
 * Maps two broadcast actions onto the SDK trip API. The start action begins a trip with both
 * arguments null, and the stop action ends the current trip and logs whether one was running.
 * Intents with no action, or with any other action, are ignored without logging.
 */
package com.dortelor.sdk.receivers;

import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.housekeeping.BaseSdkReceiver;
import com.dortelor.sdk.util.Optional;

public class TripReceiver extends BaseSdkReceiver {
    public TripReceiver() {
        super("TripReceiver");
    }

    @Override
    public final void handleReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case "com.dortelor.sdk.START_TRIP":
                Sdk.getInstance(context).trip().startTrip(null, null);
                break;

            case "com.dortelor.sdk.STOP_TRIP":
                Optional trip = Sdk.getInstance(context).trip().stopTrip();
                // An empty Optional from stopTrip is treated as "no trip was ongoing".
                if (trip.isPresent()) {
                    getLogger().warn("Trip stopped: %s", trip.get());
                } else {
                    getLogger().debug("TRIP_STOP received, but no trip is ongoing");
                }
                break;
        }
    }
}
