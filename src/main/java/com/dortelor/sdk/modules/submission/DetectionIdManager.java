/*
 * Persists one random UUID per open detection kind in a SharedPreferences file, keyed by the enum
 * constant's name. createId opens an id or replaces it, getId and hasOpenDetection read it, and
 * closeId removes it. Every write uses commit, so the change is on disk before the call returns.
 * runTask only reports which keys are present.
 */
package com.dortelor.sdk.modules.submission;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortelor.sdk.modules.housekeeping.HousekeepingTask;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.Optional;

import java.util.UUID;

/**
 * Keeps the id of the open detection of each kind in the private "detectionIds" preferences file,
 * so a detection started before a restart is still ended under its own id.
 */
public final class DetectionIdManager implements HousekeepingTask {

    /**
     * The kinds of detection that carry an id. The off-the-grid ones are known by their reason id.
     */
    public enum Detection {
        /**
         * Ids 1 to 13 are the reason ids carried by off-the-grid events; a number not listed
         * matches no constant, and fromId returns null for it.
         */
        LOCATION_PERMISSION(1),
        AIRPLANE_MODE(6),
        LOCATION_OFF(7),
        LOCATION_MODE_BATTERY_SAVING(8),
        LOCATION_MODE_DEVICE_ONLY(9),
        LOCATION_MODE_OFF(11),
        SDK_OUTAGE(13),
        /**
         * These two constants share -1, so fromId((byte) -1) returns STATIONARY, the first of them
         * in declaration order.
         */
        STATIONARY(-1),
        TRIP(-1);

        private final byte id;

        Detection(int id) {
            // The id is narrowed to a byte to match the byte reason ids that fromId takes; every
            // value given here fits in a byte.
            this.id = (byte) id;
        }

        /**
         * @return the off-the-grid detection with the given reason id, or null if there is none
         */
        public static Detection fromId(byte id) {
            for (Detection detection : values()) {
                if (detection.id == id) {
                    return detection;
                }
            }
            return null;
        }
    }

    private final Context context;
    private final Logger logger;

    public DetectionIdManager(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    /**
     * Opens a detection under a new id, replacing the id it had if it was open already.
     */
    public final String createId(Detection detection) {
        String id = UUID.randomUUID().toString();
        // commit rather than apply: OffTheGridMonitor acts on the state as soon as the submission
        // returns.
        getPrefs().edit().putString(detection.name(), id).commit();
        logger.debug("Opened %s detection %s", detection, id);
        return id;
    }

    public final boolean hasOpenDetection(Detection detection) {
        // This is true from the moment createId stores an id until closeId removes it, including
        // across restarts.
        return getPrefs().contains(detection.name());
    }

    final Optional<String> getId(Detection detection) {
        // The result is absent when no detection of this kind is open.
        return Optional.fromNullable(getPrefs().getString(detection.name(), null));
    }

    final void closeId(Detection detection) {
        // Removing a key that isn't there leaves the file unchanged; closing an already closed
        // detection only logs again.
        getPrefs().edit().remove(detection.name()).commit();
        logger.debug("Closed %s detection", detection);
    }

    /**
     * Logs the detections that are still open when the SDK starts.
     */
    @Override
    public final void runTask() {
        // The keys are the names of the open detection kinds, for example [STATIONARY, TRIP].
        logger.debug("Open detections: %s", getPrefs().getAll().keySet());
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("detectionIds", Context.MODE_PRIVATE);
    }
}
