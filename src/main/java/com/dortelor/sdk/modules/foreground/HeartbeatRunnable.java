/*
 * One heartbeat tick on the provider's handler. It stores the current time and logs device and
 * process memory figures. It then posts owner.heartbeatRunnable again one minute later, the same
 * instance that stopDetection removes, so stopping ends the chain.
 */
package com.dortelor.sdk.modules.foreground;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.dortelor.sdk.util.DateTimeUtils;

import java.util.concurrent.TimeUnit;

final class HeartbeatRunnable implements Runnable {

    final ForegroundStateProvider owner;

    HeartbeatRunnable(ForegroundStateProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String datetime = DateTimeUtils.formatIso(DateTimeUtils.now());
        owner.logger.debug("Updating heartbeat: " + datetime);
        // Written under the key that startDetection reads, so the next start sees this tick.
        owner.storage.putString("datetime", datetime);

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) owner.context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(memInfo);

        Runtime runtime = Runtime.getRuntime();
        owner.memoryLogger.log(
                memInfo.availMem,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? memInfo.totalMem : -1,
                memInfo.threshold,
                runtime.freeMemory(),
                runtime.totalMemory(),
                runtime.maxMemory());

        owner.handler.postDelayed(owner.heartbeatRunnable, TimeUnit.MINUTES.toMillis(1));
    }
}
