// Stands in for Google Play services: geofencing.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the registered geofences with their PendingIntent and watches every location the device's
 * LocationManager gets (through the passive provider). For each geofence it works out enter, exit
 * and dwell (the loitering delay after entering) and sends the PendingIntent with the extras
 * GeofencingEvent reads, for the transition types the geofence asked for. Geofences stay until
 * removed or expired, whether or not a client is connected.
 */
public final class GeofencingApi {

    private static final class Registration {
        final Geofence geofence;
        final PendingIntent pendingIntent;
        final long addedAt = SystemClock.elapsedRealtime();
        boolean inside;
        long enteredAt;
        boolean dwelt;

        Registration(Geofence geofence, PendingIntent pendingIntent) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
        }
    }

    private final List<Registration> registrations = new ArrayList<>();
    private Context context;
    private LocationManager locationManager;

    private final android.location.LocationListener locationListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocation(location);
        }
    };

    GeofencingApi() {
    }

    /**
     * A geofence replaces any registered one with the same request id.
     */
    public synchronized void addGeofences(GoogleApiClient client, List<Geofence> geofences,
                                          PendingIntent pendingIntent) {
        // Nothing is returned and no count is limited, where Play services returns a PendingResult
        // of Status and accepts at most 100 geofences per app.
        Context appContext = client.getContext().getApplicationContext();
        LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        // Another LocationManager means another application process: its geofences start afresh.
        if (manager != locationManager) {
            registrations.clear();
            context = appContext;
            locationManager = manager;
            // Only locations that some other request already obtains reach the geofences, because
            // the passive provider asks for none itself; Play services watches geofences without
            // any app requesting locations.
            manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, locationListener,
                    Looper.getMainLooper());
        }
        for (Geofence geofence : geofences) {
            remove(geofence.getRequestId());
            registrations.add(new Registration(geofence, pendingIntent));
        }
    }

    public synchronized void removeGeofences(GoogleApiClient client, List<String> requestIds) {
        for (String requestId : requestIds) {
            remove(requestId);
        }
    }

    private void remove(String requestId) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            if (it.next().geofence.getRequestId().equals(requestId)) {
                it.remove();
            }
        }
    }

    synchronized void onLocation(Location location) {
        long now = SystemClock.elapsedRealtime();
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            Geofence geofence = registration.geofence;
            if (geofence.expirationDuration != Geofence.NEVER_EXPIRE &&
                    now - registration.addedAt >= geofence.expirationDuration) {
                it.remove();
                continue;
            }
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    geofence.latitude, geofence.longitude, distance);
            boolean inside = distance[0] <= geofence.radius;
            if (inside && !registration.inside) {
                registration.inside = true;
                registration.enteredAt = now;
                registration.dwelt = false;
                send(registration, Geofence.GEOFENCE_TRANSITION_ENTER, location);
            } else if (!inside && registration.inside) {
                registration.inside = false;
                send(registration, Geofence.GEOFENCE_TRANSITION_EXIT, location);
            }
            if (inside && !registration.dwelt && now - registration.enteredAt >= geofence.loiteringDelay) {
                registration.dwelt = true;
                send(registration, Geofence.GEOFENCE_TRANSITION_DWELL, location);
            }
        }
    }

    private void send(Registration registration, int transition, Location location) {
        if ((registration.geofence.transitionTypes & transition) == 0) {
            return;
        }
        Intent extras = new Intent()
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putStringArrayListExtra(GeofencingEvent.EXTRA_REQUEST_IDS,
                        new ArrayList<>(Collections.singletonList(registration.geofence.getRequestId())))
                .putExtra(GeofencingEvent.EXTRA_LOCATION, location);
        try {
            registration.pendingIntent.send(context, 0, extras);
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent leaves nobody to tell.
        }
    }
}
