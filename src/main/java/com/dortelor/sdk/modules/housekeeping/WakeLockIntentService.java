/*
 * Subclasses put their work in doWork, and the final onHandleIntent wraps each call between
 * acquire and release. Because release sits in finally, an exception thrown from doWork does not
 * leave the lock held.
 */
package com.dortelor.sdk.modules.housekeeping;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * IntentService that holds a partial wake lock while its work runs, so the device doesn't sleep
 * before the work is done.
 */
public abstract class WakeLockIntentService extends IntentService {

    public WakeLockIntentService(String name) {
        super(name);
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The tag is the runtime subclass's simple name, so each service's lock appears under its
        // own name.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getSimpleName());
        wakeLock.acquire();
        try {
            doWork(intent);
        } finally {
            wakeLock.release();
        }
    }

    public abstract void doWork(Intent intent);
}
