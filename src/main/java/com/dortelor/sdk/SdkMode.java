/*
 * Reported SDK state, with a parser for its API names.
 */
package com.dortelor.sdk;

import android.support.annotation.Nullable;

public enum SdkMode {
    SUPPORTED,
    UNSUPPORTED,
    NOT_INITIALIZED;

    /**
     * Needs an exact name match; unknown text or null gives null.
     */
    @Nullable
    public static SdkMode fromApiString(String apiString) {
        for (SdkMode mode : SdkMode.values()) {
            if (mode.name().equals(apiString)) {
                return mode;
            }
        }
        return null;
    }
}
