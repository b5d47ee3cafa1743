/*
 * Wraps a SensorStreamController built from the context and flavor configuration and tells the SDK
 * what it needs: the wake lock permission, because the started service holds a partial wake lock,
 * and that the module is not critical.
 */
package com.dortelor.sdk.modules.sensorstream;

import android.Manifest;
import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.configuration.FlavorConfig;

import java.util.Collections;
import java.util.List;

/**
 * Module that provides access to the {@link SensorStreamController}.
 */
public final class SensorStreamModule extends SdkModule {
    public final SensorStreamController controller;

    public SensorStreamModule(Context context, FlavorConfig configuration) {
        controller = new SensorStreamController(context, configuration);
    }

    @Override
    public final List<String> getPermissions() {
        return Collections.singletonList(Manifest.permission.WAKE_LOCK);
    }

    @Override
    public final boolean isCritical() {
        return false;
    }
}
