/*
 * Not monotonic: the value jumps whenever the device's wall time is reset.
 */
package com.dortelor.sdk.modules.housekeeping;

/**
 * The wall clock, {@link System#currentTimeMillis()}.
 */
final class SystemClock implements Clock {

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
