/*
 * Checks that activity recognition during a trip yields one motion-activity trip event per minute,
 * carrying the most probable activity. The test starts a trip through the SDK and delivers two
 * recognition results one second apart through ActivityRecognitionApi.pendingIntent. It then reads
 * the trip events that were submitted.
 */
package com.dortelor.sdk.modules.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;

import com.dortelor.core.model.thrift.MotionActivity;
import com.dortelor.core.model.thrift.MotionActivityEvent;
import com.dortelor.core.model.thrift.PersonPropertyValue;
import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.RunningSdk;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MotionActivityTest {
    private RunningSdk sdk;

    @After
    public void stop() {
        sdk.close();
    }

    /**
     * Each result lists STILL at confidence 10 plus the given activity, so the given activity is
     * the most probable when its confidence is higher. time is the wall-clock timestamp expected
     * back in the event.
     */
    private void recognised(int type, int confidence, long time) throws Exception {
        ActivityRecognitionResult result = new ActivityRecognitionResult(Arrays.asList(
                new DetectedActivity(DetectedActivity.STILL, 10),
                new DetectedActivity(type, confidence)), time, SystemClock.elapsedRealtime());
        // Fires the pendingIntent held by ActivityRecognitionApi, with the result under
        // EXTRA_RESULT, as a recognition update arrives.
        ActivityRecognition.ActivityRecognitionApi.pendingIntent.send(sdk.app, 0,
                new Intent().putExtra(ActivityRecognitionResult.EXTRA_RESULT, result));
        RunningSdk.idle();
    }

    @Test
    public void mostProbableActivityDuringATripIsSubmittedOncePerMinute() throws Exception {
        sdk = new RunningSdk("triggered_trips");
        Sdk.getInstance(sdk.app).trip().startTrip(null, null);
        RunningSdk.idle();
        long now = System.currentTimeMillis();
        recognised(DetectedActivity.ON_BICYCLE, 85, now);
        // Falls one second after the first result, inside the same minute, so only the cycling
        // result at 85 is expected to be submitted.
        recognised(DetectedActivity.WALKING, 90, now + 1000);

        List<PersonPropertyValue> submitted = sdk.submitted("tripEvent");
        assertEquals(1, submitted.size());
        MotionActivityEvent event = submitted.get(0).getTripEvent().getProperty().getMotionActivityEvent();
        assertEquals(MotionActivity.ANDROID_ON_BICYCLE, event.getMotionActivity());
        assertEquals(85, event.getConfidence().getAndroidConfidence());
        assertEquals(now, event.getTimestamp());
    }
}
