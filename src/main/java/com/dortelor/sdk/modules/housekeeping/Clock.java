/*
 * Injectable time source; SystemClock supplies the wall-clock implementation.
 */
package com.dortelor.sdk.modules.housekeeping;

/**
 * Source of the current time, in milliseconds since the epoch.
 */
public interface Clock {
    long now();
}
