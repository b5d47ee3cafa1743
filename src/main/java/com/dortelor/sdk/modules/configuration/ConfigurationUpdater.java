/*
 * Fetches the SDK configuration through the device client and pushes each section to the component
 * that owns it: kill switch action, flavor, logging action and compatibility values. requestUpdate
 * stores the listener and starts the async call with this object as the OkHttp callback.
 * onResponse or onFailure then applies the result and tells the listener. Sections missing from
 * the response are logged and leave that component unchanged.
 */
package com.dortelor.sdk.modules.configuration;

import android.support.annotation.Nullable;

import com.dortelor.sdk.modules.api.DeviceClient;
import com.dortelor.sdk.modules.api.response.SdkConfiguration;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.JsonDeserializer;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

import java.io.IOException;

import org.json.JSONException;

/**
 * Updater that gets the latest SDK configuration and passes the updates to the internal SDK
 * components directly.
 */
public final class ConfigurationUpdater implements Callback {
    /**
     * Listener interface used for callbacks after the update call has returned
     */
    public interface UpdateListener {
        /**
         * Gets called when updating was successful
         */
        void onUpdated();

        /**
         * Gets called when updating wasn't successful
         */
        void onFailed();
    }

    private final Logger logger;
    private final FlavorConfig flavorConfig;
    private final LoggingConfig loggingConfig;
    private final KillSwitch killSwitch;
    private final CompatibilityStore compatibilityStore;
    private final DeviceClient apiClient;
    @Nullable
    private UpdateListener listener;

    public ConfigurationUpdater(Logger logger, FlavorConfig flavorConfig,
                                LoggingConfig loggingConfig, KillSwitch killSwitch,
                                CompatibilityStore compatibilityStore, DeviceClient apiClient) {
        this.logger = logger;
        this.flavorConfig = flavorConfig;
        this.loggingConfig = loggingConfig;
        this.killSwitch = killSwitch;
        this.compatibilityStore = compatibilityStore;
        this.apiClient = apiClient;
    }

    /**
     * @see #requestUpdate(UpdateListener)
     */
    public final void refresh() {
        requestUpdate(null);
    }

    /**
     * Request an update of the SDK configuration configurations. The {@code listener} will be
     * notified.
     *
     * @param listener the listener to notify asynchronously
     */
    public final void requestUpdate(@Nullable UpdateListener listener) {
        this.listener = listener;
        logger.debug("Updating SDK configuration");
        // Returns before the response arrives; results come back through onResponse or onFailure
        // of this object.
        apiClient.registerSdkAsync(this);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Covers transport errors where no HTTP response arrived, so there is no body to close
        // here.
        logger.warn(e, "Error updating SDK configuration");
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // string() reads the whole body and closes it, so the success path needs no explicit
            // close.
            String responseJson = response.body().string();
            try {
                // Only this call can throw JSONException inside the try block, so a parse failure
                // leaves every component untouched and only onFailed runs.
                final SdkConfiguration config =
                        JsonDeserializer.fromJson(responseJson, SdkConfiguration.class);
                logger.info("New SDK configuration: %s", config);

                // Kill switch
                if (config.killswitch == null) {
                    logger.debug("SDK killswitch configuration is null");
                } else {
                    // Applied first; it may start or stop the SDK service before the flavor and
                    // logging values change.
                    killSwitch.applyAction(config.killswitch);
                }

                // Flavor
                if (config.flavor == null) {
                    logger.debug("SDK flavor configuration is null");
                } else {
                    flavorConfig.saveFlavor(config.flavor);
                }

                // Logging
                if (config.logging == null) {
                    logger.debug("SDK logging configuration is null");
                } else {
                    loggingConfig.setAction(config.logging);
                }

                // Compatibility values
                if (config.compatibility == null) {
                    logger.debug("SDK compatibility configuration is null");
                } else {
                    compatibilityStore.save(config.compatibility);
                }

                // Reached after all four sections are handled, even when every one of them was
                // null.
                if (listener != null) {
                    listener.onUpdated();
                }
            } catch (JSONException e) {
                logger.error("Couldn't deserialize SdkConfiguration JSON: " + responseJson);
                if (listener != null) {
                    listener.onFailed();
                }
            }
        } else {
            logger.warn("Could not update SDK configuration: %d %s", response.code(), response.message());
            // The error branch never reads the body, so it is closed here to release the
            // connection.
            response.body().close();
            if (listener != null) {
                listener.onFailed();
            }
        }
    }
}
