package com.dortelor.sdk.modules.sleepdetection.legacy;

import java.io.Serializable;

class FailedWakeupRange implements Serializable {
    public long timestamp;
    public long begin;
    public long end;

    public FailedWakeupRange(long timestamp) {
        this.timestamp = timestamp;

        // allow a "window" of 5 minutes, in which failed wakeups occur
        long before = 1000 * 60 * 5; // 5 min before
        long after = 1000 * 60 * 5; // 5 min after
        // Example: timestamp 1,000,000 ms gives begin 700,000 and end 1,300,000, a 10-minute
        // window.
        begin = timestamp - before;
        end = timestamp + after;
    }
}
