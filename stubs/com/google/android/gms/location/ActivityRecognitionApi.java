// Stands in for Google Play services: activity recognition updates.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * There is no recognition on the device here: the request's PendingIntent is kept, and whoever
 * runs the app sends ActivityRecognitionResults through it (see ActivityRecognitionResult).
 */
public final class ActivityRecognitionApi {

    /**
     * The PendingIntent of the latest request, null before any.
     */
    public PendingIntent pendingIntent;

    ActivityRecognitionApi() {
    }

    /**
     * Ignores the client and the interval and returns no PendingResult, unlike Play services.
     */
    public void requestActivityUpdates(GoogleApiClient client, long detectionIntervalMillis,
                                       PendingIntent callbackIntent) {
        pendingIntent = callbackIntent;
    }
}
