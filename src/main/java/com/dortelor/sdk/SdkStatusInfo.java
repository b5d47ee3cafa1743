/*
 * Holds a fixed snapshot of start time, flavor, version, user, trip waypoints and distance, as
 * built by getSdkStatusInfo.
 */
package com.dortelor.sdk;

/**
 * Simple data class used by {@link Sdk#getSdkStatusInfo()}
 */
public class SdkStatusInfo {

    public final long sdkStartTime;
    public final String sdkflavor;
    public final String sdkVersion;
    /**
     * userId and accessToken are null when the user API has no value for them.
     */
    public final String userId;
    public final String accessToken;
    public final int numWaypoints;
    /**
     * Filled from TripApi.getTripDistance, which returns the trip manager's bicycle distance.
     */
    public final int distanceTravelled;

    SdkStatusInfo(long sdkStartTime, String sdkflavor, String sdkVersion, String userId, String accessToken, int numWaypoints, int distanceTravelled) {
        this.sdkStartTime = sdkStartTime;
        this.sdkflavor = sdkflavor;
        this.sdkVersion = sdkVersion;
        this.userId = userId;
        this.accessToken = accessToken;
        this.numWaypoints = numWaypoints;
        this.distanceTravelled = distanceTravelled;
    }

    @Override
    public String toString() {
        return "SdkStatusInfo{" +
                "sdkStartTime=" + sdkStartTime +
                ", sdkflavor='" + sdkflavor + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", userId='" + userId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", numWaypoints=" + numWaypoints +
                ", distanceTravelled=" + distanceTravelled +
                '}';
    }
}
