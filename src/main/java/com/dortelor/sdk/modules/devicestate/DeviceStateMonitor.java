/*
 * Keeps the listener registry for connectivity and airplane-mode changes and owns the
 * StateReceiver that fires them. startDetection registers the receiver for connectivity
 * broadcasts. Each broadcast makes StateReceiver read state through the shared PermissionChecker,
 * update wifiDisconnectedAt, and notify the sets stored here under the matching Type.
 * stopDetection clears every listener, so callers must add callbacks again after a restart. Fields
 * are package-visible because StateReceiver reads and writes them directly.
 */
package com.dortelor.sdk.modules.devicestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.Optional;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class DeviceStateMonitor implements StartStoppable {

    final PermissionChecker stateReader;
    /**
     * Holds one set per Type, created on the first add for that Type; removeCallback leaves an
     * emptied set in place.
     */
    final Map<Type, Set<DeviceStateCallback>> listeners;
    final Logger logger;
    /**
     * Epoch millis of the first broadcast that saw Wi-Fi down; null while Wi-Fi is connected or
     * before any broadcast has arrived.
     */
    Long wifiDisconnectedAt = null;
    private final BroadcastReceiver receiver = new StateReceiver(this);
    private final Context context;

    DeviceStateMonitor(Context context, PermissionChecker stateReader, Logger logger) {
        this.context = context;
        this.stateReader = stateReader;
        listeners = new HashMap<>();
        this.logger = logger;
    }

    @Override
    public final void startDetection() {
        context.registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public final synchronized void stopDetection() {
        // Requires a prior startDetection, because Android's unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        listeners.clear();
        context.unregisterReceiver(receiver);
    }

    /**
     * Attaches a state change listener for certain type.
     *
     * @param type     Type of state changes to listen for.
     * @param callback The callback to fire when the state of the type changes.
     */
    public final synchronized void addCallback(Type type, DeviceStateCallback callback) {
        logger.debugFormat("Adding listener: type=%s, tag=%s", type.name().toLowerCase(),
                callback.getTag());
        Set<DeviceStateCallback> callbacks = listeners.get(type);
        if (callbacks == null) {
            callbacks = new HashSet<>();
            listeners.put(type, callbacks);
        }
        // HashSet ignores a repeated add of the same callback, so a listener added twice is still
        // notified once per change.
        callbacks.add(callback);
    }

    /**
     * Detaches a state change listener.
     *
     * @param type     Type of state changes to listen for.
     * @param callback The callback to fire when the state of the type changes.
     */
    public final synchronized void removeCallback(Type type, DeviceStateCallback callback) {
        logger.debugFormat("Removing listener: type=%s, tag=%s", type.name().toLowerCase(),
                callback.getTag());
        Set<DeviceStateCallback> callbacks = listeners.get(type);
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * Returns a timestamp of when wifi was lost.
     */
    public final Optional<Long> getWifiDisconnectedAt() {
        // Absent means Wi-Fi was connected at the last broadcast, or no broadcast has arrived yet.
        return Optional.fromNullable(wifiDisconnectedAt);
    }

    /**
     * A enumeration of the possible state change types.
     */
    public enum Type {
        WIFI_ON, WIFI_OFF, AIRPLANE_ON, AIRPLANE_OFF
    }
}
