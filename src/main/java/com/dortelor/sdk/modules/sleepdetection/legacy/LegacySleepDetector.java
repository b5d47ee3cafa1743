/*
 * Connects a SleepStateTracker to the platform. start gives the tracker a handler scheduler and a
 * preferences store and registers this object for its wakeup triggers. It then forwards screen
 * on/off broadcasts, local wakeup result broadcasts and battery plug broadcasts to the tracker
 * through three receivers. Each trigger starts WakeupService with the trigger code and sleep time,
 * and that service reports back through the local broadcasts handled by WakeupReceiver. stop
 * unregisters the three receivers.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.dortelor.sdk.modules.submission.DetectionSubmitter;
import com.dortelor.sdk.util.Preferences;

public final class LegacySleepDetector implements WakeupCallback {

    final DetectionSubmitter submissionManager;
    /**
     * Package-visible so that the receivers can forward events straight to the tracker.
     */
    SleepStateListener stateTracker;
    private Context context;
    private BroadcastReceiver screenReceiver;
    private BroadcastReceiver wakeupReceiver;
    private BroadcastReceiver batteryReceiver;

    public LegacySleepDetector(Context context, DetectionSubmitter submissionManager) {
        this.context = context;
        this.submissionManager = submissionManager;

        stateTracker = new SleepStateTracker();
    }

    public final void start() {
        // new Handler() binds to the calling thread's looper, so start must run on a thread that
        // has a looper, and delayed tracker callbacks run on that thread.
        stateTracker.setScheduler(new HandlerScheduler(new Handler()));
        stateTracker.setPreferences(new Preferences(context, "sleepdetection"));

        // we need to listen to WAKEUPS from the stateTracker, and also
        // notify the stateTracker when a wakeup occurred, so we can react accordingly
        stateTracker.addTriggerListener(this);
        // The tracker is fully configured and started before any receiver can deliver events to
        // it.
        stateTracker.start();

        // listen to screen on/off notifications
        screenReceiver = new ScreenStateReceiver(this);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenReceiver, screenFilter);

        wakeupReceiver = new WakeupReceiver(this);
        IntentFilter wakeupFilter = new IntentFilter("com.dortelor.sdk.ACTION_NO_WAKEUP");
        wakeupFilter.addAction("com.dortelor.sdk.ACTION_WAKEUP");
        // The wakeup results are sent by WakeupService through the local broadcast manager, so
        // they must be received here rather than through the context.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                wakeupReceiver,
                wakeupFilter);

        batteryReceiver = new PluggedStateReceiver(this);
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Battery changed is a sticky broadcast, so registering returns the current status at once
        // and the tracker starts with the present plug state.
        Intent batteryStatus = context.registerReceiver(batteryReceiver, batteryFilter);
        if (batteryStatus != null) {
            int plugged = batteryStatus.getIntExtra("plugged", 0);
            stateTracker.onPluggedChanged(
                    plugged,
                    System.currentTimeMillis());
        }
    }

    public final void stop() {
        // Each unregister is tried separately and IllegalArgumentException is ignored, so a
        // receiver that was never registered does not prevent the others from being removed.
        try {
            if (screenReceiver != null) {
                context.unregisterReceiver(screenReceiver);
            }
        } catch (IllegalArgumentException ignored) {
        }

        try {
            if (wakeupReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(wakeupReceiver);
            }
        } catch (IllegalArgumentException ignored) {
        }

        try {
            if (batteryReceiver != null) {
                context.unregisterReceiver(batteryReceiver);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    // INTERFACE: WakeupCallback

    @Override
    public final void onWakeupTrigger(int trigger, long timestamp) {
        Intent i = new Intent(context, WakeupService.class);
        i.putExtra("com.dortelor.sdk.INITIAL_TRIGGER", trigger);
        i.putExtra("com.dortelor.sdk.EXTRA_SLEEP_TIME", timestamp);
        context.startService(i);
    }
}
