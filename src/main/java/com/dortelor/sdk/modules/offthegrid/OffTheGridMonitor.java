/*
 * Tracks off-the-grid detections, each identified by a byte id, by comparing device state with the
 * open detections in DetectionIdManager and submitting starts and ends. startDetection hooks
 * airplane-mode callbacks and a local receiver for the location-check action, then sets detection
 * 1 from the location permission; stopDetection removes those registrations. Every change goes
 * through updateDetection, which acts only when the requested state differs from the open state
 * and auth info is present. A start also ends an open stationary detection, notifies trip
 * listeners and may broadcast an SDK stop; an end notifies the registered OffTheGridListeners.
 */
package com.dortelor.sdk.modules.offthegrid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;

import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.modules.devicestate.DeviceStateCallback;
import com.dortelor.sdk.modules.devicestate.DeviceStateMonitor;
import com.dortelor.sdk.modules.devicestate.Permission;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.housekeeping.EventBusWrapper;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.submission.DetectionIdManager;
import com.dortelor.sdk.modules.submission.DetectionSubmitter;
import com.dortelor.sdk.modules.trip.TripListenerBroadcaster;

import java.util.ArrayList;
import java.util.List;

public final class OffTheGridMonitor implements StartStoppable {

    private final Context context;
    private final Logger logger;
    private final PermissionChecker permissionChecker;
    private final DeviceStateMonitor deviceStateMonitor;
    private final DetectionIdManager detectionIdManager;
    private final AuthInfoStore authenticationManager;
    private final DetectionSubmitter submissionManager;
    private final TripListenerBroadcaster tripListeners;
    /**
     * Listeners are called in the order they were added; adding the same listener twice makes it
     * receive each notification twice.
     */
    private final List<OffTheGridListener> listeners;
    private final DeviceStateCallback airplaneOnState;
    private final DeviceStateCallback airplaneOffState;
    private final BroadcastReceiver locationReceiver;

    OffTheGridMonitor(Context context,
                      Logger logger,
                      PermissionChecker permissionChecker,
                      DeviceStateMonitor deviceStateMonitor,
                      DetectionIdManager detectionIdManager,
                      AuthInfoStore authenticationManager,
                      DetectionSubmitter submissionManager,
                      TripListenerBroadcaster tripListeners) {
        // The callbacks and the receiver are built once here, so stopDetection removes the very
        // same instances that startDetection registered.
        airplaneOnState = new AirplaneOnState(this, "OffTheGrid");
        airplaneOffState = new AirplaneOffState(this, "OffTheGrid");
        locationReceiver = new LocationCheckReceiver(this);

        this.context = context;
        this.logger = logger;
        this.permissionChecker = permissionChecker;
        this.deviceStateMonitor = deviceStateMonitor;
        this.detectionIdManager = detectionIdManager;
        this.authenticationManager = authenticationManager;
        this.submissionManager = submissionManager;
        this.tripListeners = tripListeners;
        this.listeners = new ArrayList<>();
    }

