/*
 * SDK module that owns shared housekeeping services: an alarm scheduler, a service registry, a
 * two-thread executor, the bandwidth quota and a clock. All are built in the constructor, and most
 * are public fields that other modules reach directly. The module is also one of its own
 * housekeeping jobs: getJobs returns the outage reporter and this module, and runTask performs a
 * one-time quota reset recorded in the "housekeeping" preferences.
 */
package com.dortelor.sdk.modules.housekeeping;

import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.configuration.LoggingConfig;
import com.dortelor.sdk.modules.foreground.ForegroundStateProvider;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.logging.LoggerFactory;
import com.dortelor.sdk.util.Preferences;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HousekeepingModule extends SdkModule implements HousekeepingTask {
    private final OutageReporter outageReporter;
    public final AlarmScheduler alarmScheduler;
    public final ServiceRegistry serviceManager;
    public final ExecutorService executor;
    public final BandwidthQuota bandwidthQuota;
    public final Clock clock;
    private final Context context;
    private final Logger logger;
    public boolean active;

    public HousekeepingModule(Context context,
                              LoggerFactory loggerFactory,
                              LoggingConfig loggingConfig,
                              ForegroundStateProvider dataSource) {
        this.context = context;
        logger = loggerFactory.createLogger("HousekeepingModule");
        alarmScheduler = new AndroidAlarmScheduler(context,
                loggerFactory.createLogger("AlarmManager"));

        serviceManager = new ServiceRegistry(context,
                loggerFactory.createLogger("ServiceManager"));
        // A fixed pool of two threads; tasks submitted while both are busy wait in the pool's
        // queue.
        executor = Executors.newFixedThreadPool(2);
        outageReporter = new OutageReporter(context, loggingConfig, dataSource);
        // The QuotaStore is created here and handed only to BandwidthQuota, so quota reads and
        // writes go through that one object.
        bandwidthQuota = new BandwidthQuota(context, loggerFactory.createLogger("BandwidthQuota"), new QuotaStore(context));
        clock = new SystemClock();
    }

    @Override
    public boolean isCritical() {
        return true;
    }

    @Override
    public List<HousekeepingTask> getJobs() {
        // Arrays.asList returns a fixed-size list backed by an array, so callers cannot add or
        // remove jobs from it.
        return Arrays.asList(outageReporter, this);
    }

    @Override
    public void runTask() {
        // Reset the quota once, if no reset has been recorded yet
        Preferences preferences = new Preferences(context, "housekeeping");
        // The stored time is only compared with -1, never with the current time. Once any
        // timestamp is written the reset does not happen again, unless the "housekeeping"
        // preferences lose that key.
        long resetTime = preferences.getLong("lastQuotaResetTimestamp", -1);
        if (resetTime == -1) {
            logger.info("Resetting quota");
            bandwidthQuota.resetQuota();
            preferences.putLong("lastQuotaResetTimestamp", System.currentTimeMillis());
        }
    }
}
