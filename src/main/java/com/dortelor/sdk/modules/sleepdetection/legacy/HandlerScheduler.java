package com.dortelor.sdk.modules.sleepdetection.legacy;

import android.os.Handler;

/**
 * A scheduler that schedules delayed callbacks on the handler.
 */
final class HandlerScheduler extends WakeupScheduler {

    private Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void schedule(DelayedCallback callback, long delay) {
        // Each call wraps the callback in a new Runnable, so the same callback can be pending more
        // than once.
        ScheduledCallback scheduledCallback = new ScheduledCallback(this, callback);
        handler.postDelayed(scheduledCallback, delay);
    }

    @Override
    public final void cancel(DelayedCallback callback) {
        handler.removeCallbacks(callback);
    }
}
