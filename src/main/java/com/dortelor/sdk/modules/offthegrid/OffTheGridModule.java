/*
 * SDK module that builds the off-the-grid monitor from shared services and exposes it to the SDK
 * in two ways: as a start-stop receiver and through a recurring alarm. The alarm broadcasts the
 * location-settings check action every minute, starting one minute after it is scheduled. The
 * monitor's own receiver listens for that same action string on the local broadcast manager. The
 * module reports itself as critical.
 */
package com.dortelor.sdk.modules.offthegrid;

import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.modules.devicestate.DeviceStateMonitor;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.housekeeping.AlarmRequest;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.logging.LoggerFactory;
import com.dortelor.sdk.modules.submission.DetectionIdManager;
import com.dortelor.sdk.modules.submission.DetectionSubmitter;
import com.dortelor.sdk.modules.trip.TripListenerBroadcaster;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class OffTheGridModule extends SdkModule {

    private final Context context;
    public final OffTheGridMonitor monitor;

    public OffTheGridModule(Context context,
                            LoggerFactory loggerFactory,
                            PermissionChecker permissionChecker,
                            DeviceStateMonitor deviceStateMonitor,
                            DetectionIdManager detectionIdManager,
                            AuthInfoStore authenticationManager,
                            DetectionSubmitter submissionManager,
                            TripListenerBroadcaster tripListeners) {
        this.context = context;
        this.monitor = new OffTheGridMonitor(
                context,
                loggerFactory.createLogger("OffTheGridMonitor"),
                permissionChecker,
                deviceStateMonitor,
                detectionIdManager,
                authenticationManager,
                submissionManager,
                tripListeners
        );
    }

    @Override
    public boolean isCritical() {
        return true;
    }

    @Override
    public List<StartStoppable> getReceivers() {
        return Collections.<StartStoppable>singletonList(monitor);
    }

    @Override
    public List<AlarmRequest> getWorkers() {
        // TimeUnit.MILLISECONDS.convert(1, MINUTES) yields 60000, used as both the repeat interval
        // and the initial delay.
        AlarmRequest alarmRequest = AlarmRequest.ofBroadcast(context,
                "com.dortelor.sdk.ACTION_CHECK_LOCATION_SETTINGS",
                TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES),
                TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES));
        // The label shows up in the scheduler's log lines through AlarmRequest.toString.
        alarmRequest.label = "OTGLocationPermissionCheck";
        return Collections.singletonList(alarmRequest);
    }
}
