/*
 * Runs when the cooldown alarm's broadcast arrives on the local bus and stops the non-persistent
 * modules the same way as an explicit stop. It marks location off, removes geofences, stops each
 * non-critical module, clears the active flag and ends foreground mode. If the modules are already
 * stopped, it only logs.
 */
package com.dortelor.sdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.modules.SdkModule;

final class CooldownExpiredReceiver extends BroadcastReceiver {
    final ContextService service;

    CooldownExpiredReceiver(ContextService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        service.logger.debug("Cooldown expired, stopping detections");

        if (!service.modules.housekeeping.active) {
            service.logger.debug("Non-persistent SDK modules are already stopped");
        } else {
            // The location-off mark stays until startNonPersistentModules calls clearLocationOff.
            service.modules.offTheGrid.monitor.markLocationOff();
            service.logger.debug("Explicit SDK stop: clear geofences");
            service.modules.movingState.geofenceManager.removeGeofence();

            service.logger.debug("Stopping non-persistent SDK modules");
            for (SdkModule module : service.modules.getModules()) {
                if (!module.isCritical()) {
                    service.stopModule(module);
                }
            }
            service.modules.housekeeping.active = false;
            service.stopForeground(true);
        }
    }
}
