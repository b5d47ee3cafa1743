// Stands in for Google Play services: the fused location provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands on to the device's LocationManager: updates come from the GPS provider for high accuracy
 * (else the network provider) on the main looper, and the last location is the passive
 * provider's, the newest of any provider. Updates stop when the request expires, when they are
 * removed, or at the first location after the client disconnected.
 */
public final class FusedLocationProviderApi {

    /**
     * The LocationManager listener that hands updates on to each listener.
     */
    private final Map<LocationListener, android.location.LocationListener> forwarders = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return locationManager(client).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
    }

    /**
     * A listener already receiving updates gets them from this request only.
     */
    public synchronized void requestLocationUpdates(final GoogleApiClient client, LocationRequest request,
                                                    final LocationListener listener) {
        removeLocationUpdates(client, listener);
        final LocationManager locationManager = locationManager(client);
        final android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (client.isConnected()) {
                    listener.onLocationChanged(location);
                } else {
                    locationManager.removeUpdates(this);
                }
            }
        };
        forwarders.put(listener, forwarder);
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY ?
                LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // Updates always arrive on the main looper, unlike Play services, which calls the listener
        // on the calling thread's looper; the minimum distance here is always 0.
        locationManager.requestLocationUpdates(provider, request.interval, 0, forwarder, Looper.getMainLooper());
        if (request.expirationDuration != Long.MAX_VALUE) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    locationManager.removeUpdates(forwarder);
                }
            }, request.expirationDuration);
        }
    }

    /**
     * Returns nothing here, where Play services returns a PendingResult of Status; an unknown
     * listener is ignored.
     */
    public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            locationManager(client).removeUpdates(forwarder);
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
