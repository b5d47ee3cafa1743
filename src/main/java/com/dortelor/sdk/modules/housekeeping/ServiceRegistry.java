/*
 * Tracks running service intents in a HashSet, and stop calls Context.stopService for each one
 * before emptying the set. Intent does not override equals, so unregister removes only the very
 * instance that was registered. A rebuilt but equivalent Intent stays in the set.
 */
package com.dortelor.sdk.modules.housekeeping;

import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.modules.logging.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the intents of the running {@link SdkService}s, so they can all be stopped when the SDK
 * stops.
 */
public final class ServiceRegistry {
    private final Context context;
    private final Logger logger;
    private final Set<Intent> intents = new HashSet<>();

    ServiceRegistry(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    public void register(Intent intent) {
        intents.add(intent);
    }

    public void unregister(Intent intent) {
        intents.remove(intent);
    }

    /**
     * Stops every registered service and forgets them.
     */
    public void stop() {
        for (Intent intent : intents) {
            logger.debug("Stopping service " + intent.getComponent());
            context.stopService(intent);
        }
        // Clearing after the loop, not during it, avoids changing the set mid-iteration, which
        // would throw ConcurrentModificationException.
        intents.clear();
    }
}
