/*
 * Each run asks the manager for a location update, then reposts itself on the manager's handler
 * after MovingConfig's duration, which makes the interval repeat.
 */
package com.dortelor.sdk.modules.location;

import com.dortelor.sdk.modules.movingstatedetection.MovingConfig;

final class IntervalRunnable implements Runnable {

    final IntervalLocationManager manager;

    IntervalRunnable(IntervalLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.requestLocationUpdate();
        // schedule the next one
        manager.handler.postDelayed(manager.intervalRunnable, MovingConfig.getDuration(manager.context));
        }
}
