/*
 * Records screen changes on WakeupService using the wall-clock time. Screen off stores
 * lastActivityTime, screen on stores lastScreenOnTime, and both set screenOn. Other actions change
 * nothing.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver {
    final WakeupService service;

    ScreenReceiver(WakeupService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
            this.service.lastActivityTime = System.currentTimeMillis();
            this.service.screenOn = false;
        } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
            this.service.lastScreenOnTime = System.currentTimeMillis();
            this.service.screenOn = true;
        }

    }
}
