/*
 * Bundles a PendingIntent with timing settings for either a repeating or a one-shot alarm, to be
 * handed to an AlarmScheduler. The private constructor sets recurring and fills the interval and
 * initial delay; the public one clears recurring and fills the delay and exact, so only the fields
 * that match the recurring flag carry meaning. The static factories build the PendingIntent in one
 * of two ways: a service start for a given class, or a broadcast of an action aimed at
 * LocalAlarmBroadcastReceiver. Both use request code 0 and no flags. toString prints only the
 * fields for the chosen kind, and the scheduler uses it in its log lines.
 */
package com.dortelor.sdk.modules.housekeeping;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.receivers.LocalAlarmBroadcastReceiver;

/**
 * Data holder for an alarm schedule request.
 */
public final class AlarmRequest {

    /**
     * A label to help identifying this alarm, optional.
     */
    public String label;
    /**
     * Identity of the alarm for scheduling and cancelling: the scheduler uses it as the key both
     * with the system and in its own set of scheduled intents.
     */
    public final PendingIntent pendingIntent;
    /**
     * Fixed at construction; it decides which of the timing fields below the scheduler reads.
     */
    public final boolean recurring;
    /**
     * Read only when recurring is true, as the repeat period passed to the system.
     */
    public long intervalMillis;
    public long initialDelayMillis;
    /**
     * Read only when recurring is false: the trigger time is the wall clock at scheduling plus
     * this value, so 60000 fires one minute after schedule() is called.
     */
    public long delayMillis;
    /**
     * Set by the one-shot constructor and shown in toString.
     */
    public boolean exact;

    /**
     * Request a recurring alarm.
     */
    private AlarmRequest(
            PendingIntent pendingIntent,
            long intervalMillis,
            long initialDelayMillis
    ) {
        this.pendingIntent = pendingIntent;
        this.intervalMillis = intervalMillis;
        this.initialDelayMillis = initialDelayMillis;
        this.recurring = true;
    }

    /**
     * Request an one-time alarm.
     */
    public AlarmRequest(
            PendingIntent pendingIntent,
            long delayMillis,
            boolean exact
    ) {
        this.pendingIntent = pendingIntent;
        this.delayMillis = delayMillis;
        this.exact = exact;
        this.recurring = false;
    }

    /**
     * Recurring alarm to start a service.
     */
    public static AlarmRequest ofService(
            Context context,
            Class cls,
            long intervalMillis,
            long initialDelayMillis) {
        return new AlarmRequest(
                PendingIntent.getService(
                        context,
                        0,
                        new Intent(context, cls),
                        0
                ),
                intervalMillis,
                initialDelayMillis
        );
    }

    /**
     * One-time exact alarm that broadcasts the given action to
     * {@link LocalAlarmBroadcastReceiver}; the {@code exact} argument is not used.
     */
    public static AlarmRequest ofExactBroadcast(
            Context context,
            String action,
            long delayMillis,
            boolean exact) {
        return new AlarmRequest(
                buildBroadcast(context, action),
                delayMillis,
                true
        );
    }

    /**
     * Recurring alarm that broadcasts the given action to
     * {@link LocalAlarmBroadcastReceiver}.
     */
    public static AlarmRequest ofBroadcast(
            Context context,
            String action,
            long intervalMillis,
            long initialDelayMillis) {
        return new AlarmRequest(
                buildBroadcast(context, action),
                intervalMillis,
                initialDelayMillis
        );
    }

    /**
     * Targets LocalAlarmBroadcastReceiver explicitly by class and sets the action so the receiver
     * can tell alarms apart. With request code 0, two calls with the same action give matching
     * intents and so, under PendingIntent matching rules, refer to the same token.
     */
    private static PendingIntent buildBroadcast(Context context, String action) {
        Intent intent = new Intent(context, LocalAlarmBroadcastReceiver.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                0
        );
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label is optional; when it is null the output starts directly with the recurring
        // flag, e.g. "recurring=false, exact=true, delay=5000".
        if (label != null) {
            builder.append(label).append(": ");
        }
        if (recurring) {
            builder.append("recurring=true, ");
            builder.append("initialDelay=").append(initialDelayMillis).append(", ");
            builder.append("interval=").append(intervalMillis);
        } else {
            builder.append("recurring=false, ");
            builder.append("exact=").append(exact).append(", ");
            builder.append("delay=").append(delayMillis);
        }

        return builder.toString();
    }
}
