package com.dortelor.sdk.modules.sensorstream;

import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.modules.configuration.FlavorConfig;

/**
 * Controller class that starts or stops the {@link ContinuousSensorStreamService}. The service
 * is only started when the configuration supports trip detection.
 * This service keeps the CPU running.
 */
public final class SensorStreamController {
    private final Context context;
    private final FlavorConfig configuration;

    public SensorStreamController(Context context, FlavorConfig configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /**
     * Does nothing unless trip detection is supported, while stop() always asks the system to stop
     * the service, even one that never started.
     */
    public final void start() {
        if (configuration.supportsTripDetection()) {
            context.startService(new Intent(context, ContinuousSensorStreamService.class));
        }
    }

    public final void stop() {
        context.stopService(new Intent(context, ContinuousSensorStreamService.class));
    }
}
