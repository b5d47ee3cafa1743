/*
 * Broadcast receiver for the three-minute timeout of UnconfirmedMovingState. On receipt it
 * confirms movement by moving the machine to MovingState with the owner's time and stationary
 * location, which MovingState then emits as a waypoint.
 */
package com.dortelor.sdk.modules.movingstatedetection.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UnconfirmedMovingTimeoutReceiver extends BroadcastReceiver {
    final UnconfirmedMovingState owner;

    UnconfirmedMovingTimeoutReceiver(UnconfirmedMovingState owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent){
        owner.context.log("Unconfirmed moving runnable timed out");
        owner.context.transitionTo(new MovingState(owner.time, owner.location));
    }
}
