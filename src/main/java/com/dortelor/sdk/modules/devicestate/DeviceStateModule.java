/*
 * Wires up the device state feature. One PermissionChecker is built and shared with
 * DeviceStateMonitor, so listeners and the broadcast receiver read the same live state. The
 * monitor is returned as the module's only receiver, which starts and stops its broadcast
 * registration.
 */
package com.dortelor.sdk.modules.devicestate;

import android.Manifest;
import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.logging.LoggerFactory;

import java.util.Collections;
import java.util.List;

public final class DeviceStateModule extends SdkModule {
    public final PermissionChecker stateReader;
    public final DeviceStateMonitor monitor;

    public DeviceStateModule(Context context, LoggerFactory loggerFactory) {
        stateReader = new PermissionChecker(context);
        monitor = new DeviceStateMonitor(context, stateReader, loggerFactory
                .createLogger("DeviceStateMonitor"));
    }

    @Override
    public final List<StartStoppable> getReceivers() {
        return Collections.<StartStoppable>singletonList(monitor);
    }

    @Override
    public final List<String> getPermissions() {
        // Declared because PermissionChecker queries ConnectivityManager for the active network
        // and for the Wi-Fi network.
        return Collections.singletonList(Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @Override
    public final boolean isCritical() {
        // Reports this module as critical to the SDK.
        return true;
    }
}
