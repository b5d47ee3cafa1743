// Stands in for Google Play services: the outcome of a GoogleApiClient connection.
package com.google.android.gms.common;

/**
 * Outcome of a connection attempt. The stand-in's connections always succeed.
 */
public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * No failure here has a resolution for the user to start.
     */
    public boolean hasResolution() {
        // Always false here; Play services gives true when a resolution exists.
        return false;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }
}
