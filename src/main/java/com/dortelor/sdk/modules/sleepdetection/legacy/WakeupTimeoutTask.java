/*
 * Ends a WakeupService run on timeout. It sends a wakeup or no-wakeup broadcast depending on
 * isUserAwake, then stops the service.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

final class WakeupTimeoutTask implements Runnable {
    final WakeupService service;

    WakeupTimeoutTask(WakeupService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.analysisLog.logEvent("WakeupService timeout, stopping");
        if (this.service.isUserAwake()) {
            this.service.sendWakeupBroadcast();
        } else {
            this.service.sendNoWakeupBroadcast();
        }

        this.service.stopSelf();
    }
}
