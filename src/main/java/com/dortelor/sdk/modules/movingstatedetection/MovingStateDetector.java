/*
 * Runs a state machine of stopped, unknown, moving, stationary and unconfirmed-moving states, fed
 * by location fixes, geofence transitions and movement or stationary callbacks. open() registers
 * on the event bus, closes any open stationary detection, and then either restores the cached
 * state (only when the SDK heartbeat is recent) or enters UnknownState. close() unregisters and
 * moves to StoppedState. Every change goes through transitionTo, which clears the location
 * history, exits the old state, broadcasts a MovingStateResult, enters the new state and saves it
 * unless it was restored. States reach the detector's collaborators only through the shared
 * StateCallbacks.
 */
package com.dortelor.sdk.modules.movingstatedetection;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;

import com.google.android.gms.location.Geofence;
import com.dortelor.sdk.modules.devicestate.Permission;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.housekeeping.AlarmScheduler;
import com.dortelor.sdk.modules.housekeeping.Clock;
import com.dortelor.sdk.modules.housekeeping.EventBusWrapper;
import com.dortelor.sdk.modules.housekeeping.Schedulable;
import com.dortelor.sdk.modules.location.LocationFormatter;
import com.dortelor.sdk.modules.location.LocationManager2;
import com.dortelor.sdk.modules.location.LocationUpdate;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.movingstatedetection.state.MovingState;
import com.dortelor.sdk.modules.movingstatedetection.state.State;
import com.dortelor.sdk.modules.movingstatedetection.state.StateContext;
import com.dortelor.sdk.modules.movingstatedetection.state.StationaryState;
import com.dortelor.sdk.modules.movingstatedetection.state.StoppedState;
import com.dortelor.sdk.modules.movingstatedetection.state.UnconfirmedMovingState;
import com.dortelor.sdk.modules.movingstatedetection.state.UnknownState;
import com.dortelor.sdk.modules.foreground.ForegroundStateProvider;
import com.dortelor.sdk.modules.submission.DetectionIdManager;
import com.dortelor.sdk.modules.submission.DetectionSubmitter;
import com.dortelor.sdk.modules.trip.TripListenerBroadcaster;
import com.dortelor.sdk.util.DateTimeUtils;
import com.dortelor.sdk.util.Optional;

import org.greenrobot.eventbus.Subscribe;

import java.util.Date;
import java.util.UUID;

/**
 * The <code>MovingStateDetector</code> class is responsible for transitioning the user between the
 * Moving and Stationary states.
 */
public final class MovingStateDetector implements Schedulable {

    private final Context context;
    private final Logger logger;
    private final GeofenceManager geofenceManager;
    private final LocationHistory lastLocationsCache;
    private final PermissionChecker deviceState;
    private final AlarmScheduler alarmScheduler;
    private final ForegroundStateProvider sdkState;
    private final LocationManager2 locationProvider;
    private final LocationAccuracyMonitor accuracyMonitor;
    private final StateCallbacks callbacks;
    private final Clock clock;
    private final StateCache stateCache;
    private final DetectionIdManager detectionIdManager;
    private final TripListenerBroadcaster tripListeners;
    private final DetectionSubmitter detectionSubmitter;

    /**
     * Starting in StoppedState gives the first transitionTo a state to exit and a previous class
     * to record.
     */
    private State currentState = new StoppedState();
    /**
     * The started flag stops open() from registering twice and stops close() from acting when
     * nothing was started.
     */
    private boolean started = false;
    // -1 until the detector has been stopped.
    private long detectorStopTime = -1;

    MovingStateDetector(Context context, Logger logger, AlarmScheduler alarmScheduler,
            PermissionChecker deviceState, GeofenceManager geofenceManager, ForegroundStateProvider sdkState,
            LocationHistory lastLocationsCache, LocationManager2 locationProvider,
                        LocationAccuracyMonitor accuracyMonitor, DetectionIdManager detectionIdManager,
                        Clock clock, StateCache stateCache, DetectionSubmitter detectionSubmitter, TripListenerBroadcaster tripListeners) {
        this.logger = logger;
        this.context = context;
        this.alarmScheduler = alarmScheduler;
        this.deviceState = deviceState;
        this.geofenceManager = geofenceManager;
        this.sdkState = sdkState;
        this.lastLocationsCache = lastLocationsCache;
        this.locationProvider = locationProvider;
        this.accuracyMonitor = accuracyMonitor;
        this.detectionIdManager = detectionIdManager;
        this.detectionSubmitter = detectionSubmitter;
        this.tripListeners = tripListeners;
        this.callbacks = new StateCallbacks();
        this.clock = clock;
        this.stateCache = stateCache;
    }

