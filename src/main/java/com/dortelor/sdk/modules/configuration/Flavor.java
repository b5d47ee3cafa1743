package com.dortelor.sdk.modules.configuration;

import android.support.annotation.Nullable;

/**
 * Available flavors of the SDK.
 */
public enum Flavor {

    FULL("full"),
    OFFLINE_DRIVING("offline_driving"),
    REALTIME_MARKETING("realtime_marketing"),
    OFFLINE_SEGMENTATION("offline_segmentation"),
    TRIGGERED_TRIPS("triggered_trips");

    /**
     * The wire value that is stored in preferences and matched by fromApiString. Changing one
     * makes previously stored values fall back to the default.
     */
    public final String apiString;

    Flavor(String apiString) {
        this.apiString = apiString;
    }

    @Override
    public final String toString() {
        return apiString;
    }

    /**
     * @return the flavor corresponding to the given {@code apiString}, or null if not found.
     */
    @Nullable
    public static Flavor fromApiString(@Nullable String apiString) {
        // Linear scan. A null argument matches no flavor, since equals(null) is false, and yields
        // null.
        for (Flavor flavor : values()) {
            if (flavor.apiString.equals(apiString)) {
                return flavor;
            }
        }

        return null;
    }
}
