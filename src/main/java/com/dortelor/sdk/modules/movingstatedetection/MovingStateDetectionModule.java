/*
 * Builds and exposes the moving-state detection parts as one SDK module. One GeofenceManagerImpl
 * and one LocationAccuracyMonitor are created first and then handed to the MovingStateDetector, so
 * the detector works on the same instances that the module exposes. The module offers the detector
 * as its only scheduled task and the geofence manager as its only receiver. It asks for fine and
 * coarse location permission.
 */
package com.dortelor.sdk.modules.movingstatedetection;

import android.Manifest;
import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.housekeeping.AlarmScheduler;
import com.dortelor.sdk.modules.housekeeping.Clock;
import com.dortelor.sdk.modules.housekeeping.Schedulable;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.location.LocationManager2;
import com.dortelor.sdk.modules.logging.LoggerFactory;
import com.dortelor.sdk.modules.foreground.ForegroundStateProvider;
import com.dortelor.sdk.modules.sensorstream.SensorStreamController;
import com.dortelor.sdk.modules.submission.DetectionIdManager;
import com.dortelor.sdk.modules.submission.DetectionSubmitter;
import com.dortelor.sdk.modules.trip.TripListenerBroadcaster;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MovingStateDetectionModule extends SdkModule {

    public final MovingStateDetector detector;
    public final LocationAccuracyMonitor accuracyMonitor;
    public final GeofenceManager geofenceManager;

    public MovingStateDetectionModule(Context context, LoggerFactory loggerFactory, SensorStreamController sensorController,
                                      AlarmScheduler alarmScheduler, PermissionChecker deviceState,
                                      ForegroundStateProvider sdkState, LocationManager2 locationProvider,
                                      DetectionIdManager detectionIdManager, Clock clock,
                                      DetectionSubmitter detectionSubmitter, TripListenerBroadcaster tripListeners) {
        // The geofence manager and accuracy monitor must exist before the detector is built,
        // because the detector receives these exact instances.
        this.geofenceManager = new GeofenceManagerImpl(loggerFactory.createLogger("GeofenceManager"), context, deviceState);
        this.accuracyMonitor = new LocationAccuracyMonitor(context,
                loggerFactory.createLogger("LocationAccuracyMonitor"),
                sensorController, clock, alarmScheduler);
        // The LocationHistory and StateCache are created inline, so only the detector holds
        // references to them.
        this.detector = new MovingStateDetector(context,
                loggerFactory.createLogger("MovingStateDetector"), alarmScheduler, deviceState,
                geofenceManager, sdkState,
                new LocationHistory(loggerFactory.createLogger("LastLocationsCache"), clock),
                locationProvider, accuracyMonitor, detectionIdManager, clock,
                new StateCache(context,
                        loggerFactory.createLogger("StateCache")), detectionSubmitter, tripListeners);
    }

    @Override
    public List<Schedulable> getTasks() {
        // The singleton list is immutable, so callers cannot add tasks to it.
        return Collections.<Schedulable>singletonList(detector);
    }

    @Override
    public List<StartStoppable> getReceivers() {
        return Collections.<StartStoppable>singletonList(geofenceManager);
    }

    @Override
    public List<String> getPermissions() {
        // Arrays.asList gives a fixed-size list that holds both location permissions.
        return Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }

    @Override
    public boolean isCritical() {
        return false;
    }
}
