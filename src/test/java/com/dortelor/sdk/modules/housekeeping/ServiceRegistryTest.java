/*
 * Checks that ServiceRegistry.stop asks Android to stop each service that is still registered, and
 * only once. Two intents are registered and one is unregistered before stop is called twice.
 */
package com.dortelor.sdk.modules.housekeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dortelor.sdk.modules.logging.NoOpLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {

    @Test
    public void stopStopsTheServicesStillRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceRegistry registry = new ServiceRegistry(app, new NoOpLogger());
        Intent running = new Intent().setClassName(app, "com.dortelor.RunningService");
        Intent ended = new Intent().setClassName(app, "com.dortelor.EndedService");
        registry.register(running);
        registry.register(ended);
        // Unregistered before stop, so it must not be stopped.
        registry.unregister(ended);

        registry.stop();
        // This second stop must add no stop request, which shows that the first stop left nothing
        // registered.
        registry.stop();

        // The only stopped-service intent is the one still registered.
        assertEquals(running, shadowOf(app).getNextStoppedService());
        assertNull(shadowOf(app).getNextStoppedService());
    }
}
