/*
 * Runs once an unplug has lasted the 3-second delay without a replug, and applies what
 * onPluggedChanged deferred. It ends the pending check, stores charging state 0, updates the sleep
 * estimate, may schedule a charging-triggered wakeup check, and records the fire time as user
 * activity. Activity is set last so the check still sees the earlier gap.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

final class UnpluggedCallback extends DelayedCallback {
    final SleepStateTracker tracker;

    UnpluggedCallback(SleepStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onFire(long time) {
        this.tracker.cancelFalsePositiveCheck();
        this.tracker.logger.logEvent("Unplugged battery state is not a false positive");
        this.tracker.chargingState = 0;
        this.tracker.saveChargingState(this.tracker.chargingState);
        this.tracker.updateLastSleepingTime(time);
        if (this.tracker.shouldRunWakeupCheck(time)) {
            this.tracker.logger.logEvent("detected battery state change (after making sure it's not false positive), schedule wakeup check");
            this.tracker.scheduleWakeup(time, 2);
        }
        this.tracker.logger.logEvent("logging useractivity because charging state changed");
        this.tracker.lastUserActivity = time;
        this.tracker.saveLastUserActivity(this.tracker.lastUserActivity);
    }
}
