/*
 * Forwards a system broadcast into the app's local broadcast bus. It copies the received intent's
 * action into a new intent and sends that through LocalBroadcastManager, so in-process receivers
 * registered for that action get it.
 */
package com.dortelor.sdk.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dortelor.sdk.modules.housekeeping.BaseSdkReceiver;

/**
 * Rebroadcasts the action of each received intent through the LocalBroadcastManager.
 */
public class LocalAlarmBroadcastReceiver extends BaseSdkReceiver {

    public LocalAlarmBroadcastReceiver() {
        super("LocalAlarmBroadcastReceiver");
    }

    @Override
    public final void handleReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            getLogger().warn("No action found in intent");
            return;
        }
        getLogger().debug("Broadcasting " + intent.getAction());
        // Only the action is forwarded; the incoming intent's extras, data and component are not
        // carried over.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(intent.getAction()));
    }
}
