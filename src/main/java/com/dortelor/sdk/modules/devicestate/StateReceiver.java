/*
 * Turns each connectivity broadcast into edge-triggered listener calls. It re-reads airplane mode
 * and Wi-Fi state and compares them with the values from the previous broadcast. It notifies the
 * monitor's listeners for the new state only when a value changed. The first broadcast after
 * construction always notifies, because no previous value exists yet. It also maintains the
 * monitor's wifiDisconnectedAt timestamp.
 */
package com.dortelor.sdk.modules.devicestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class StateReceiver extends BroadcastReceiver {

    final DeviceStateMonitor monitor;
    /**
     * Boxed so that null means no broadcast seen yet. The receiver lives as long as its monitor,
     * so these values survive stop and start cycles.
     */
    private Boolean lastAirplaneOn;
    private Boolean lastWifiOn;

    StateReceiver(DeviceStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean airplaneOn = monitor.stateReader.isAirplaneModeOn();
        boolean wifiOn = monitor.stateReader.isWifiConnected();

        // Initialize or reset wifi disconnect detected timestamp; it is kept while Wi-Fi stays off.
        if (wifiOn || monitor.wifiDisconnectedAt == null) {
            // Example: broadcasts at t=100 (Wi-Fi off), t=200 (off) and t=300 (on) leave 100, 100,
            // then null.
            monitor.wifiDisconnectedAt = wifiOn ? null : System.currentTimeMillis();
        }

        // Airplane listeners are always handled before Wi-Fi listeners, so a listener on both
        // kinds sees the airplane change first.
        if (lastAirplaneOn == null || lastAirplaneOn != airplaneOn) {
            monitor.logger.debug("Airplane mode turned " + (airplaneOn ? "on" : "off"));
            DeviceStateMonitor.Type type = airplaneOn ? DeviceStateMonitor.Type.AIRPLANE_ON
                    : DeviceStateMonitor.Type.AIRPLANE_OFF;
            Set<DeviceStateCallback> callbacks = monitor.listeners.get(type);
            if (callbacks != null) {
                // Iterating a copy lets a callback add or remove listeners without a
                // ConcurrentModificationException.
                List<DeviceStateCallback> callbackList = new ArrayList<>(callbacks);
                for (DeviceStateCallback callback : callbackList) {
                    monitor.logger.debugFormat("Notifying listener: type=%s, tag=%s",
                            type.name().toLowerCase(),
                            callback.getTag());
                    callback.onStateChanged();
                }
            }
            // Set only after notifying, so if a callback throws, the old value stays and the
            // change is reported again on the next broadcast.
            lastAirplaneOn = airplaneOn;
        }

        if (lastWifiOn == null || lastWifiOn != wifiOn) {
            monitor.logger.debug("Wi-Fi turned " + (wifiOn ? "on" : "off"));
            DeviceStateMonitor.Type type = wifiOn ? DeviceStateMonitor.Type.WIFI_ON
                    : DeviceStateMonitor.Type.WIFI_OFF;
            Set<DeviceStateCallback> callbacks = monitor.listeners.get(type);
            if (callbacks != null) {
                List<DeviceStateCallback> callbackList = new ArrayList<>(callbacks);
                for (DeviceStateCallback callback : callbackList) {
                    monitor.logger.debugFormat("Notifying listener: type=%s, tag=%s",
                            type.name().toLowerCase(),
                            callback.getTag());
                    callback.onStateChanged();
                }
            }
            lastWifiOn = wifiOn;
        }
    }
}
