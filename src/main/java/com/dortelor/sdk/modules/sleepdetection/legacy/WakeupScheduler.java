package com.dortelor.sdk.modules.sleepdetection.legacy;

/**
 * Scheduler for delayed callbacks.
 */
abstract class WakeupScheduler {
    /**
     * HandlerScheduler adds delay to the handler's uptime clock, so it is in milliseconds there.
     */
    public abstract void schedule(DelayedCallback callback, long delay);
    public abstract void cancel(DelayedCallback callback);
}
