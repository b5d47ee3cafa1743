/*
 * Acts as a watchdog on location accuracy. start registers a local receiver for ALARM_ID and
 * schedules an exact alarm using the half-hour threshold. Each location with accuracy of 150 m or
 * better schedules the alarm again. If the alarm fires, AccuracyAlarmReceiver stops the sensor
 * stream and calls stop, which unregisters the receiver and cancels the alarm. Less accurate
 * locations, and any location while not monitoring, leave the alarm untouched.
 */
package com.dortelor.sdk.modules.movingstatedetection;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;

import com.dortelor.sdk.modules.housekeeping.AlarmRequest;
import com.dortelor.sdk.modules.housekeeping.AlarmScheduler;
import com.dortelor.sdk.modules.housekeeping.Clock;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.sensorstream.SensorStreamController;

/**
 * Monitors the inaccuracy of forwarded location.
 */
public final class LocationAccuracyMonitor {

    /** The acceptable timeframe in which a valid location must be sent. **/
    static final long INACCURATE_LOCATION_THRESHOLD = AlarmManager.INTERVAL_HALF_HOUR;
    /**
     * Accuracy radius in meters; a location qualifies when getAccuracy() is at or below it, e.g.
     * 120 passes and 150.5 fails.
     */
    private static final int MINIMUM_LOCATION_ACCURACY = 150;
    /**
     * Serves as both the alarm broadcast action and the receiver's IntentFilter action, so the two
     * always match.
     */
    static final String ALARM_ID = "com.dortelor.sdk.LOCATION_ACCURACY_MONITOR_ALARM";

    private final Context context;
    final Logger logger;
    final SensorStreamController sensorStream;
    private final Clock clock;
    private final AlarmScheduler scheduler;
    /**
     * One receiver per monitor, so stop unregisters the same object that start registered.
     */
    private BroadcastReceiver receiver = new AccuracyAlarmReceiver(this);
    private boolean monitoring;


    LocationAccuracyMonitor(Context context, Logger logger, SensorStreamController sensorStream,
            Clock clock, AlarmScheduler scheduler) {
        this.context = context;
        this.logger = logger;
        this.sensorStream = sensorStream;
        this.clock = clock;
        this.scheduler = scheduler;
    }

    public final void start() {
        logger.debug("Start monitoring location accuracy");
        LocalBroadcastManager.getInstance(context).registerReceiver(
                receiver,
                new IntentFilter(ALARM_ID)
        );
        // start, onLocation and stop all build the alarm the same way, so stop cancels the request
        // the others scheduled.
        scheduler.schedule(buildAlarm());
        monitoring = true;
    }

    public final void stop() {
        logger.debug("Stop monitoring location accuracy");
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        scheduler.cancel(buildAlarm());
        monitoring = false;
    }

    /**
     * Reschedules the alarm when an accurate location arrives while monitoring.
     * @param location The offered location
     */
    public final void onLocation(Location location) {
        if (monitoring) {
            if (location.getAccuracy() <= MINIMUM_LOCATION_ACCURACY) {
                logger.debug("location is accurate");
                // Each accurate fix schedules the same alarm again with the full threshold.
                scheduler.schedule(buildAlarm());
            } else {
                logger.debug("location not accurate enough (accuracy=%f, threshold=%d)",
                        location.getAccuracy(), MINIMUM_LOCATION_ACCURACY);
            }
        }
    }

    /**
     * A new request is built on every call, with ALARM_ID and the threshold; the label is set
     * after construction.
     */
    private AlarmRequest buildAlarm() {
        AlarmRequest alarm = AlarmRequest.ofExactBroadcast(context, ALARM_ID,
                INACCURATE_LOCATION_THRESHOLD, true);
        alarm.label = "LocationAccuracyMonitor";
        return alarm;
    }
}
