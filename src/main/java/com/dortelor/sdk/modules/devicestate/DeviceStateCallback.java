/*
 * Base for the listeners that DeviceStateMonitor stores per state Type; the tag is fixed at
 * construction and appears in the monitor's and receiver's log lines when a listener is added,
 * removed or notified.
 */
package com.dortelor.sdk.modules.devicestate;

/**
 * Abstract base class to implement when adding device state listeners.
 */
public abstract class DeviceStateCallback {
    private final String tag;

    public DeviceStateCallback(String tag) {
        this.tag = tag;
    }

    /**
     * Retrieves the tag that was specified when the instance was created.
     */
    public final String getTag() {
        return tag;
    }

    /**
     * Fired when the state of the type this callback is registered for has changed.
     */
    public abstract void onStateChanged();
}
