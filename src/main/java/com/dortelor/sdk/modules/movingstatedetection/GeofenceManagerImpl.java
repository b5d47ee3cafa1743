/*
 * Keeps at most one geofence, persisted as JSON under the preferences key geofence, and registers
 * it with Play Services' GeofencingApi through a GoogleApiClient. startDetection builds and
 * connects the client only when location permission is granted. The other operations check both
 * the started flag and the live connection, and otherwise log and do nothing. runWhenConnected
 * queues work until onConnected drains the queue and re-registers the stored geofence. Creating a
 * geofence first removes the stored one from Play Services, then registers and stores the new one;
 * every registration uses the same broadcast PendingIntent aimed at GeofenceEventReceiver.
 */
package com.dortelor.sdk.modules.movingstatedetection;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.LocationServices;
import com.dortelor.sdk.modules.devicestate.Permission;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.Preferences;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import org.json.JSONException;

final class GeofenceManagerImpl implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GeofenceManager {

    private final Logger logger;
    private final Context context;
    private final PermissionChecker permissions;

    /**
     * Set as soon as connect() is requested, so true does not mean connected; that is why the
     * methods also check client.isConnected().
     */
    private boolean started = false;

    /**
     * Null until the first successful startDetection call. Every use is guarded by started, which
     * is checked first, so the client is never dereferenced before then.
     */
    private GoogleApiClient client;
    /**
     * Runnables waiting for a connection, filled by runWhenConnected and drained in FIFO order by
     * onConnected. Nothing clears it in stopDetection, so queued work survives a stop/start cycle.
     */
    private Queue<Runnable> pendingActions = new LinkedList<>();
    /**
     * Preferences file geofence-manager, whose single key geofence holds the JSON of the current
     * geofence.
     */
    private final Preferences store;


    GeofenceManagerImpl(Logger logger, Context context, PermissionChecker permissions) {
        this.logger = logger;
        this.context = context;
        this.permissions = permissions;
        store = new Preferences(context, "geofence-manager");
    }

    @Override
    public final void startDetection() {


        // Permission is checked before the started flag, so without location permission the call
        // returns before any client is built.
        boolean locationPermissionGranted = permissions.hasPermission(Permission.LOCATION);

        if(!locationPermissionGranted){
            logger.debug("Location permission not granted: not starting");
            return;
        }
        if (started) {
            logger.debug("Already started");
            return;
        }

        logger.debug("Starting");

        // Deletes the app database named geofences on every start, before the client is built.
        context.deleteDatabase("geofences");

        client = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // connect() is asynchronous; the outcome arrives in onConnected or onConnectionFailed.
        // started is set right after, while the client may still be disconnected.
        client.connect();

        started = true;
    }

