/*
 * Collects samples from one hardware sensor on its own handler thread into fixed buffers of 250
 * timestamps, each with three axis values, and hands each full buffer to the trip listener
 * broadcaster. start registers the listener and resets the count, each matching event appends one
 * sample, and stop unregisters the listener, quits the thread and delivers whatever partial buffer
 * remains. The same arrays are passed on every hand-off and are then refilled from index zero.
 */
package com.dortelor.sdk.modules.sensorstream;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.dortelor.core.model.thrift.TimeSeriesType;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.trip.TripListenerBroadcaster;

import java.util.concurrent.TimeUnit;

/**
 * Helper class that registers a listener for the provided Android sensor (e.g.
 * {@link android.hardware.Sensor#TYPE_ACCELEROMETER} ) and aggregates the sensor values
 * in an internal 2D array. If the buffer is full, the
 * {@link TripListenerBroadcaster} will receive those values.
 */
final class SensorValuesAggregator implements SensorEventListener {

    private final SensorManager sensorManager;
    private final int sensorTypeCode;
    private final HandlerThread handlerThread;
    private final TimeSeriesType sensorType;
    private final TripListenerBroadcaster tripListeners;
    private final Logger logger;

    /**
     * At the requested 40 ms sampling period, 250 samples fill one buffer in about 10 seconds.
     */
    private static final int NR_SAMPLES = 250;
    private final long[] timestamps = new long[NR_SAMPLES];
    /**
     * values[axis][i] holds axis 0, 1 or 2 of sample i, matching timestamps[i].
     */
    private final float[][] values = new float[3][NR_SAMPLES];
    /**
     * Number of filled slots, from 0 to 250. It is read and written by both the sensor thread and
     * stop, so those methods are synchronized.
     */
    private int sampleCount;

    /**
     * Constructs a {@link SensorValuesAggregator} for the specified {@code sensorType}.
     * Make sure to call {@link #start()} to trigger the actual aggregation.
     */
    SensorValuesAggregator(Context context, TimeSeriesType sensorType, Logger logger,
                           TripListenerBroadcaster tripListeners) {
        this.sensorType = sensorType;
        this.tripListeners = tripListeners;
        this.sensorTypeCode = mapToSensorCode(sensorType);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.logger = logger;
        handlerThread = new HandlerThread("SensorValuesAggregator-" + this.sensorType.name());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void start() {
        Sensor sensor = sensorManager.getDefaultSensor(mapToSensorCode(sensorType));
        if (sensor == null) {
            logger.debug("Sensor of type %s does not exist!", sensorType.name());
        } else {
            handlerThread.start();
            // Events are delivered on this background looper, not on the caller's thread.
            Handler backgroundHandler = new Handler(handlerThread.getLooper());
            // sampling period of 40000 microseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Let the sensor batch events for up to 5 seconds before they are delivered.
                sensorManager.registerListener(this, sensor, 40000,
                        (int) TimeUnit.SECONDS.toMicros(5), backgroundHandler);
            } else {
                // Without the batching argument, each sample is delivered as soon as it is taken.
                sensorManager.registerListener(this, sensor, 40000,
                        backgroundHandler);
            }
        }

        // The count is reset even when no sensor exists, so a later stop reports zero samples.
        sampleCount = 0;
    }

    public final synchronized void stop() {
        sensorManager.unregisterListener(this);
        handlerThread.quit();

        // Flushes the partial buffer. Only the first sampleCount entries are valid, and there may
        // be none.
        tripListeners.onSensorValues(sensorType, timestamps, values, sampleCount);
    }

    @Override
    public final synchronized void onSensorChanged(SensorEvent event) {
        // Only events whose sensor type matches the mapped code are stored.
        if (event.sensor.getType() != sensorTypeCode) {
            return;
        }

        timestamps[sampleCount] = event.timestamp;

        for (int axis = 0; axis < 3; axis++) {
            values[axis][sampleCount] = event.values[axis];
        }

        sampleCount++;

        // The 250th sample triggers the hand-off and the count restarts at zero, so the index
        // never reaches 250 when a sample is written.
        if (sampleCount == NR_SAMPLES) {
            tripListeners.onSensorValues(sensorType, timestamps, values, sampleCount);
            sampleCount = 0;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int mapToSensorCode(TimeSeriesType sensorType) {
        switch (sensorType) {
            case GYROSCOPE:
                return Sensor.TYPE_GYROSCOPE;
            case ACCELEROMETER:
                return Sensor.TYPE_ACCELEROMETER;
            // Unmapped types are logged and get -1, which matches neither of the two sensor codes
            // handled here.
            default:
                logger.error("Sensor type for " + sensorType.name() + " not defined");
                return -1;
        }
    }

    public final TimeSeriesType getSensorType() {
        return sensorType;
    }
}
