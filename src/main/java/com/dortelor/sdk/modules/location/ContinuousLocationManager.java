/*
 * Keeps a fused-location connection open and, once requestLocation runs, receives high-accuracy
 * updates at MovingConfig's interval, posting each one as a LocationUpdate event and a trip
 * waypoint. startDetection builds and connects the GoogleApiClient and starts a settings check.
 * requestLocation hands the connect step to a background ReconnectTask, whose result, back in
 * onPostExecute, decides whether updates get registered. The started flag and the client field are
 * shared by all these paths, so startDetection must come first; before it, or after stopDetection,
 * the other calls log and return.
 */
package com.dortelor.sdk.modules.location;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.dortelor.sdk.modules.devicestate.Permission;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.housekeeping.EventBusWrapper;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.movingstatedetection.MovingConfig;
import com.dortelor.sdk.modules.trip.TripListenerBroadcaster;
import com.dortelor.sdk.util.Optional;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Continuously requests location updates.
 */
public final class ContinuousLocationManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, LocationManager2 {

    final Context context;
    final Logger logger;
    private final PermissionChecker permissionChecker;
    /**
     * Created anew by each startDetection and null before the first one, so each use is guarded by
     * started.
     */
    private GoogleApiClient client;
    /**
     * True from the end of a successful startDetection until stopDetection; this flag, not the
     * client's own state, gates every other method.
     */
    private boolean started;
    private final ExecutorService executor;
    private final TripListenerBroadcaster tripListeners;

    public ContinuousLocationManager(Context context, Logger logger, PermissionChecker permissionChecker,
                                     ExecutorService executor, TripListenerBroadcaster tripListeners) {
        this.context = context;
        this.logger = logger;
        this.permissionChecker = permissionChecker;
        this.executor = executor;
        this.tripListeners = tripListeners;
    }

    @Override
    public final void startDetection() {
        // Checked before started, so a missing permission leaves the manager stopped and a later
        // call can still start it once permission is granted.
        if (!permissionChecker.hasPermission(Permission.LOCATION)) {
            logger.debug("Location permission not granted: not starting");
            return;
        }
        if (started) {
            logger.debug("Already started");
            return;
        }

        logger.debug("start");
        client = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // connect() returns at once and onConnected runs later, so the settings check below is
        // queued on a client that may not be connected yet.
        client.connect();

        // Check whether location settings are satisfied.
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(createLocationRequest())
                .build();
        PendingResult result = LocationServices.SettingsApi.checkLocationSettings(client, settingsRequest);
        // The callback logs the settings status and marks location as off or clears it in the
        // off-the-grid monitor.
        result.setResultCallback(new LocationSettingsCallback(this));

        // Set last, so any early return above leaves the manager unstarted.
        started = true;
    }

    @Override
    public final void stopDetection() {
        // Runs while started is still true; after started is cleared it would only log a warning.
        cancelLocationRequests();

        if (started) {
            client.disconnect();
            // Unregistering stops this instance from getting callbacks from the old client; the
            // next start builds a fresh one.
            client.unregisterConnectionCallbacks(this);
            client.unregisterConnectionFailedListener(this);
            started = false;
        }
    }

    @Override
    public final void requestLocation() {
        // The blocking connect runs on the supplied executor instead of the calling thread.
        new ReconnectTask().executeOnExecutor(executor);
    }

    @Override
    public final void cancelLocationRequests() {
        if (!started) {
            logger.warn("Not started: not stopping interval");
            return;
        }
        if (!client.isConnected()) {
            logger.warn("Not connected: not stopping interval");
        }
        // Ends updates by disconnecting the whole client rather than removing the listener;
        // started stays true, so a later requestLocation reconnects through ReconnectTask.
        client.disconnect();
    }

    @Override
    public final Optional<Location> getLastLocation() {
        Optional<Location> location;
        if (!started) {
            logger.warn("Not started: return absent location");
            location = Optional.absent();
        } else if (!client.isConnected()) {
            logger.warn("Not connected: returning absent location");
            location = Optional.absent();
        } else {
            // Only reached while connected; the fused provider can return null when it has no
            // cached fix, which becomes absent.
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(client);
            location = Optional.fromNullable(lastLocation);
        }
        return location;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        logger.debug("onConnected");
    }

    @Override
    public final void onConnectionSuspended(int i) {
        logger.debug("onConnectionSuspended: " + i);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        logger.debug("onConnectionFailed: " + connectionResult.getErrorCode() +
                (connectionResult.hasResolution() ? " (has resolution)" : ""));
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Every update is forwarded with no accuracy filtering, both on the event bus and to the
        // trip listeners.
        EventBusWrapper.getInstance().post(new LocationUpdate(location));
        tripListeners.onWaypoint(location);
    }

    /**
     * Carries doInBackground's outcome to onPostExecute: attempted is false when the client was
     * already connected, and connectionResult is set only when a connect was attempted.
     */
    private final class ConnectionState {
        @Nullable
        public ConnectionResult connectionResult;
        public boolean attempted;

        private ConnectionState(boolean attempted, @Nullable ConnectionResult connectionResult) {
            this.attempted = attempted;
            this.connectionResult = connectionResult;
        }
    }

    /**
     * The same request feeds both the settings check and the real updates, so both ask for high
     * accuracy at MovingConfig's duration, which setInterval reads as milliseconds.
     */
    private LocationRequest createLocationRequest() {
        return new LocationRequest()
                .setInterval(MovingConfig.getDuration(context))
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private final class ReconnectTask extends AsyncTask<Void, Void, ConnectionState> {

        @Nullable
        @Override
        protected final ConnectionState doInBackground(Void... voids) {
            // Read on the executor thread; the task then returns null, and onPostExecute checks
            // started before it reads the state.
            if (!started) {
                logger.warn("Not started: not executing reconnect");
                return null;
            }

            boolean attempted;
            ConnectionResult connectionResult = null;
            if (client.isConnected()) {
                attempted = false;
            } else {
                attempted = true;
                // Waits up to 5000 ms on this background thread; the result says whether the
                // connect succeeded.
                connectionResult = client.blockingConnect(5000, TimeUnit.MILLISECONDS);
            }
            return new ConnectionState(attempted, connectionResult);
        }

        @Override
        protected final void onPostExecute(ConnectionState connectionState) {
            if (!started) {
                logger.warn("Not started: not requesting location after reconnect");
                return;
            }

            // Checked in order: not connected, an attempt with no result, then a failed attempt.
            // Only when none applies are updates requested, so an already connected client
            // (attempted false) goes straight to the request.
            if (!client.isConnected()) {
                logger.warn("Not connected: not requesting location after reconnect");
            } else if (connectionState.attempted && connectionState.connectionResult == null) {
                logger.error("GoogleApiClient not initialized yet, cannot perform location request");
            } else if (connectionState.attempted && !connectionState.connectionResult.isSuccess()) {
                logger.debug("GoogleApiClient connection failed, cannot perform location request. " +
                                "errorCode=%d hasResolution=%b",
                        connectionState.connectionResult.getErrorCode(),
                        connectionState.connectionResult.hasResolution());
            } else {
                // Registers this manager as listener, so fixes then arrive in onLocationChanged
                // until the client is disconnected.
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        client, createLocationRequest(), ContinuousLocationManager.this);
            }
        }
    }
}
