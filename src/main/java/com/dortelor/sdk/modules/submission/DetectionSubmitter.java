/*
 * Forwards each detector's report to whichever PayloadConsumer is registered at that moment. Each
 * method reads the volatile field once into a local, so a concurrent register(null) between the
 * null check and the call can't cause a NullPointerException. Moving and closing a stale
 * stationary period both end the period without a reason, while endDetection passes one. Sleep
 * goes through the generic submit.
 */
package com.dortelor.sdk.modules.submission;

import android.location.Location;

import com.dortelor.core.model.thrift.MotionActivityEvent;
import com.dortelor.core.model.thrift.Sleep;

import org.apache.thrift.TBase;

/**
 * Where every detector hands in what it detected. The calls reach the PayloadConsumer registered
 * while the submission module runs; without one they are dropped. The calls come from the main
 * thread, the executors and the services' threads.
 */
public final class DetectionSubmitter {
    /**
     * PayloadConsumer.startDetection sets this field and stopDetection clears it. It is volatile
     * so that a change made on one thread is seen by the callers on other threads.
     */
    private volatile PayloadConsumer consumer;

    /**
     * @param consumer the consumer to hand on to, or null to stop handing on
     */
    final void register(PayloadConsumer consumer) {
        this.consumer = consumer;
    }

    /**
     * Submits a fact as it is: a trip, an external event or the device info.
     */
    public final void submit(TBase fact) {
        // There is one read of the field; every method below follows the same pattern.
        PayloadConsumer consumer = this.consumer;
        if (consumer != null) {
            consumer.submit(fact);
        }
    }

    /**
     * Ends the open stationary period at the time the movement started.
     */
    public final void submitMoving(long timestamp) {
        PayloadConsumer consumer = this.consumer;
        if (consumer != null) {
            // A null reason leaves the StationaryEnd without a close reason.
            consumer.endStationary(timestamp, null);
        }
    }

    public final void submitStationary(long timestamp, Location location) {
        PayloadConsumer consumer = this.consumer;
        if (consumer != null) {
            consumer.submitStationary(timestamp, location);
        }
    }

    /**
     * Ends a stationary period that an earlier run left open.
     */
    public final void closeStationary(long timestamp) {
        PayloadConsumer consumer = this.consumer;
        if (consumer != null) {
            consumer.endStationary(timestamp, null);
        }
    }

    /**
     * Ends the open stationary period for the given close reason.
     */
    public final void endDetection(long timestamp, byte reason) {
        PayloadConsumer consumer = this.consumer;
        if (consumer != null) {
            // The byte is boxed to a non-null Byte, so the consumer sets it as the close reason.
            consumer.endStationary(timestamp, reason);
        }
    }

    /**
     * Starts or ends the off-the-grid detection with the given reason id.
     */
    public final void submitDetection(boolean start, long timestamp, byte detectionId) {
        PayloadConsumer consumer = this.consumer;
        if (consumer != null) {
            consumer.submitDetection(start, timestamp, detectionId);
        }
    }

    public final void submitMotionActivity(MotionActivityEvent event) {
        PayloadConsumer consumer = this.consumer;
        if (consumer != null) {
            consumer.submitMotionActivity(event);
        }
    }

    public final void submitLocation(Location location) {
        PayloadConsumer consumer = this.consumer;
        if (consumer != null) {
            consumer.submitLocation(location);
        }
    }

    public final void submitSleep(Sleep sleep) {
        // Sleep has no handling of its own and is wrapped like any other fact.
        submit(sleep);
    }
}
