package com.dortelor.sdk.modules.sleepdetection.legacy;

import android.os.Handler;
import android.os.SystemClock;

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
        // than once. The callback is the token, so cancel removes every wrapper posted for it.
        ScheduledCallback scheduledCallback = new ScheduledCallback(this, callback);
        handler.postAtTime(scheduledCallback, callback, SystemClock.uptimeMillis() + delay);
    }

    @Override
    public final void cancel(DelayedCallback callback) {
        handler.removeCallbacksAndMessages(callback);
    }
}
