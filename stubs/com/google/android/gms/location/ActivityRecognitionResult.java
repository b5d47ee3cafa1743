// Stands in for Google Play services: the activities recognised at one moment.
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Travels as the intent extra EXTRA_RESULT, which extractResult reads.
 */
public final class ActivityRecognitionResult implements Serializable {

    public static final String EXTRA_RESULT = "com.google.android.gms.location.EXTRA_ACTIVITY_RESULT";

    private final ArrayList<DetectedActivity> probableActivities;
    private final long time;

    /**
     * @param time                  epoch milliseconds of the detection
     * @param elapsedRealtimeMillis the same moment on the elapsed realtime clock, which nothing
     *                              here reads
     */
    public ActivityRecognitionResult(List<DetectedActivity> probableActivities, long time,
                                     long elapsedRealtimeMillis) {
        this.probableActivities = new ArrayList<>(probableActivities);
        this.time = time;
    }

    /**
     * @return the result the intent carries, or null
     */
    public static ActivityRecognitionResult extractResult(Intent intent) {
        // Reads a Serializable extra, where Play services' result is a Parcelable.
        return (ActivityRecognitionResult) intent.getSerializableExtra(EXTRA_RESULT);
    }

    public List<DetectedActivity> getProbableActivities() {
        return probableActivities;
    }

    /**
     * @return the activity of highest confidence
     */
    public DetectedActivity getMostProbableActivity() {
        DetectedActivity most = probableActivities.get(0);
        for (DetectedActivity activity : probableActivities) {
            if (activity.getConfidence() > most.getConfidence()) {
                most = activity;
            }
        }
        return most;
    }

    public long getTime() {
        return time;
    }
}
