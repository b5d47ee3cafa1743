package com.dortelor.sdk.modules.sleepdetection.legacy;

import com.dortelor.sdk.util.Preferences;

/**
 * Interface to listen to the various state changes that sleep may go through.
 */
interface SleepStateListener {

    /**
     * An indication that we should start listening.
     */
    void start();

    /**
     * Set the scheduler that will be used for delayed tasks.
     */
    void setScheduler(WakeupScheduler scheduler);

    /**
     * Set the preferences.
     */
    void setPreferences(Preferences preferences);

    /**
     * Sets the {@link WakeupCallback} to notify when the user gets awake.
     */
    void addTriggerListener(WakeupCallback listener);

    /**
     * When the screen turns on.
     */
    void onScreenOn(long timestamp);

    /**
     * When the screen turns off.
     */
    void onScreenOff(long timestamp);

    /**
     * When we're plugged or not anymore.
     */
    void onPluggedChanged(int state, long timestamp);

    /**
     * When a wakeup cycle has completed and the user was awake.
     */
    void onWakeupDetected(long timestamp);

    /**
     * When a wakeup cycle has completed without the user being awake.
     */
    void onNoWakeup(long wakeupTimestamp, long timestamp);
}
