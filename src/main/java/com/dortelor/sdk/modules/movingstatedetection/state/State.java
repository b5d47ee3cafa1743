/*
 * Abstract base for every state of the moving-state machine. Subclasses implement the lifecycle
 * hooks and the location and geofence handlers, and report a MovingType. It also carries a
 * restored flag, which subclasses check to skip one-time notifications, and the class of the
 * previous state.
 */
package com.dortelor.sdk.modules.movingstatedetection.state;

import android.location.Location;
import android.support.annotation.Nullable;

import com.dortelor.sdk.modules.movingstatedetection.MovingType;
import com.dortelor.sdk.util.JsonSerializable;
import com.dortelor.sdk.util.Optional;

import org.json.JSONException;

public abstract class State implements JsonSerializable {
    /**
     * False for new instances; the unconfirmed states set it to true when they return the machine
     * to a state it was in before.
     */
    private boolean restored;
    private Class<? extends State> previousState;

    public State() {
        restored = false;
    }

    public final void setRestored(boolean restored){
        this.restored = restored;
    }

    public final boolean isRestored(){
        return restored;
    }

    public final void setPreviousState(Class<? extends State> state) {
        this.previousState = state;
    }

    /**
     * Null until setPreviousState is called.
     */
    @Nullable
    public final Class<? extends State> getPreviousState() {
        return previousState;
    }

    public abstract void onEnter(StateContext context);

    public abstract void onExit();

    public abstract void onLocation(Location loc);

    public abstract void onGeofenceEnter(String geofenceId, Optional<Long> ts, Optional<Location> loc);

    public abstract void onGeofenceDwell(String geofenceId, Optional<Long> ts, Optional<Location> loc);

    public abstract void onGeofenceExit(String geofenceId, Optional<Long> ts);

    public abstract MovingType getType();

    public abstract void onPause();

    @Override
    public String toJson() throws JSONException {
        // Default returns null; MovingState overrides it.
        return null;
    }
}