    @Override
    public void open() {
        // This returns before anything is registered, and started stays false, so a later open()
        // with permission granted starts normally.
        if (!deviceState.hasPermission(Permission.LOCATION)) {
            logger.debug("Location permission not granted: not starting");
            return;
        }
        if (started) {
            logger.debug("Already started");
            return;
        }

        logger.debug("Starting MovingStationaryDetector");
        EventBusWrapper.getInstance().register(this);

        // The stationary is closed before the airplane-mode check, so even an aborted start closes
        // it.
        if (detectionIdManager.hasOpenDetection(DetectionIdManager.Detection.STATIONARY)) {
            // There is an outstanding stationary.
            long stationaryStopTime;
            // The stop time is chosen in order: the time of this detector's last close(), then the
            // last SDK heartbeat, then now. For example, after close() at time T, the next open()
            // closes the stationary at T and not at the reopen time.
            if (detectorStopTime != -1) {
                logger.debug("Closing stationary using detector stop time: " + DateTimeUtils.formatIso(detectorStopTime));
                stationaryStopTime = detectorStopTime;
            } else {
                Optional<Date> sdkStopEpoch = sdkState.getLastHeartbeat();
                if (sdkStopEpoch.isPresent()) {
                    logger.debug("Closing stationary using SDK stop time: " + DateTimeUtils.formatIso(sdkStopEpoch.get()));
                    stationaryStopTime = sdkStopEpoch.get().getTime();
                } else {
                    logger.debug("Closing stationary using current system time: " + DateTimeUtils.formatIso(clock.now()));
                    stationaryStopTime = clock.now();
                }
            }
            detectionSubmitter.closeStationary(stationaryStopTime);
        }

        if (deviceState.isAirplaneModeOn()) {
            logger.debug("Aborting start of MovingStateDetector since airplane mode is enabled");
            // started stays false, so the next open() registers again.
            EventBusWrapper.getInstance().unregister(this);
            return;
        }

        boolean stateRestored = false;
        // A cached state is used only while the heartbeat is recent. StateCache only rebuilds a
        // MovingState, so every other cached type falls through to UnknownState.
        if (sdkState.hasRecentHeartbeat()) {
            Optional<? extends State> state = stateCache.loadState();
            if (state.isPresent()) {
                // Marking the state restored before the transition makes transitionTo log
                // "restoring" and skip saving it back to the cache.
                state.get().setRestored(true);
                transitionTo(state.get());
                stateRestored = true;
            }
        } else {
            Optional<Date> heartbeat = sdkState.getLastHeartbeat();
            if (heartbeat.isPresent()) {
                logger.log("Not restoring state: heartbeat is too old (%s)", heartbeat.get());
            } else {
                logger.debug("Not restoring state: heartbeat not available");
            }
        }

        if (!stateRestored) {
            transitionTo(new UnknownState());
        }

        // Set last, so an open() that aborted earlier leaves started false.
        started = true;
    }

    @Override
    public void close() {
        logger.debug("Stopping MovingStationaryDetector");
        if (started) {

            EventBusWrapper.getInstance().unregister(this);

            // transitionTo runs the current state's onExit.
            transitionTo(new StoppedState());

            // Recorded after the StoppedState transition. The next open() reads it to close an
            // outstanding stationary.
            detectorStopTime = clock.now();
            started = false;
        }
    }

    @Override
    public boolean isOpen() {
        // Returns true whether or not open() has run, so callers cannot use it to tell whether
        // detection is active.
        return true;
    }

    /**
     * The timestamp comes from System.currentTimeMillis rather than the injected Clock. The two
     * transitions pass through UnconfirmedMovingState, with a fresh random id, into MovingState,
     * using the same time and location. Each call therefore posts two MovingStateResult events and
     * saves the state twice.
     */
    public void onMovementDetected() {
        long now = System.currentTimeMillis();
        Location location = getBestLocation();

        transitionTo(new UnconfirmedMovingState(UUID.randomUUID().toString(),
                now, location));
        transitionTo(new MovingState(now, location));
    }

    public void onStationaryDetected() {
        transitionTo(new StationaryState(getBestLocation(), clock.now()));
    }

    /**
     * Falls back from the provider's last fix, to the newest fix in the history, to a fixed
     * coordinate. The result is never null, so states always receive a location.
     */
    private Location getBestLocation() {
        Location location;
        if (locationProvider.getLastLocation().isPresent()) {
            location = locationProvider.getLastLocation().get();
        } else if (lastLocationsCache.getLatestLocation().isPresent()) {
            location = lastLocationsCache.getLatestLocation().get();
        } else {
            // Fallback when no location is known.
            location = new Location("fused");
            location.setLatitude(51.2069936);
            location.setLongitude(4.3874805);
        }
        return location;
    }

