/*
 * Maps each permission the SDK checks to its Android manifest name, which hasPermission passes to
 * checkSelfPermission.
 */
package com.dortelor.sdk.modules.devicestate;

/**
 * Provides enumerations for Android permissions.
 */
public enum Permission {
    LOCATION(android.Manifest.permission.ACCESS_FINE_LOCATION),
    STORAGE(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

    public final String fullName;

    Permission(String fullName) {
        this.fullName = fullName;
    }
}
