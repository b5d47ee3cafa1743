/*
 * Keeps gyroscope and accelerometer sampling running in a service. On start it checks airplane
 * mode, takes a partial wake lock so the CPU stays awake, then creates and starts one
 * SensorValuesAggregator per sensor, and each aggregator passes its full buffers to the trip
 * listeners. onDestroy stops the aggregators, which flush any partly filled buffers, and then
 * releases the wake lock.
 */
package com.dortelor.sdk.modules.sensorstream;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.dortelor.core.model.thrift.TimeSeriesType;
import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.housekeeping.SdkService;
import com.dortelor.sdk.modules.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Service that continuously streams the accelerometer and gyroscope values and
 * hands them to the trip listener broadcaster.
 */
public class ContinuousSensorStreamService extends SdkService {

    private final Logger logger;
    private final List<SensorValuesAggregator> aggregators = new ArrayList<>();
    /**
     * Null until a start gets past the airplane mode check.
     */
    private PowerManager.WakeLock wakeLock;

    public ContinuousSensorStreamService() {
        Sdk sdk = Sdk.getInstance(this);
        logger = sdk.modules().logging.loggerFactory.createLogger("ContinuousSensorStreamService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected final int getStartResult() {
        // Not sticky: if the process is killed, the service is not recreated until something
        // starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public final void handleStart(Intent intent, int flags, int startId) {
        // In airplane mode nothing is started and no wake lock is taken, so wakeLock can still be
        // null when onDestroy runs.
        if (Sdk.getInstance(this).modules().deviceState.stateReader.isAirplaneModeOn()) {
            logger.debug("Not starting aggregators: airplane mode is enabled");
            return;
        }
        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(
                Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                this.getClass().getSimpleName());
        wakeLock.acquire();

        // Clearing first leaves only the two aggregators built in this start, and those are the
        // ones onDestroy will stop.
        aggregators.clear();
        for (TimeSeriesType t : new TimeSeriesType[]{TimeSeriesType.GYROSCOPE, TimeSeriesType.ACCELEROMETER}) {
            aggregators
                    .add(new SensorValuesAggregator(getBaseContext(), t, Sdk.getInstance(this).modules().logging.loggerFactory.createLogger(
                            "SensorValuesAggregator-" + t.name()), Sdk.getInstance(this).modules().trip.tripListeners));
        }

        for (SensorValuesAggregator aggregator : aggregators) {
            logger.debug("Starting " + aggregator.getSensorType().name());
            aggregator.start();
        }
    }

    @Override
    public void onDestroy() {
        logger.debug("Stopping service");
        for (SensorValuesAggregator aggregator : aggregators) {
            logger.debug("Finishing " + aggregator.getSensorType().name());
            aggregator.stop();
        }

        // wakeLock is null when the start was skipped for airplane mode, and the isHeld check
        // avoids releasing a lock that is no longer held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        super.onDestroy();
    }
}
