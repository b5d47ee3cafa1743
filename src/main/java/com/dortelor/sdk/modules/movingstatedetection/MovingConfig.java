package com.dortelor.sdk.modules.movingstatedetection;

import android.content.Context;

import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.configuration.FlavorConfig;

/**
 * Static accessor for the moving duration. The value comes from FlavorConfig.getMinuteMillis().
 */
public final class MovingConfig {

    /**
     * Returns the configured duration in milliseconds.
     *
     * @param context The application context
     * @return The duration in milliseconds
     */
    public static long getDuration(Context context) {
        FlavorConfig flavorConfig = Sdk.getInstance(context).modules().configuration.flavorConfig;
        return FlavorConfig.getMinuteMillis();
    }
}
