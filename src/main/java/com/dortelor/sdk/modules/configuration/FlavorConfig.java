/*
 * Keeps the active SDK flavor in memory and in preferences, and answers which detection features
 * that flavor allows. The constructor restores the saved value and saveFlavor persists and applies
 * a new one, both through applyFlavor.
 */
package com.dortelor.sdk.modules.configuration;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dortelor.sdk.util.Preferences;

import java.util.concurrent.TimeUnit;

/**
 * Configures the SDK flavor.
 *
 * @see Flavor
 */
public final class FlavorConfig {
    private static final Flavor defaultFlavor = Flavor.FULL;

    private final Preferences preferences;
    private Flavor current;

    public FlavorConfig(Context context) {
        this.preferences = new Preferences(context, "flavorConfig");
        // Null on first run, which applyFlavor maps to FULL, so current is never null after
        // construction.
        applyFlavor(preferences.getString("flavor", null));
    }

    public final void saveFlavor(@NonNull String apiString) {
        // The raw string is stored even if it names no known flavor, so a restart yields the same
        // fallback.
        preferences.putString("flavor", apiString);
        applyFlavor(apiString);
    }

    public final Flavor getFlavor() {
        return current;
    }

    private void applyFlavor(@Nullable String apiString) {
        // Example: "offline_driving" gives OFFLINE_DRIVING, while null or "unknown" gives null and
        // falls back to FULL.
        current = Flavor.fromApiString(apiString);
        if (current == null) {
            // fall back to the default flavor
            current = defaultFlavor;
        }
    }

    /**
     * @return true if the current flavor supports detection of triggered trips
     */
    public final boolean isTriggeredTrips() {
        return current == Flavor.TRIGGERED_TRIPS;
    }

    public final boolean isTriggeredTripsAvailable() {
        return current == Flavor.TRIGGERED_TRIPS;
    }

    public static long getMinuteMillis() {
        // Always 60,000.
        return TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);
    }

    public final boolean supportsTripDetection() {
        return current == Flavor.FULL
                || current == Flavor.OFFLINE_DRIVING
                || current == Flavor.TRIGGERED_TRIPS;
    }

    public final boolean supportsDrivingDetection() {
        return current == Flavor.FULL
                || current == Flavor.OFFLINE_DRIVING;
    }
}