    @Subscribe
    public void onEvent(LocationUpdate newLocation) {
        // A null fix is only logged and does not reach the monitor, the history or the state.
        if (newLocation.location == null) {
            logState("New location fix == null");
        } else {
            logState("onNewLocation: " + new LocationFormatter(newLocation.location));

            // The fix is fed to the monitor and the history first, so the centroid below already
            // includes it.
            accuracyMonitor.onLocation(newLocation.location);
            // Because transitionTo clears this history, the centroid is computed only from fixes
            // received since the last state change.
            lastLocationsCache.addLocation(newLocation.location);

            Optional<Location> centroid = lastLocationsCache.getCentroid();
            // The state is paused and given a centroid only when the history produces one;
            // otherwise the fix changes nothing more.
            if (centroid.isPresent()) {
                logState("likely stationary: " + centroid.get());
                currentState.onPause();
                currentState.onLocation(centroid.get());
            }
        }
    }

    @Subscribe
    public void onEvent(GeofenceTransition geofenceTransition) {
        // Transitions of -1 or with no request id are dropped entirely.
        if (geofenceTransition.transition != -1 &&
                geofenceTransition.requestId != null) {
            Optional<Long> timestamp = Optional.absent();
            Optional<Location> location = Optional.fromNullable(geofenceTransition.location);
            if (location.isPresent()) {
                // A fix time of -1 or 0 is treated as unknown. For example, a fix with time 0
                // gives an absent timestamp, but the location itself is still passed on.
                timestamp = location.get().getTime() != -1L && location.get().getTime() != 0 ? Optional.of(location.get().getTime()) : Optional.<Long>absent();
            }

            switch (geofenceTransition.transition) {
                case Geofence.GEOFENCE_TRANSITION_ENTER:
                    currentState.onGeofenceEnter(geofenceTransition.requestId, timestamp,
                            location);
                    break;
                case Geofence.GEOFENCE_TRANSITION_EXIT:
                    // Exit receives no location, unlike enter and dwell.
                    currentState.onGeofenceExit(geofenceTransition.requestId, timestamp);
                    break;
                case Geofence.GEOFENCE_TRANSITION_DWELL:
                    currentState.onGeofenceDwell(geofenceTransition.requestId, timestamp, location);
                    break;
                // Any other transition code is ignored.
                default:
                    break;
            }
        }
    }

    private void logState(String msg, Object... args) {
        // Prefixes messages with the current state's display name, for example "<display>State ::
        // msg". It falls back to "NullState" if no state is set.
        String stateName = (currentState == null ? "Null" : currentState.getType().display) + "State";
        logger.log(stateName + " :: " + msg, args);
    }

    /**
     * The single StateContext that every state receives in onEnter. It lets states trigger
     * transitions, save themselves, start and stop location requests, and reach the shared
     * services without holding the detector.
     */
    private final class StateCallbacks implements StateContext {
        @Override
        public void transitionTo(@NonNull State newState) {
            MovingStateDetector.this.transitionTo(newState);
        }

        @Override
        public void saveState() {
            // Saves whatever state is current at call time, which is not necessarily the state
            // that calls it.
            stateCache.saveState(currentState);
        }

        @Override
        public void beginTransition() {
            log("scheduling location update requests");
            // beginTransition and endTransition pair up: the first requests location updates and
            // the second cancels them.
            locationProvider.requestLocation();
        }

        @Override
        public void endTransition() {
            log("canceling location update requests");
            locationProvider.cancelLocationRequests();
        }

        @Override
        public Optional<Location> getLastLocation() {
            return locationProvider.getLastLocation();
        }

        @Override
        public void log(String msg, Object... args) {
            logState(msg, args);
        }

        @Override
        public Context getContext() {
            return MovingStateDetector.this.context;
        }

        @Override
        public AlarmScheduler getAlarmScheduler() {
            return MovingStateDetector.this.alarmScheduler;
        }

        @Override
        public LocationAccuracyMonitor getAccuracyMonitor() {
            return accuracyMonitor;
        }

        @Override
        public GeofenceManager getGeofenceManager() {
            return MovingStateDetector.this.geofenceManager;
        }

        @Override
        public Clock getClock() {
            return MovingStateDetector.this.clock;
        }

        @Override
        public DetectionSubmitter getSubmissionManager() {
            return detectionSubmitter;
        }

        @Override
        public TripListenerBroadcaster getTripListeners() {
            return tripListeners;
        }
    }

    private void transitionTo(@NonNull State state) {
        // Clearing first keeps fixes gathered under the old state out of the new state's centroid.
        lastLocationsCache.clear();

        if (currentState != null) {
            logState("stopping");
            // onExit runs before the broadcast, so the old state releases its resources before
            // listeners hear of the change.
            currentState.onExit();
        }

        // Listeners are told about the new type before its onEnter runs.
        EventBusWrapper.getInstance().post(new MovingStateResult(state.getType()));

        // The new state records the class of the state it replaces.
        state.setPreviousState(currentState.getClass());
        currentState = state;

        logState(state.isRestored() ? "restoring" : "starting");
        currentState.onEnter(callbacks);
        // Restored states came from the cache, so they are not written back. Newly created states
        // overwrite the cached one.
        if (!currentState.isRestored()) {
            stateCache.saveState(currentState);
        }
    }

}
