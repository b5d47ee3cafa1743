/*
 * Wires the configuration parts together and triggers refreshes of the remote SDK configuration.
 * It builds the KillSwitch and CompatibilityStore and hands them, with the injected FlavorConfig
 * and LoggingConfig, to one ConfigurationUpdater. Refreshes start on two paths: a daily alarm that
 * runs ConfigurationUpdateService, and KillswitchEvent posts on the event bus. Events arrive only
 * between startDetection and stopDetection, which register and unregister this module.
 */
package com.dortelor.sdk.modules.configuration;

import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.api.DeviceClient;
import com.dortelor.sdk.modules.api.KillswitchEvent;
import com.dortelor.sdk.modules.housekeeping.AlarmRequest;
import com.dortelor.sdk.modules.housekeeping.EventBusWrapper;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.logging.LoggerFactory;
import com.dortelor.sdk.modules.submission.PayloadStore;

import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The SDK configuration module, which takes care of keeping the SDK flavor & killswitch
 * configurations updated.
 */
public final class ConfigurationModule extends SdkModule implements StartStoppable {
    /**
     * Interval between configuration updates
     */
    private static final long refreshIntervalMillis = TimeUnit.MILLISECONDS.convert(
            1, TimeUnit.DAYS);

    public final FlavorConfig flavorConfig;
    public final KillSwitch killSwitch;
    public final LoggingConfig loggingConfig;
    public final CompatibilityStore compatibilityStore;
    /**
     * Shared with ConfigurationUpdateService, which calls refresh on it when the alarm fires.
     */
    public final ConfigurationUpdater updater;

    private final Context context;

    public ConfigurationModule(Context context, FlavorConfig flavorConfig,
                               LoggingConfig loggingConfig, LoggerFactory loggerFactory,
                               DeviceClient apiClient, PayloadStore payloadStore) {
        this.context = context;
        // The kill switch and compatibility store are created before the updater because the
        // updater's constructor takes both.
        this.killSwitch = new KillSwitch(context,
                loggerFactory.createLogger("KillSwitch"), payloadStore);
        this.flavorConfig = flavorConfig;
        this.loggingConfig = loggingConfig;
        this.compatibilityStore = new CompatibilityStore(
                loggerFactory.createLogger("CompatibilityManager"), context);
        this.updater = new ConfigurationUpdater(
                loggerFactory.createLogger("ConfigurationUpdater"), flavorConfig,
                loggingConfig, killSwitch, compatibilityStore, apiClient);
    }

    @Override
    public final boolean isCritical() {
        return true;
    }

    @Override
    public final List<AlarmRequest> getWorkers() {
        // The same one-day value, 86,400,000 ms, is passed for both timing arguments of the alarm.
        AlarmRequest alarm = AlarmRequest.ofService(
                context, ConfigurationUpdateService.class, refreshIntervalMillis, refreshIntervalMillis);
        alarm.label = "ConfigurationUpdateService";
        return Collections.singletonList(alarm);
    }

    @Override
    public final List<StartStoppable> getReceivers() {
        // Returning itself lets the lifecycle call startDetection and stopDetection on this
        // module.
        return Collections.<StartStoppable>singletonList(this);
    }

    @Override
    public final void startDetection() {
        EventBusWrapper.getInstance().register(this);
    }

    @Override
    public final void stopDetection() {
        EventBusWrapper.getInstance().unregister(this);
    }

    /**
     * Event bus handler that refreshes the SDK configuration.
     */
    @Subscribe
    public final void onEvent(KillswitchEvent e) {
        // Uses refresh, so no listener hears the result, and any listener set by an earlier
        // requestUpdate is replaced with null.
        updater.refresh();
    }
}
