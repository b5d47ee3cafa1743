/*
 * Persists a single state in a preferences store named "state-cache", under two keys: className
 * holds the state's type name and data holds its JSON. Each save overwrites the previous pair.
 * loadState rebuilds a state only when both keys exist and the type name is MOVING, so every other
 * saved type loads as absent.
 */
package com.dortelor.sdk.modules.movingstatedetection;

import android.content.Context;

import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.movingstatedetection.state.MovingState;
import com.dortelor.sdk.modules.movingstatedetection.state.State;
import com.dortelor.sdk.util.JsonDeserializer;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.Preferences;

import org.json.JSONException;

final class StateCache {
    private final Preferences store;
    private final Logger logger;

    StateCache(Context context, Logger logger) {
        this.logger = logger;
        this.store = new Preferences(context, "state-cache");
    }

    public void saveState(State state) {
        try {
            String className = state.getType().name();
            String jsonState = state.toJson();

            store.putString("className", className);
            store.putString("data", jsonState);
        } catch (JSONException e) {
            logger.error(e, "Couldn't serialize state: " + state);
        }
    }

    public Optional<? extends State> loadState() {
        String className = store.getString("className", null);
        String jsonState = store.getString("data", null);

        Optional<? extends State> state = Optional.absent();
        if (className != null && jsonState != null) {
            if (MovingType.MOVING.name().equals(className)) {
                try {
                    state = Optional.of(JsonDeserializer.fromJson(jsonState, MovingState.class));
                } catch (JSONException e) {
                    logger.error(e, "Couldn't deserialize MovingState JSON: " + jsonState);
                }
            }
        }

        return state;
    }
}
