package com.dortelor.sdk.modules.housekeeping;

/**
 * Schedules and cancels AlarmRequest alarms, both one-time and recurring, through the same calls.
 */
public interface AlarmScheduler {
    /**
     * Schedule the given alarm.
     */
    void schedule(AlarmRequest alarm);

    /**
     * Cancel the given scheduled alarm, if any.
     */
    void cancel(AlarmRequest alarm);

    /**
     * Cancel all scheduled alarms.
     */
    void cancelAll();
}
