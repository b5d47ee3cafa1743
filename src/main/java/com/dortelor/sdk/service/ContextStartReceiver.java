/*
 * Local receiver for the SDK start action. It first cancels the cooldown alarm, using a request
 * built by the same factory with zero delay, and then asks the service to start its non-persistent
 * modules.
 */
package com.dortelor.sdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ContextStartReceiver extends BroadcastReceiver {
    final ContextService service;

    ContextStartReceiver(ContextService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Cancel cooldown
        service.modules.housekeeping.alarmScheduler.cancel(service.createCooldownAlarm(0));
        service.startNonPersistentModules();
    }
}
