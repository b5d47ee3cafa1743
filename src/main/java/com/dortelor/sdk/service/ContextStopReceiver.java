/*
 * Local receiver for the SDK stop action, with two modes. If the intent carries a cooldown extra,
 * it only schedules the cooldown alarm, and CooldownExpiredReceiver does the stop later. Otherwise
 * it stops the non-persistent modules at once, and an explicit stop also marks location off and
 * removes geofences.
 */
package com.dortelor.sdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.modules.SdkModule;

final class ContextStopReceiver extends BroadcastReceiver {
    final ContextService service;

    ContextStopReceiver(ContextService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("com.dortelor.sdk.EXTRA_COOLDOWN_MILLIS")) {
            // A value of -1 schedules nothing, and because the extra is present no immediate stop
            // happens either. For example, 30000 schedules the cooldown alarm 30000 ms from now.
            long cooldown = intent.getLongExtra("com.dortelor.sdk.EXTRA_COOLDOWN_MILLIS", -1L);
            if (cooldown != -1L) {
                service.modules.housekeeping.alarmScheduler.schedule(
                        service.createCooldownAlarm(cooldown));
            }
        } else {
            boolean explicitStop = intent.getBooleanExtra("com.dortelor.sdk.EXTRA_EXPLICIT_STOP", false);

            // The active flag turns a repeated stop into a no-op, so modules are never stopped
            // twice in a row.
            if (!service.modules.housekeeping.active) {
                service.logger.debug("Non-persistent SDK modules are already stopped");
            } else {
                if (explicitStop) {
                    service.modules.offTheGrid.monitor.markLocationOff();
                }

                if (explicitStop) {
                    service.logger.debug("Explicit SDK stop: clear geofences");
                    service.modules.movingState.geofenceManager.removeGeofence();
                }

                service.logger.debug("Stopping non-persistent SDK modules");
                for (SdkModule module : service.modules.getModules()) {
                    if (!module.isCritical()) {
                        service.stopModule(module);
                    }
                }
                // stopForeground(true) also removes the notification that
                // startNonPersistentModules may have shown.
                service.modules.housekeeping.active = false;
                service.stopForeground(true);
            }
        }
    }
}
