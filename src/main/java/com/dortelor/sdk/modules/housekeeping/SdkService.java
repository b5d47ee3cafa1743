/*
 * Base for SDK services that are started rather than bound. onStartCommand records each start
 * intent with the housekeeping service registry and calls handleStart only on the first start of
 * this instance; onDestroy unregisters the last intent seen. Subclasses choose the return value of
 * onStartCommand through getStartResult.
 */
package com.dortelor.sdk.modules.housekeeping;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dortelor.sdk.Sdk;

public abstract class SdkService extends Service {
    private boolean started = false;
    private Intent lastIntent;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Kept so that onDestroy can unregister an intent; after several starts, only the latest
        // intent is the one unregistered.
        lastIntent = intent;
        Sdk.getInstance(this).modules().housekeeping.serviceManager.register(intent);
        if (!started) {
            started = true;
            handleStart(intent, flags, startId);
        }
        return getStartResult();
    }

    @Override
    public void onDestroy() {
        Sdk.getInstance(this).modules().housekeeping.serviceManager.unregister(lastIntent);
    }

    protected abstract int getStartResult();

    protected abstract void handleStart(Intent intent, int flags, int startId);
}
