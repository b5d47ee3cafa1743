/*
 * Receives the six-minute timeout of UnknownState and moves the machine to MovingState dated at
 * the owner's startTime, with no stationary location, so no waypoint is emitted.
 */
package com.dortelor.sdk.modules.movingstatedetection.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UnknownTimeoutReceiver extends BroadcastReceiver {
    final UnknownState owner;

    UnknownTimeoutReceiver(UnknownState owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent){
        owner.context.log("unknown state timed out without state change: becoming moving");
        owner.context.transitionTo(new MovingState(owner.startTime, null));
    }
}
