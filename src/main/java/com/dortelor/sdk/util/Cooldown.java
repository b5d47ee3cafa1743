package com.dortelor.sdk.util;

/**
 * Rate limiter over caller-supplied timestamps. It is not synchronized.
 */
public final class Cooldown {

    // Interval that must lapse before an event is triggered again.
    private long intervalMillis = 0L;

    // Last time the event was triggered.
    private long lastTimeMillis = 0L;

    public Cooldown(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * Checks to see if an event should be rate limited given the current time. If the function
     * returns true, the event is rate limited (do not send it!). Else, the event should be
     * sent. Call {@link #setLastTimeMillis(long)} if you send the event.
     *
     * @param nowMillis The current time
     * @return Should the event be rate-limited.
     */
    public final boolean isWithinCooldown(long nowMillis) {
        // With a one-minute interval and lastTimeMillis at 0, any now of 60000 or more passes.
        // After a set at 1000, calls stay blocked until 61000.
        return nowMillis < lastTimeMillis + intervalMillis;
    }

    // Indicate that an event with the current time was fired.
    public final void setLastTimeMillis(long time) {
        this.lastTimeMillis = time;
    }
}
