/*
 * Starts and stops activity recognition through Google Play services. open registers an
 * ActivityChangeReceiver for a private action and connects a GoogleApiClient asynchronously. Once
 * connected, onConnected asks for updates every 60 seconds, delivered as a broadcast to that
 * receiver. The receiver reads the package-private throttle, logger and tripListeners fields, so
 * those are state shared with it. close unregisters and disconnects, and the started flag stops
 * open or close from repeating their work.
 */
package com.dortelor.sdk.modules.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.dortelor.sdk.modules.devicestate.Permission;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.housekeeping.Schedulable;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.trip.TripListenerBroadcaster;
import com.dortelor.sdk.util.Cooldown;

public final class GooglePlayActivityDetector implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, Schedulable {

    private final PermissionChecker deviceState;
    private final Context context;
    private final BroadcastReceiver receiver;
    /**
     * Cooldown of 60000 ms, checked and stamped by ActivityChangeReceiver before each dispatch; it
     * matches the update interval requested in onConnected.
     */
    final Cooldown throttle;
    final Logger logger;
    final TripListenerBroadcaster tripListeners;
    /**
     * Set only once registration and connect have been issued, and cleared by close; guards
     * against registering the receiver twice.
     */
    private boolean started;
    /**
     * Null until the first successful open, which is why close checks it before disconnecting.
     */
    private GoogleApiClient client;

    GooglePlayActivityDetector(Context context, Logger logger, PermissionChecker deviceState,
                               TripListenerBroadcaster tripListeners) {
        this.throttle = new Cooldown(60000L);
        this.receiver = new ActivityChangeReceiver(this);

        this.context = context;
        this.logger = logger;
        this.deviceState = deviceState;
        this.tripListeners = tripListeners;
    }

    @Override
    public final void open() {
        // Without location permission nothing is registered and started stays false, so a later
        // call to open tries again.
        if (!deviceState.hasPermission(Permission.LOCATION)) {
            logger.debug("Location permission not granted: not starting");
            return;
        }

        if (started) {
            logger.info("Already started");
            return;
        }

        logger.info("Starting GooglePlayActivityDetector");

        // Register the broadcast receiver before connecting the client. It is not exported, so
        // only this app's own pending intent reaches it.
        IntentFilter filter = new IntentFilter("com.dortelor.ACTION_ACTIVITY_CHANGED");
        // From API 33 the export flag is passed explicitly; older releases use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }

        // Initialize a client that will provide this service.
        client = new GoogleApiClient.Builder(context)
                .addApi(ActivityRecognition.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // connect returns at once; onConnected or onConnectionFailed is called later.
        client.connect();  // async

        started = true;
    }

    @Override
    public final void close() {
        if (!started) {
            logger.info("Not stopping GooglePlayActivityDetector, wasn't started");
            return;
        }

        logger.info("Stopping GooglePlayActivityDetector");

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; it is ignored so that close still disconnects the client and clears started.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {}

        if (client != null) {
            client.disconnect();
        }

        started = false;
    }

    @Override
    public final boolean isOpen() {
        return false;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        logger.info("ActivityRecognitionClient connected");
        // Explicit to this app, and mutable so that activity recognition can add its result.
        Intent intent = new Intent("com.dortelor.ACTION_ACTIVITY_CHANGED")
                .setPackage(context.getPackageName());
        // From API 31 a PendingIntent needs an explicit mutability flag; before that the flags are
        // 0.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        // Updates are requested only when the client is fully connected, every 60000 ms to match
        // the throttle.
        if (!client.isConnecting() && client.isConnected()) {
            ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(
                    client,
                    60000L,
                    pendingIntent
            );
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        logger.info("ActivityRecognitionClient suspended");
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // Failures and suspensions are only logged; started stays true, so open will not reconnect
        // until close has run.
        logger.info("ActivityRecognitionClient connection failed");
    }
}
