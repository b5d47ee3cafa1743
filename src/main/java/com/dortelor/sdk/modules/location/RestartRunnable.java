package com.dortelor.sdk.modules.location;

/**
 * Posted 2000 ms after the client is disconnected for recycling. connectedAtMillis is then -1, so
 * the retry reconnects.
 */
final class RestartRunnable implements Runnable {

    final IntervalLocationManager manager;

    RestartRunnable(IntervalLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // retry the location update after the connection was recycled
        manager.requestLocationUpdate();
    }
}
