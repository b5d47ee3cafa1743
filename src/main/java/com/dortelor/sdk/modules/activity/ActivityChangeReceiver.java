/*
 * Turns activity-recognition broadcasts from Google Play services into MotionActivityEvents and
 * hands them to the trip listeners of the GooglePlayActivityDetector that owns it. It reads the
 * detector's logger, throttle and tripListeners fields directly, so it shares the detector's
 * cooldown state rather than keeping its own. For each intent it logs every probable activity,
 * maps only the most probable one to a MotionActivity, and dispatches an event only when the
 * shared cooldown has run out.
 */
package com.dortelor.sdk.modules.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.dortelor.core.model.thrift.MotionActivity;
import com.dortelor.core.model.thrift.MotionActivityConfidence;
import com.dortelor.core.model.thrift.MotionActivityEvent;
import com.dortelor.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class ActivityChangeReceiver extends BroadcastReceiver {

    final GooglePlayActivityDetector detector;

    ActivityChangeReceiver(GooglePlayActivityDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // extractResult gives null for an intent that carries no recognition result; such intents
        // are logged at debug level and dropped without touching the cooldown.
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
        if (result == null) {
            this.detector.logger.debug("Could not extract result from intent");
            return;
        }

        // Log the activity statistics
        List<String> titles = new ArrayList<String>();
        for (DetectedActivity activity : result.getProbableActivities()) {
            // Each entry is the activity's type code and confidence joined by a colon, so a type
            // of 7 with confidence 80 is logged as "7:80".
            titles.add(activity.getType() + ":" + activity.getConfidence());
        }
        String joined = StringUtils.join(titles, ", ");
        this.detector.logger.info("Google Activity: " + joined);

        MotionActivityEvent activityEvent = null;

        // Only the most probable activity is used; unmapped types produce no event.
        DetectedActivity mostProbable = result.getMostProbableActivity();
        long timestamp = result.getTime();
        MotionActivity motionActivity;
        // Only the eight types listed below are mapped; any other type leaves motionActivity null,
        // so no event is built and nothing is dispatched.
        switch (mostProbable.getType()) {
            case DetectedActivity.ON_BICYCLE:
                motionActivity = MotionActivity.ANDROID_ON_BICYCLE;
                break;
            case DetectedActivity.ON_FOOT:
                motionActivity = MotionActivity.ANDROID_ON_FOOT;
                break;
            case DetectedActivity.RUNNING:
                motionActivity = MotionActivity.ANDROID_RUNNING;
                break;
            case DetectedActivity.IN_VEHICLE:
                motionActivity = MotionActivity.ANDROID_IN_VEHICLE;
                break;
            case DetectedActivity.STILL:
                motionActivity = MotionActivity.ANDROID_STILL;
                break;
            case DetectedActivity.WALKING:
                motionActivity = MotionActivity.ANDROID_WALKING;
                break;
            case DetectedActivity.TILTING:
                motionActivity = MotionActivity.ANDROID_TILTING;
                break;
            case DetectedActivity.UNKNOWN:
                motionActivity = MotionActivity.ANDROID_UNKNOWN;
                break;
            default:
                motionActivity = null;
                break;
        }

        if (motionActivity != null) {
            // Play services confidences run from 0 to 100, so the cast to byte keeps the value
            // unchanged.
            activityEvent = new MotionActivityEvent()
                    .setTimestamp(timestamp)
                    .setMotionActivity(motionActivity)
                    .setConfidence(MotionActivityConfidence.android_confidence((byte) mostProbable.getConfidence()));
        }

        // Dispatch event to listeners, throttled.
        if (activityEvent != null && !this.detector.throttle.isWithinCooldown(System.currentTimeMillis())) {
            this.detector.logger.info("Dispatching activity: " + activityEvent);
            // The cooldown is stamped with the result's own time, while the check above uses the
            // current clock; with the 60000 ms cooldown, a dispatch at time T blocks further
            // dispatches until the clock is past that window.
            this.detector.throttle.setLastTimeMillis(activityEvent.getTimestamp());
            this.detector.tripListeners.onMotionActivity(activityEvent);
        }
    }
}