    @Override
    public final void stopDetection() {
        logger.debug("Stopping");
        if (started) {
            // Callbacks are unregistered before disconnecting, so this client no longer calls back
            // after stop; a later start builds and registers a fresh client. Geofences already
            // added to Play Services are not removed here.
            client.unregisterConnectionCallbacks(this);
            client.unregisterConnectionFailedListener(this);
            client.disconnect();
            started = false;
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        logger.debug("onConnected");

        // execute all queued actions
        while (!pendingActions.isEmpty()) {
            // Actions run one at a time in queue order, before re-registration. If one throws, the
            // loop stops and the actions after it stay queued.
            pendingActions.poll().run();
        }

        // Re-registering on every connect sends the stored geofence to Play Services again, with
        // no remove step first.
        reregister();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        logger.debug("onConnectionSuspended: " + cause);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        logger.debug("onConnectionFailed: " + result.getErrorCode() + (result.hasResolution() ? " (has resolution)" : ""));
    }

    @Override
    public final void reregister() {
        if (!started) {
            logger.warn("Not started: not reregistering geofences");
            return;
        } else if (!client.isConnected()) {
            logger.warn("Not connected: not updating geofences");
            return;
        }

        Optional<GeofenceRegion> stored = this.loadGeofence();
        if (stored.isPresent()) {
            // reregistering=true skips removeStoredGeofence, so the stored geofence is added again
            // under the same ID.
            submitGeofence(stored.get(), true);
        } else {
            logger.debug("No geofences present, cannot reregister.");
        }
    }


    @Override
    public final Optional<GeofenceRegion> createGeofence(Location location) {
        if (!started) {
            logger.warn("Not started: can't create geofence");
            return Optional.absent();
        } else if (!client.isConnected()) {
            logger.warn("Not connected: can't create geofence");
            return Optional.absent();
        }

        // A random UUID becomes the request ID; findGeofence later compares it against the ID from
        // a transition event.
        String id = UUID.randomUUID().toString();
        logger.debug("Creating new geofence at %f, %f, id=%s", location.getLatitude(),
                location.getLongitude(), id);

        // Fixed shape: 50 m radius around the given location and a 180000 ms (three minute)
        // loitering delay.
        GeofenceRegion geofence = new GeofenceRegion.GeofenceRegionBuilder()
                .setLatitude(location.getLatitude())
                .setLongitude(location.getLongitude())
                .setRadius(50.0F)
                .setId(id)
                .setLoiteringDelay(180000)
                .build();

        submitGeofence(geofence, false);
        return Optional.of(geofence);
    }



    @Override
    public final void runWhenConnected(Runnable runnable) {
        // Thanks to short-circuit evaluation, client is not touched before start. Runnables given
        // before start are queued and run only once a later start connects.
        if (!started || !client.isConnected()) {
            pendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }


    /**
     * Registers and stores the given geofence. When not reregistering, the old stored one is removed first.
     * @param geofence The new geofence to store
     */
    private void submitGeofence(GeofenceRegion geofence, boolean reregistering) {
        if (!started) {
            logger.warn("Not started: can't submit geofence");
            return;
        } else if (!client.isConnected()) {
            logger.warn("Not connected: can't submit geofence");
            return;
        }

        GeofencingApi api = LocationServices.GeofencingApi;

        if (!reregistering) {
            // The previous geofence is removed from Play Services and its key overwritten before
            // the new one is added and stored.
            removeStoredGeofence();
        }

        logger.debug((reregistering ? "Re-registering" : "Creating") + " geofence " + geofence.getId());
        // Request code 42 with FLAG_UPDATE_CURRENT gives every registration the same
        // PendingIntent, delivered to GeofenceEventReceiver. The addGeofences result is not
        // awaited; the geofence is stored below either way.
        api.addGeofences(
                client,
                Collections.singletonList(geofence.toGeofence()),
                PendingIntent.getBroadcast(
                        context,
                        42,
                        new Intent(context, GeofenceEventReceiver.class),
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
        );
        try {
            // If serialization fails, the geofence has still been submitted but is not written to
            // preferences.
            store.putString("geofence", geofence.toJson());
        } catch (JSONException e) {
            logger.error(e, "Couldn't serialize: " + geofence);
        }
    }

    /**
     * Tries to return the currently stored geofence. If the ID matches the requested ID and
     * a geofence is stored, this will return the geofence.
     * @param requestId requested geofence ID
     * @return Optional.of(stored geofence) if it matches the criteria, Optional.absent() otherwise
     */
    @Override
    public final Optional<GeofenceRegion> findGeofence(String requestId) {
        Optional<GeofenceRegion> stored = this.loadGeofence();
        if (stored.isPresent()) {
            // Only an exact ID match returns the stored geofence; any other ID yields absent,
            // since only one geofence is kept.
            if (stored.get().getId().equals(requestId)) {
                return stored;
            } else {
                logger.warn("Geofence %s was requested, but we only know about %s", requestId, stored.get().getId());
                return Optional.absent();
            }
        } else {
            logger.warn("Geofence %s was requested, but no geofence was stored", requestId);
            return Optional.absent();
        }
    }

    /**
     * Removes the stored geofence
     */
    @Override
    public final void removeGeofence() {
        removeStoredGeofence();
    }


    /**
     * Removes the stored geofence if one exists
     */
    private void removeStoredGeofence() {
        if (!started) {
            logger.warn("Not started: can't remove geofence");
            return;
        } else if (!client.isConnected()) {
            logger.warn("Not connected: can't remove geofence");
            return;
        }

        Optional<GeofenceRegion> stored = this.loadGeofence();
        if (stored.isPresent()) {
            logger.debug("Removing geofence %s", stored.get().getId());
            // The removal request is not awaited; the stored JSON is overwritten with null right
            // after.
            LocationServices.GeofencingApi.removeGeofences(client, Collections.singletonList(stored.get().getId()));
            store.putString("geofence", null);
        } else {
            logger.debug("Cannot remove geofence: none are stored locally");
        }
    }

    private Optional<GeofenceRegion> loadGeofence() {
        String json = store.getString("geofence", null);
        if (json == null) {
            return Optional.absent();
        } else {
            // Parses the stored JSON with the builder's string constructor; it expects the format
            // written by toJson in submitGeofence.
            GeofenceRegion geofenceRegion = new GeofenceRegion.GeofenceRegionBuilder(json).build();
            return Optional.of(geofenceRegion);
        }
    }
}
