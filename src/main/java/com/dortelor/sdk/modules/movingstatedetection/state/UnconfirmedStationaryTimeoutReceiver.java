/*
 * Handles the six-minute timeout of UnconfirmedStationaryState by sending the owner back to
 * moving. No event time exists here, so resolveTime sees only the backdate. The time is the
 * owner's dwellTime when a geofence enter recorded one, and otherwise the clock's current time.
 */
package com.dortelor.sdk.modules.movingstatedetection.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.util.Optional;

final class UnconfirmedStationaryTimeoutReceiver extends BroadcastReceiver {
    final UnconfirmedStationaryState owner;

    UnconfirmedStationaryTimeoutReceiver(UnconfirmedStationaryState owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent){
        owner.context.log("geofence enter timed out without a dwell event");
        Optional<Long> time = StateHelper.resolveTime(
            owner.context, Optional.<Long>absent(), Optional.fromNullable(owner.dwellTime)
        );
        long now = owner.context.getClock().now();
        if (!time.isPresent()) {
            owner.context.log("defaulting to current system time: " + now);
        }
        owner.transitionToMoving(time.or(now));
    }
}
