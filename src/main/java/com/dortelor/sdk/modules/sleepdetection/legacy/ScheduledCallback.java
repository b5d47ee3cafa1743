/*
 * Runnable posted by HandlerScheduler that fires its callback with the current wall-clock time
 * when the handler runs it.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

final class ScheduledCallback implements Runnable {

    final HandlerScheduler scheduler;
    final DelayedCallback callback;

    ScheduledCallback(HandlerScheduler scheduler, DelayedCallback callback) {
        this.scheduler = scheduler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onFire(System.currentTimeMillis());
    }
}
