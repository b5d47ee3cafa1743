/*
 * Builds the single location manager of the module: the continuous variant when the flavor offers
 * triggered trips, the interval variant otherwise. That manager is the module's only start/stop
 * receiver, fine and coarse location are its permissions, and isCritical returns false.
 */
package com.dortelor.sdk.modules.location;

import android.Manifest;
import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.configuration.FlavorConfig;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.logging.LoggerFactory;
import com.dortelor.sdk.modules.trip.TripListenerBroadcaster;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class LocationModule extends SdkModule {

    public final LocationManager2 manager;

    public LocationModule(Context context, LoggerFactory loggerFactory, FlavorConfig flavorConfig,
                          PermissionChecker permissionChecker, ExecutorService executor,
                          TripListenerBroadcaster tripListeners) {
        // Decided once at construction; the manager field is final, so changing variants takes a
        // new module.
        if (flavorConfig.isTriggeredTripsAvailable()) {
            manager = new ContinuousLocationManager(context, loggerFactory.createLogger("ContinuousLocationManager"),
                    permissionChecker, executor, tripListeners);
        } else {
            manager = new IntervalLocationManager(context, loggerFactory.createLogger("IntervalLocationManager"),
                    permissionChecker, executor, tripListeners);
        }
    }

    @Override
    public final List<StartStoppable> getReceivers() {
        return Collections.<StartStoppable>singletonList(manager);
    }

    @Override
    public final List<String> getPermissions() {
        // Both permissions are listed, while each manager checks only Permission.LOCATION before
        // it starts.
        return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public final boolean isCritical() {
        return false;
    }
}
