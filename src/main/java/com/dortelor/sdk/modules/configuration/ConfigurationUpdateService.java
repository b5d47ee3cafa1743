package com.dortelor.sdk.modules.configuration;

import android.content.Intent;

import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.housekeeping.WakeLockIntentService;

/**
 * Service that takes care of keeping the SDK flavor and killswitch configurations updated.
 *
 * @see ConfigurationModule
 */
public class ConfigurationUpdateService extends WakeLockIntentService {

    public ConfigurationUpdateService() {
        super(ConfigurationUpdateService.class.getSimpleName());
    }

    @Override
    public final void doWork(Intent intent) {
        Sdk sdk = Sdk.getInstance(this);
        sdk.modules().configuration.updater.refresh();
    }
}
