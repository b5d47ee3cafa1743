/*
 * Adds activity recognition to the SDK as a non-critical module. It builds one
 * GooglePlayActivityDetector with its own "ActivityDetector" logger and returns it as the module's
 * only task. It declares the Play services activity-recognition permission.
 */
package com.dortelor.sdk.modules.activity;

import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.housekeeping.Schedulable;
import com.dortelor.sdk.modules.logging.LoggerFactory;
import com.dortelor.sdk.modules.trip.TripListenerBroadcaster;

import java.util.Collections;
import java.util.List;

public final class ActivityModule extends SdkModule {

    /**
     * The same instance is the single task returned by getTasks, so starting or stopping that task
     * acts on this field.
     */
    public final GooglePlayActivityDetector detector;

    public ActivityModule(Context context, LoggerFactory loggerFactory,
                          PermissionChecker permissionChecker, TripListenerBroadcaster tripListeners) {

        this.detector = new GooglePlayActivityDetector(
                context,
                loggerFactory.createLogger("ActivityDetector"),
                permissionChecker,
                tripListeners);
    }

    @Override
    public final List<Schedulable> getTasks() {
        return Collections.singletonList(detector);
    }

    @Override
    public final List<String> getPermissions() {
        return Collections.singletonList("com.google.android.gms.permission.ACTIVITY_RECOGNITION");
    }

    @Override
    public final boolean isCritical() {
        // Returning false tells the SDK that it can run without activity detection.
        return false;
    }
}
