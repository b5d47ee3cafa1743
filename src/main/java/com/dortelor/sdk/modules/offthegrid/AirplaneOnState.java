/*
 * Device-state callback that asks the monitor to start detection 6 each time it fires; the monitor
 * registers it for the airplane-on state type.
 */
package com.dortelor.sdk.modules.offthegrid;

import com.dortelor.sdk.modules.devicestate.DeviceStateCallback;

final class AirplaneOnState extends DeviceStateCallback {
    final OffTheGridMonitor monitor;

    AirplaneOnState(OffTheGridMonitor monitor, String moduleName) {
        super(moduleName);
        this.monitor = monitor;
    }

    @Override
    public void onStateChanged() {
        monitor.setDetection(true, (byte) 6);
    }
}
