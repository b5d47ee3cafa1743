/*
 * Gets one good location fix per period. Each tick of IntervalRunnable, repeated at MovingConfig's
 * duration through a Handler, reconnects the GoogleApiClient if needed and asks for 1-second
 * high-accuracy updates that expire after 10 seconds. The first fix with accuracy under 75 m ends
 * that request and is posted as a LocationUpdate and a trip waypoint; otherwise
 * LastLocationReporter posts the last reading after 10 seconds. The fields hasFix, lastLocation,
 * handler and intervalRunnable are shared with those helper runnables. startDetection must run
 * first, on a thread with a Looper, because it creates the Handler.
 */
package com.dortelor.sdk.modules.location;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import com.dortelor.sdk.modules.trip.TripListenerBroadcaster;
import com.dortelor.sdk.util.Optional;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Requests location updates on an interval.
 */
public final class IntervalLocationManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, LocationManager2 {

    /**
     * Ten minutes, or 600 000 ms; requestLocationUpdate recycles any connection older than this.
     */
    private static final long MAX_CONNECTION_MS = TimeUnit.MINUTES.toMillis(10);
    final Context context;
    final Logger logger;
    private final PermissionChecker permissionChecker;
    private GoogleApiClient client;
    private boolean started;
    private final ExecutorService executor;
    /**
     * Bound to the Looper of the thread that calls startDetection; the interval, fallback and
     * restart runnables are all posted here.
     */
    Handler handler;
    /**
     * Reset to false before each request and set true once a fix under 75 m arrives, which keeps
     * LastLocationReporter from posting.
     */
    boolean hasFix = false;
    /**
     * Latest reading of the current request, whether accurate or not; the fallback reports it.
     */
    Location lastLocation = null;
    /**
     * -1 means no connection time is known. onConnected sets it, recycle and stop clear it, so the
     * age check only applies to a recorded connection.
     */
    private long connectedAtMillis = -1L;
    /**
     * Posted 10 s after each request and removed once a good fix arrives.
     */
    private Runnable fallbackRunnable = new LastLocationReporter(this);
    final TripListenerBroadcaster tripListeners;
    // the repeating request will also refresh the connection periodically
    Runnable intervalRunnable = new IntervalRunnable(this);

    public IntervalLocationManager(Context context, Logger logger, PermissionChecker permissionChecker,
                                   ExecutorService executor, TripListenerBroadcaster tripListeners) {
        this.context = context;
        this.logger = logger;
        this.permissionChecker = permissionChecker;
        this.executor = executor;
        this.tripListeners = tripListeners;
    }

    @Override
    public final void startDetection() {
        if (!permissionChecker.hasPermission(Permission.LOCATION)) {
            logger.debug("Location permission not granted: not starting");
            return;
        }
        if (started) {
            logger.debug("Already started");
            return;
        }

        logger.debug("start");
        // Created before started is set, so every later handler use follows a start.
        handler = new Handler();
        client = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        client.connect();

        // Check whether location settings are satisfied.
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(createLocationRequest())
                .build();
        PendingResult result = LocationServices.SettingsApi.checkLocationSettings(client, settingsRequest);
        result.setResultCallback(new IntervalSettingsCallback(this));

        started = true;
    }

    @Override
    public final void stopDetection() {
        if (started) {
            // Removes the pending interval tick before the client goes away.
            cancelLocationRequests();
            client.disconnect();
            client.unregisterConnectionCallbacks(this);
            client.unregisterConnectionFailedListener(this);
            connectedAtMillis = -1L;
            started = false;
        }
    }

    @Override
    public final void requestLocation() {
        if (!started) {
            logger.warn("Not started: not starting interval");
        } else {
            // Removing the queued tick and then running one now restarts the period from this
            // moment, so a queued tick cannot fire soon after.
            handler.removeCallbacks(intervalRunnable);
            intervalRunnable.run();
        }
    }

    @Override
    public final void cancelLocationRequests() {
        if (!started) {
            logger.warn("Not started: not stopping interval");
        } else {
            handler.removeCallbacks(intervalRunnable);
        }
    }

    public final void requestLocationUpdate() {
        if (!started) {
            logger.warn("Not started: not requesting location update");
        } else if (connectedAtMillis > 0 && System.currentTimeMillis() - connectedAtMillis > MAX_CONNECTION_MS) {
            logger.debug("Connected for longer than 10 minutes, recycling GoogleApiClient connection");
            client.disconnect();
            connectedAtMillis = -1L;
            // After 2000 ms RestartRunnable calls this method again; connectedAtMillis is now -1,
            // so that call goes to ReconnectTask, which connects again.
            handler.postDelayed(new RestartRunnable(this), 2000);
        }
        else {
            new ReconnectTask().executeOnExecutor(executor);
        }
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
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(client);
            location = Optional.fromNullable(lastLocation);
        }
        return location;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        logger.debug("onConnected");
        // Starts the clock for the 10-minute recycle check.
        connectedAtMillis = System.currentTimeMillis();
    }

    @Override
    public final void onConnectionSuspended(int i) {
        logger.debug("onConnectionSuspended: " + i);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        logger.debug("onConnectionFailed: " + connectionResult.getErrorCode()
                + (connectionResult.hasResolution() ? " (has resolution)" : ""));
    }

    @Override
    public final void onLocationChanged(Location location) {
        this.lastLocation = location;
        // getAccuracy is in meters: a reading at 80 m is only stored for the fallback, while one
        // at 30 m is reported and ends the request.
        if (location.getAccuracy() < 75) {
            if (client.isConnected()) {
                // Stops the rest of this request's 1-second updates.
                LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
            }
            // Cancels the fallback so this location is not reported a second time.
            handler.removeCallbacks(fallbackRunnable);
            hasFix = true;
            EventBusWrapper.getInstance().post(new LocationUpdate(location));
            tripListeners.onWaypoint(lastLocation);
        }
    }

    private final class ConnectionState {
        @Nullable
        public ConnectionResult connectionResult;
        public boolean attempted;

        private ConnectionState(boolean attempted, @Nullable ConnectionResult connectionResult) {
            this.attempted = attempted;
            this.connectionResult = connectionResult;
        }
    }

    private final class ReconnectTask extends AsyncTask<Void, Void, ConnectionState> {

        @Nullable
        @Override
        protected final ConnectionState doInBackground(Void... voids) {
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
                // Blocks this executor thread for up to 5000 ms.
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

            // Checked in order: not connected, an attempt with no result, then a failed attempt;
            // only when none applies is a new request made.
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
                // Cleared before each request so the fallback reports only readings from this
                // request.
                hasFix = false;
                lastLocation = null;
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        client, createLocationRequest(), IntervalLocationManager.this);
                // Fires as the request expires (10 s, see createLocationRequest) and posts
                // lastLocation only if no fix under 75 m came.
                handler.postDelayed(fallbackRunnable, 10 * 1000);
            }
        }
    }

    /**
     * Fixed settings: updates every 1000 ms that expire after 10 000 ms, the same span as the
     * fallback delay.
     */
    private static LocationRequest createLocationRequest() {
        return new LocationRequest()
                .setExpirationDuration(10 * 1000)
                .setInterval(1000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }
}