    @Override
    public void startDetection() {
        deviceStateMonitor.addCallback(DeviceStateMonitor.Type.AIRPLANE_ON, airplaneOnState);
        deviceStateMonitor.addCallback(DeviceStateMonitor.Type.AIRPLANE_OFF, airplaneOffState);
        // Registered on LocalBroadcastManager, so only broadcasts of that action sent in-process
        // through LocalBroadcastManager reach it, not system-wide broadcasts.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(locationReceiver, new IntentFilter(
                        "com.dortelor.sdk.ACTION_CHECK_LOCATION_SETTINGS"));

        // check location permission and update it
        if (permissionChecker.hasPermission(Permission.LOCATION)) {
            // With the permission, detection 1 is ended if it is open; without it, the second
            // branch starts detection 1 if it is not already open.
            updateDetection(false, (byte) 1, true);
        } else {
            updateDetection(true, (byte) 1, true);
        }
    }

    @Override
    public void stopDetection() {
        EventBusWrapper.getInstance().unregister(this);
        deviceStateMonitor.removeCallback(DeviceStateMonitor.Type.AIRPLANE_ON, airplaneOnState);
        deviceStateMonitor.removeCallback(DeviceStateMonitor.Type.AIRPLANE_OFF, airplaneOffState);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(locationReceiver);
    }

    /**
     * Gets the current list of active off-the-grid detections.
     */
    public List<Byte> getOffTheGridDetections() {
        // Refreshes the provider-based ids and detection 6 from the current airplane-mode value
        // before reading, so the list reflects the device now and not only past callbacks. These
        // refreshes can submit starts and ends, and a start can broadcast an SDK stop.
        checkLocationProviders();
        updateDetection(permissionChecker.isAirplaneModeOn(), (byte) 6,
                true);

        List<Byte> detections = new ArrayList<>();

        // The order of this array is the order of the returned list, and only ids with an open
        // detection are kept; for example, open detections 1 and 6 give [1, 6].
        for (byte detection : new byte[]{7, 1, 9, 8, 11, 6}) {
            if (detectionIdManager.hasOpenDetection(DetectionIdManager.Detection.fromId(detection))) {
                detections.add(detection);
            }
        }
        return detections;
    }

    /**
     * Gets a boolean indicating whether this device is currently in
     * off-the-grid mode.
     */
    public boolean isOffTheGrid() {
        // Goes through getOffTheGridDetections, so this check also refreshes state and may submit
        // detections as a side effect.
        return !getOffTheGridDetections().isEmpty();
    }

    /**
     * Sets the state of a Detection, starts it if the value is true or ends
     * if false is used.
     *
     * @param state
     * @param id
     */
    public void setDetection(boolean state, byte id) {
        updateDetection(state, id, true);
    }

    private void updateDetection(
            boolean state,
            byte detectionId,
            boolean shouldTerminateTrip) {
        // One timestamp serves every submission of this call, so the stationary end, the trip
        // notice and the new start share the same time.
        long timestamp = System.currentTimeMillis();
        boolean isDetectionActive = detectionIdManager.hasOpenDetection(DetectionIdManager.Detection.fromId(detectionId));
        // Acts only on a change: it starts a detection when asked for true and none is open, and
        // ends one when asked for false and one is open. Any other combination does nothing, so
        // repeating a call with the same state has no effect.
        if (state && !isDetectionActive) {
            // Without stored auth info nothing is submitted and the open state stays as it was, so
            // the same change is tried again on the next call.
            if (authenticationManager.load().isAbsent()) {
                logger.debug("Not dispatching off the grid (%s) since we're not authenticated",
                        DetectionIdManager.Detection.fromId(detectionId));
            } else {
                // An open stationary detection is ended, with id 3, before the new detection
                // starts.
                if (detectionIdManager.hasOpenDetection(DetectionIdManager.Detection.STATIONARY)) {
                    submissionManager.endDetection(timestamp, (byte) 3);
                }
                tripListeners.onDetectionTriggered(timestamp, (byte) 3);
                submissionManager.submitDetection(true, timestamp, detectionId);
                // markLocationOff passes false here; every other caller in this class passes true.
                if (shouldTerminateTrip) {
                    LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("com.dortelor.sdk.ACTION_SDK_STOP"));
                }
            }
        } else if (!state && isDetectionActive) {
            if (authenticationManager.load().isAbsent()) {
                logger.debug("Not dispatching off the grid (%s) since we're not authenticated",
                        DetectionIdManager.Detection.fromId(detectionId));
            } else {
                // Listeners hear only about ends; a start never calls notifyListeners.
                submissionManager.submitDetection(false, timestamp, detectionId);
                // Notify listeners that off-the-grid state changed again.
                notifyListeners();
            }
        }
    }

    /**
     * Submits a start of detection 13 at {@code start} and its end at {@code end}.
     *
     * @param start
     * @param end
     * @param detectionId not used
     */
    public void dispatchRange(long start, long end, byte detectionId) {
        // Both submissions go straight to the submitter and skip the open-state and auth checks
        // that updateDetection applies.
        submissionManager.submitDetection(true, start, (byte) 13);
        submissionManager.submitDetection(false, end, (byte) 13);
    }

    /**
     * Ends the location-off detection.
     */
    public void clearLocationOff() {
        updateDetection(false, (byte) 7, true);
    }

    /**
     * Starts the location-off detection without broadcasting an SDK stop.
     */
    public void markLocationOff() {
        updateDetection(true, (byte) 7, false);
    }

    /**
     * Checks the location permission and the location providers.
     */
    void checkLocationProviders() {
        // Only the end of detection 1 is handled here; a missing permission does not start it from
        // this method.
        if (permissionChecker.hasPermission(Permission.LOCATION)) {
            updateDetection(false, (byte) 1, true);
        }
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        byte[] detectionIds = new byte[]{8, 9, 11};

        // Determine which location detection needs to be started due to location
        // providers not being available
        byte detectionId = (byte) -1;
        // Maps provider state to one id: only GPS on gives 9, only network on gives 8, both off
        // gives 11, and both on leaves -1 so that nothing starts.
        if (gpsEnabled && !networkEnabled) {
            detectionId = (byte) 9;
        } else if (!gpsEnabled && networkEnabled) {
            detectionId = (byte) 8;
        } else if (!gpsEnabled && !networkEnabled) {
            detectionId = (byte) 11;
        }

        // Depending on the availability of the location providers, end any
        // current start detection in case the location status has changed,
        // then start the detection which is applicable for the current
        // location providers
        for (byte id : detectionIds) {
            // Ends every provider id except the chosen one before starting it, so at most one of
            // 8, 9 and 11 stays open. For example, going from only GPS on to both off ends 9 and
            // then starts 11.
            if (id != detectionId) {
                updateDetection(false, id, true);
            }
        }
        if (detectionId != (byte) -1) {
            // One or both of the location providers are disabled.
            updateDetection(true, detectionId, true);
        }
    }

    public void addListener(OffTheGridListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OffTheGridListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        // Calls every listener in insertion order on the calling thread.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onOffTheGrid();
        }
    }
}
