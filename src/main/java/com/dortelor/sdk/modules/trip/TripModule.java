/*
 * Builds the trip module's parts: one TripManager and one TripDispatcher that share that manager,
 * the submitter and the listener broadcaster. Both are returned as the receivers to start and
 * stop.
 */
package com.dortelor.sdk.modules.trip;

import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.activity.GooglePlayActivityDetector;
import com.dortelor.sdk.modules.configuration.FlavorConfig;
import com.dortelor.sdk.modules.foreground.ForegroundStateProvider;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.location.LocationManager2;
import com.dortelor.sdk.modules.logging.LoggerFactory;
import com.dortelor.sdk.modules.movingstatedetection.LocationAccuracyMonitor;
import com.dortelor.sdk.modules.sensorstream.SensorStreamController;
import com.dortelor.sdk.modules.submission.DetectionIdManager;
import com.dortelor.sdk.modules.submission.DetectionSubmitter;
import com.dortelor.sdk.modules.submission.PayloadSerializer;

import java.util.Arrays;
import java.util.List;

public final class TripModule extends SdkModule {
    public final TripListenerBroadcaster tripListeners;
    public final TripManager tripManager;
    public final TripDispatcher tripDataConsumer;

    public TripModule(Context context, LoggerFactory loggerFactory,
                      PermissionChecker permissionChecker, ForegroundStateProvider foregroundState,
                      DetectionIdManager detectionIdManager, FlavorConfig configuration,
                      LocationAccuracyMonitor accuracyMonitor, LocationManager2 locationManager,
                      GooglePlayActivityDetector activityRecorder, SensorStreamController sensorStreamController,
                      PayloadSerializer serializer, DetectionSubmitter tripSubmitter, TripListenerBroadcaster tripListeners) {
        this.tripListeners = tripListeners;
        // The manager gets its own logger tagged "TripManager", and every collaborator is passed
        // through unchanged.
        this.tripManager = new TripManager(context, loggerFactory.createLogger("TripManager"),
                permissionChecker, foregroundState, detectionIdManager, configuration,
                accuracyMonitor, locationManager, activityRecorder, sensorStreamController,
                serializer, tripSubmitter);
        // The dispatcher's logger is tagged "TripDataConsumer", and the dispatcher gets the same
        // manager instance created above.
        this.tripDataConsumer = new TripDispatcher(loggerFactory.createLogger("TripDataConsumer"), tripManager, tripSubmitter, tripListeners);
    }

    @Override
    public List<StartStoppable> getReceivers() {
        // Each call builds a new list containing the same two instances, with the dispatcher first
        // and the manager second.
        return Arrays.asList(new StartStoppable[]{tripDataConsumer, tripManager});
    }

    @Override
    public boolean isCritical() {
        return false;
    }
}
