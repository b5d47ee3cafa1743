// Stands in for Google Play services: a geofence transition read from its intent.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the extras GeofencingApi puts on the geofence PendingIntent.
 */
public final class GeofencingEvent {

    /**
     * The transition, one of Geofence.GEOFENCE_TRANSITION_ (int).
     */
    public static final String EXTRA_TRANSITION = "com.google.android.gms.location.EXTRA_GEOFENCE_TRANSITION";
    /**
     * Request ids of the geofences that triggered it (ArrayList of String).
     */
    public static final String EXTRA_REQUEST_IDS = "com.google.android.gms.location.EXTRA_GEOFENCE_REQUEST_IDS";
    /**
     * The location that triggered it (Location).
     */
    public static final String EXTRA_LOCATION = "com.google.android.gms.location.EXTRA_GEOFENCE_LOCATION";
    /**
     * An error in place of a transition (int).
     */
    public static final String EXTRA_ERROR_CODE = "com.google.android.gms.location.EXTRA_GEOFENCE_ERROR_CODE";

    private int errorCode;
    private int transition;
    private List<Geofence> triggeringGeofences;
    private Location triggeringLocation;

    private GeofencingEvent() {
    }

    /**
     * @return the event, or null when the intent carries neither a transition nor an error
     */
    public static GeofencingEvent fromIntent(Intent intent) {
        // A null intent throws a NullPointerException here, where Play services' fromIntent
        // returns null.
        if (!intent.hasExtra(EXTRA_TRANSITION) && !intent.hasExtra(EXTRA_ERROR_CODE)) {
            return null;
        }
        GeofencingEvent event = new GeofencingEvent();
        event.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -1);
        event.transition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        event.triggeringLocation = intent.getParcelableExtra(EXTRA_LOCATION);
        ArrayList<String> requestIds = intent.getStringArrayListExtra(EXTRA_REQUEST_IDS);
        if (requestIds != null) {
            event.triggeringGeofences = new ArrayList<>();
            for (String requestId : requestIds) {
                event.triggeringGeofences.add(new Geofence.Builder().setRequestId(requestId).build());
            }
        }
        return event;
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @return null when the event has no geofences
     */
    public List<Geofence> getTriggeringGeofences() {
        return triggeringGeofences;
    }

    /**
     * @return -1 when the event has no transition
     */
    public int getGeofenceTransition() {
        return transition;
    }

    public Location getTriggeringLocation() {
        return triggeringLocation;
    }
}
