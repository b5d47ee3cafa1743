/*
 * Lists the problems that getStatusMessage can report, and maps stored off-the-grid reason codes
 * and API strings to them.
 */
package com.dortelor.sdk;

import android.support.annotation.Nullable;

public enum SdkIssueType {
    LOCATION_PERMISSION,
    LOCATION_MODE_BATTERY_SAVING,
    LOCATION_MODE_DEVICE_ONLY,
    LOCATION_MODE_OFF,
    AIRPLANE_MODE,

    // minimum device requirements
    ACCELEROMETER_MISSING,
    GYROSCOPE_MISSING,
    GPS_MISSING,

    // other compatibility issues
    TARGET_SDK_VERSION_MISMATCH,
    UNSUPPORTED_MANUFACTURER;

    /**
     * Only the five listed codes map to a type; any other code returns null, and getStatusMessage
     * skips that issue.
     */
    @Nullable
    public static SdkIssueType fromOffTheGridReason(byte reason) {
        // reason codes as stored by the off-the-grid tracking
        switch(reason) {
            case 1:
                return LOCATION_PERMISSION;
            case 8:
                return LOCATION_MODE_BATTERY_SAVING;
            case 9:
                return LOCATION_MODE_DEVICE_ONLY;
            case 11:
                return LOCATION_MODE_OFF;
            case 6:
                return AIRPLANE_MODE;
        }
        return null;
    }

    /**
     * Only the five compatibility constants parse, with an exact, case-sensitive name match. The
     * location and airplane names, unknown text and null all return null.
     */
    @Nullable
    public static SdkIssueType fromApiString(String serialized) {
        if (ACCELEROMETER_MISSING.name().equals(serialized)) {
            return ACCELEROMETER_MISSING;
        } else if (GYROSCOPE_MISSING.name().equals(serialized)) {
            return GYROSCOPE_MISSING;
        } else if (GPS_MISSING.name().equals(serialized)) {
            return GPS_MISSING;
        } else if (TARGET_SDK_VERSION_MISMATCH.name().equals(serialized)) {
            return TARGET_SDK_VERSION_MISMATCH;
        } else if (UNSUPPORTED_MANUFACTURER.name().equals(serialized)) {
            return UNSUPPORTED_MANUFACTURER;
        } else {
            return null;
        }
    }
}
