/*
 * Enumerates moving states, each with a fixed human-readable string kept in its public display
 * field.
 */
package com.dortelor.sdk.modules.movingstatedetection;

public enum MovingType {
    STATIONARY("Stationary"),

    MOVING("Moving"),

    UNKNOWN("Unknown"),

    UNCONFIRMED_STATIONARY("UnconfirmedStationary"),

    UNCONFIRMED_MOVING("UnconfirmedMoving"),

    STOPPED("Stopped");

    /**
     * Display name of this value
     */
    public final String display;

    private MovingType(String display) {
        this.display = display;
    }
}
