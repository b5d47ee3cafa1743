/*
 * Device-state callback that asks the monitor to end detection 6 each time it fires; the monitor
 * registers it for the airplane-off state type.
 */
package com.dortelor.sdk.modules.offthegrid;

import com.dortelor.sdk.modules.devicestate.DeviceStateCallback;

final class AirplaneOffState extends DeviceStateCallback {
    final OffTheGridMonitor monitor;

    AirplaneOffState(OffTheGridMonitor monitor, String moduleName) {
        super(moduleName);
        this.monitor = monitor;
    }

    @Override
    public void onStateChanged() {
        monitor.setDetection(false, (byte) 6);
    }
}
