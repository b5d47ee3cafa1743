package com.dortelor.sdk.modules.sleepdetection.legacy;

/**
 * Reports exactly one outcome, wakeup or no wakeup, then stops the service.
 */
final class WakeupTimeoutTask implements Runnable {
    final WakeupService service;

    WakeupTimeoutTask(WakeupService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.logger.logEvent("WakeupService timeout, stopping");
        if (this.service.isWakeupDetected()) {
            this.service.reportWakeup();
        } else {
            this.service.reportNoWakeup();
        }

        this.service.stopSelf();
    }
}
