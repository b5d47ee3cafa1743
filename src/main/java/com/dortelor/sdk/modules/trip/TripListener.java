package com.dortelor.sdk.modules.trip;

import android.location.Location;

import com.dortelor.core.model.thrift.MotionActivityEvent;
import com.dortelor.core.model.thrift.TimeSeriesType;

/**
 * Defines an interface for a class to receive different trip/detection related events.
 */
public interface TripListener {

    /**
     * TripDispatcher passes this timestamp, and those of onTripStopped and onDetectionTriggered,
     * unchanged to the trip manager.
     */
    void onTripStarted(long timestamp);

    void onTripStopped(long timestamp);

    /**
     * Carries no timestamp; TripDispatcher cancels the current trip on it.
     */
    void onTripEnded();

    /**
     * The reason byte is forwarded as-is, paired with an SDK detection trigger.
     */
    void onDetectionTriggered(long timestamp, byte reason);

    /**
     * Reports a collected sensor value time series.
     *
     * @param seriesType the series type
     * @param timestamps the timestamps of the series values
     * @param values the values of the series
     * @param size the number of samples in the timeseries.
     */
    void onSensorValues(TimeSeriesType seriesType, long[] timestamps, float[][] values, int size);

    /**
     * Broadcasts a waypoint.
     *
     * @param waypoint the waypoint
     */
    void onWaypoint(Location waypoint);

    /**
     * Broadcasts a motion activity event.
     *
     * @param event the motion activity event
     */
    void onMotionActivity(MotionActivityEvent event);
}
