/*
 * Exposes GCM registration to the SDK as a single housekeeping job, building one GcmRegistrar from
 * the shared config holder, executor and API client.
 */
package com.dortelor.sdk.modules.gcm;

import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.api.DeviceClient;
import com.dortelor.sdk.modules.config.SdkConfigHolder;
import com.dortelor.sdk.modules.housekeeping.HousekeepingTask;
import com.dortelor.sdk.modules.logging.LoggerFactory;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The GCM module
 */
public final class GcmModule extends SdkModule {

    private final GcmRegistrar initializer;

    public GcmModule(Context context, LoggerFactory loggerFactory, SdkConfigHolder config,
                     ExecutorService executor, DeviceClient apiClient) {
        this.initializer = new GcmRegistrar(context,
                loggerFactory.createLogger("GcmInitializer"), config, executor, apiClient);
    }

    @Override
    public final boolean isCritical() {
        return true;
    }

    @Override
    public final List<HousekeepingTask> getJobs() {
        // The registrar is the only job; its runTask registers only when no ID is stored for the
        // current app version.
        return Collections.<HousekeepingTask>singletonList(initializer);
    }
}
