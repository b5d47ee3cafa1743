/*
 * Runs one wakeup check lasting up to four minutes after the sleep detector fires a trigger.
 * handleStart takes a partial wake lock and records the trigger as flags along with the sleep
 * time. It then gathers evidence: Wi-Fi signal samples, the plug state, light readings, and screen
 * on and off times, collected through receivers and a light sensor listener. A check task on a
 * handler created in handleStart runs every minute; if isUserAwake finds enough evidence, it
 * broadcasts a wakeup and stops the service. A separate timeout task is posted for the four-minute
 * limit. onDestroy unregisters everything, removes both tasks and releases the wake lock.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import com.dortelor.sdk.modules.housekeeping.SdkService;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.logging.NoOpLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class WakeupService extends SdkService implements SensorEventListener {

    /**
     * 240000 ms, which is four minutes. It is both the timeout task delay and the length of the
     * check window.
     */
    private static final long WAKE_LOCK_TIMEOUT = 240000;
    private static final long ONE_MINUTE = 60000;
    SleepDetectionLogger analysisLog;
    /**
     * Set when the service was started with trigger 2. It counts as one of the soft signals in
     * isUserAwake.
     */
    boolean chargingChanged = false;
    /**
     * Last plug state read from a battery broadcast. It stays -1 until a broadcast with a plug
     * extra is read.
     */
    int pluggedState = -1;
    MovementDetector wifiSignalTracker;
    LightRangeTracker lightTracker;
    boolean screenOn = false;
    /**
     * Wall-clock time the screen last went on, or 0 if it has not been seen on.
     */
    long lastScreenOnTime = 0;
    /**
     * isUserAwake updates this on its first call and whenever the screen is on.
     */
    long lastActivityTime = 0;
    private Handler handler;
    private WakeupCheckTask checkTask;
    private long startTime;
    private BroadcastReceiver rssiReceiver;
    private WifiManager wifiManager;
    private BroadcastReceiver batteryReceiver;
    private boolean failedWakeupTriggered = false;
    private boolean nonSleepTriggered = false;
    private boolean movingTriggered = false;
    /**
     * isUserAwake counts this as a signal once it reaches 3.
     */
    private int nonSleepCount = 0;
    private long sleepTime;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Wall-clock end of the check window, set to the start time plus 240000 ms. The check task
     * stops re-posting itself as this time approaches.
     */
    private long deadline;
    private Runnable timeoutTask = new WakeupTimeoutTask(this);
    private BroadcastReceiver screenReceiver;
    private final Logger logger;

    private Sensor lightSensor;
    private SensorManager sensorManager;

    public WakeupService() {
        // Log calls on this logger have no effect, so the analysis details are recorded through
        // analysisLog.
        logger = new NoOpLogger();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        // Created once per service instance. It is acquired only on handleStart's normal path and
        // released in onDestroy.
        wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "wakeupdetection");
    }

    @Override
    protected final int getStartResult() {
        // Redelivery restarts the service with the last intent and START_FLAG_REDELIVERY, which
        // handleStart treats as a check that was cut short.
        return START_REDELIVER_INTENT;
    }

    @Override
    protected final void handleStart(Intent intent, int flags, int startId) {

        analysisLog = new SleepDetectionLogger();
        analysisLog.logEvent("WakeupService started");

        // On this path no wake lock is taken and no trigger or sleep time is read, so sleepTime
        // keeps its default of 0.
        if (intent == null || (flags & START_FLAG_REDELIVERY) == START_FLAG_REDELIVERY) {
            analysisLog.logEvent("WakeupService restarted after it crashed or was killed by the OS, aborting");
            // service was restarted by the OS, abort wakeup detection but send no wakeup to settle the sleep
            sendNoWakeupBroadcast();
            stopSelf(startId);
        } else {
            wakeLock.acquire();
            if (intent.hasExtra("com.dortelor.sdk.INITIAL_TRIGGER")) {
                int trigger = intent.getIntExtra("com.dortelor.sdk.INITIAL_TRIGGER", 0);
                // Triggers 3, 4 and 5 each force an awake result in isUserAwake. Trigger 2 only
                // adds one soft signal, and trigger 1 or an unknown code sets nothing.
                if (trigger == 2) {
                    chargingChanged = true;
                } else if (trigger == 1) {
                    // no flag is set for this trigger
                } else if (trigger == 3) {
                    failedWakeupTriggered = true;
                } else if (trigger == 4) {
                    nonSleepTriggered = true;
                } else if (trigger == 5) {
                    movingTriggered = true;
                }
            }

            if (intent.hasExtra("com.dortelor.sdk.EXTRA_SLEEP_TIME")) {
                sleepTime = intent.getLongExtra("com.dortelor.sdk.EXTRA_SLEEP_TIME", 0);
            } else {
                // Without the extra, sleepTime is 0, and a later wakeup broadcast will then not
                // lead to a submitted sleep.
                sleepTime = 0;
            }
        }

        handler = new Handler();

        // Example: for a start at time T, the deadline is T + 240000 and the timeout task runs
        // about 240 seconds later.
        deadline = System.currentTimeMillis() + WAKE_LOCK_TIMEOUT;
        // if it takes longer than 4 minutes to analyze wakeup sensors, the timeout task runs
        handler.postDelayed(timeoutTask, WAKE_LOCK_TIMEOUT);

        startTime = System.currentTimeMillis();

        wifiManager = (WifiManager) this.getSystemService(WIFI_SERVICE);

        wifiSignalTracker = new MovementDetector();

        // Seeds the tracker with the signal strength at start, before RSSI change broadcasts add
        // further samples.
        if (wifiManager.getConnectionInfo() != null) {
            wifiSignalTracker.addRssiSample(wifiManager.getConnectionInfo().getRssi());
        }
        rssiReceiver = new RssiReceiver(this);
        IntentFilter rssiFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
        this.registerReceiver(rssiReceiver, rssiFilter);

        batteryReceiver = new PluggedReceiver(this);
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The sticky battery intent returned here gives the plug state at start without waiting
        // for a change.
        Intent batteryStatus = this.registerReceiver(batteryReceiver, batteryFilter);
        if (batteryStatus != null) {
            if (batteryStatus.hasExtra("plugged")) {
                pluggedState = batteryStatus.getIntExtra("plugged", 0);
            }
        }

        lightTracker = new LightRangeTracker();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // A device without a light sensor adds no readings. Minimum and maximum then both stay at
        // 0, and hasWideRange returns false because 0 > 0 is false.
        if (lightSensor != null) {
            sensorManager.registerListener(
                    this,
                    lightSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }

        screenReceiver = new ScreenReceiver(this);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // If the screen is already on, the current time is taken as its on time, so time spent
        // with the screen on during the check counts toward the 100-second activity rule.
        screenOn = powerManager.isScreenOn();
        if (screenOn) {
            lastScreenOnTime = System.currentTimeMillis();
        }
        registerReceiver(screenReceiver, screenFilter);

        checkTask = new WakeupCheckTask();
        // The first check runs one minute after start.
        handler.postDelayed(checkTask, ONE_MINUTE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        analysisLog.logEvent("WakeupService stopped");

        // Each unregister is wrapped separately so that one failure does not leave the other
        // receivers registered.
        if (rssiReceiver != null) {
            try {
                unregisterReceiver(rssiReceiver);
            } catch (Exception ignored) {

            }
        }

        if (batteryReceiver != null) {
            try {
                unregisterReceiver(batteryReceiver);
            } catch (Exception ignored) {

            }
        }

        if (screenReceiver != null) {
            try {
                unregisterReceiver(screenReceiver);
            } catch (Exception ignored) {

            }
        }

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        // Removing both tasks prevents a check or the timeout from running after the service is
        // destroyed.
        if (handler != null) {
            if (timeoutTask != null) handler.removeCallbacks(timeoutTask);
            if (checkTask != null) handler.removeCallbacks(checkTask);
        }

        // The wake lock was never acquired on the redelivery path, hence the isHeld check.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    /**
     * Decides the result from five soft signals, at least two of which must be true together:
     * Wi-Fi movement, a charging-change trigger, a wide light range, more than 100 seconds of
     * screen-on activity, and a non-sleep count of 3 or more. The failed-wakeup, non-sleep and
     * moving triggers are each enough on their own. Every call logs all the inputs and the result
     * to analysisLog.
     */
    final boolean isUserAwake() {
        boolean isAwake = false;

        boolean movedViaWifi = false;
        boolean lightLevelConditionChanged = false;
        boolean hasDetectedStateChangedToNoSleep;

        if (this.lastActivityTime == 0 || this.screenOn) {
            // no activity detected yet, or the screen is on
            lastActivityTime = System.currentTimeMillis();
        }

        // Example: the screen goes on at T and is still on at a check at T + 120 s.
        // lastActivityTime becomes T + 120000, the interval is 120000, and userWasActive is true.
        long screenOnInterval = lastActivityTime - lastScreenOnTime;
        // the user counts as active when more than 100 seconds passed since the screen went on;
        // a screen that never went on counts for nothing
        boolean userWasActive = lastScreenOnTime != 0 && screenOnInterval > 100000;

        movedViaWifi = wifiSignalTracker.hasUserMoved();
        boolean wakeupBecauseChargingChanged = chargingChanged;
        boolean wakeupBecauseFailedWakeupCount = failedWakeupTriggered;
        boolean wakeupBecauseConsecutiveNonSleepStates = nonSleepTriggered;
        boolean wakeupBecauseMovingStateChanged = movingTriggered;
        lightLevelConditionChanged = lightTracker.hasWideRange();

        hasDetectedStateChangedToNoSleep = nonSleepCount >= 3;

        int numberofPositives = 0;
        if (movedViaWifi) numberofPositives++;
        if (wakeupBecauseChargingChanged) numberofPositives++;
        if (lightLevelConditionChanged) numberofPositives++;
        if (userWasActive) numberofPositives++;
        if (hasDetectedStateChangedToNoSleep) numberofPositives++;

        // Example: Wi-Fi movement plus a wide light range gives two positives and an awake result,
        // but either one alone does not.
        if (numberofPositives >= 2) {
            isAwake = true;
        }

        // These three trigger flags set awake regardless of the positive count.
        if (wakeupBecauseFailedWakeupCount) {
            isAwake = true;
        }

        if (wakeupBecauseConsecutiveNonSleepStates) {
            isAwake = true;
        }

        if (wakeupBecauseMovingStateChanged) {
            isAwake = true;
        }

        analysisLog.logEvent(" ##################### WakeupService analysis");
        analysisLog.logEvent(" ##################### ----------------------");
        analysisLog.logEvent(" ##################### user was active for: " + screenOnInterval + " milliseconds");
        analysisLog.logEvent(" ##################### movement detected via wifi: " + movedViaWifi);
        analysisLog.logEvent(" ##################### charging state changed: " + wakeupBecauseChargingChanged);
        analysisLog.logEvent(" ##################### light_level condition changed: " + lightLevelConditionChanged);
        analysisLog.logEvent(" ##################### wakeupBecauseFailedWakeupCount: " + wakeupBecauseFailedWakeupCount);
        analysisLog.logEvent(" ##################### wakeupBecauseConsecutiveNonSleepStates: " + wakeupBecauseConsecutiveNonSleepStates);
        analysisLog.logEvent(" ##################### wakeupBecauseMovingStateChanged: " + wakeupBecauseMovingStateChanged);
        analysisLog.logEvent(" ##################### hasDetectedStateChangedToNoSleep: " + hasDetectedStateChangedToNoSleep);
        analysisLog.logEvent(" #####################");
        if (isAwake) {
            analysisLog.logEvent(" ##################### RESULT: USER IS AWAKE");
        } else {
            analysisLog.logEvent(" ##################### RESULT: USER IS NOT AWAKE");
        }

        return isAwake;
    }

    final void sendWakeupBroadcast() {
        Intent i = new Intent("com.dortelor.sdk.ACTION_WAKEUP");
        // The wakeup time sent is the service start time, not the moment the user was found awake.
        // WakeupReceiver submits it together with sleepTime as a Sleep.
        i.putExtra("com.dortelor.sdk.WAKEUP_TIMESTAMP", startTime);
        i.putExtra("com.dortelor.sdk.EXTRA_SLEEP_TIME", this.sleepTime);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    final void sendNoWakeupBroadcast() {
        Intent i = new Intent("com.dortelor.sdk.ACTION_NO_WAKEUP");
        // The last screen-on time is sent as the no-wakeup timestamp, and it is 0 if the screen
        // was not seen on.
        i.putExtra("com.dortelor.sdk.WAKEUP_TIMESTAMP", this.lastScreenOnTime);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_LIGHT:
                // Only the first value, the ambient light level, is tracked.
                lightTracker.addLightValue(event.values[0]);
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * True when the timestamp falls before noon, that is 00:00 to 11:59, in the default time zone
     * used by GregorianCalendar.
     */
    public static boolean isValidTimeForWakeupChecks(long timestamp) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(timestamp));
        return calendar.get(Calendar.AM_PM) == Calendar.AM;
    }

    // ## INNER CLASSES

    private final class WakeupCheckTask implements Runnable {
        private WakeupCheckTask() {
        }

        @Override
        public final void run() {
            logger.info("persisting service state to disk");

            // Once the user is found awake, the wakeup is broadcast and the service asks to stop
            // itself.
            if (isUserAwake()) {
                logger.info("found that user is awake, send state and abort WakeupService early");
                sendWakeupBroadcast();
                stopSelf();
            }

            // With checks at about 60, 120 and 180 seconds after start, 180 + 70 = 250 is not
            // below 240, so no fourth check is posted. A check that found the user awake also
            // re-posts here, and onDestroy removes that pending check.
            if (System.currentTimeMillis() + ONE_MINUTE + 10000 < deadline) {
                handler.postDelayed(checkTask, ONE_MINUTE);
            }
        }
    }
}
