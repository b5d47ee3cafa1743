/*
 * Checks that AuthInfoStore round-trips an AuthInfo and rewrites a stored user ID that contains an
 * oem path segment. Each test saves through a store built on the Robolectric application with a
 * real logger and then loads the info back. The second test also reads the raw "auth" shared
 * preferences to see what load wrote back.
 */
package com.dortelor.sdk.modules.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.dortelor.sdk.modules.configuration.LoggingConfig;
import com.dortelor.sdk.modules.logging.LoggerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthInfoStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AuthInfoStore store = new AuthInfoStore(app,
            new LoggerFactory(app, new LoggingConfig(app)).createLogger("AuthenticationStore"));

    /**
     * Every field gets a fixed value so the round trip checks each one; only the user ID varies
     * between tests.
     */
    private static AuthInfo authInfo(String userId) {
        AuthInfo info = new AuthInfo();
        info.userId = userId;
        info.accessToken = "access";
        info.refreshToken = "refresh";
        info.expiresAt = "2030-01-01T00:00:00.000+00:00";
        return info;
    }

    @Test
    public void savedAuthInfoIsLoadedBack() {
        store.save(authInfo("https://api.sdk-vendor.example/users/42"));

        AuthInfo loaded = store.load().get();
        assertEquals("https://api.sdk-vendor.example/users/42", loaded.userId);
        assertEquals("access", loaded.accessToken);
        assertEquals("refresh", loaded.refreshToken);
        assertEquals("2030-01-01T00:00:00.000+00:00", loaded.expiresAt);
    }

    @Test
    public void loadRemovesOemFromTheStoredUserId() {
        store.save(authInfo("https://api.sdk-vendor.example/users/oem/42"));

        // The "oem/" segment is dropped from the path, leaving "users/42".
        assertEquals("https://api.sdk-vendor.example/users/42", store.load().get().userId);
        // The corrected ID is saved back.
        assertFalse(app.getSharedPreferences("auth", 0).getString("info", null).contains("oem/"));
    }
}
