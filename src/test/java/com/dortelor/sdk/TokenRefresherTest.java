/*
 * Exercises the token refresher that SdkModules wires into the authentication module, after a real
 * sign-in against the backend. The @Before step builds the modules from app credentials,
 * authenticates through the module's authenticator and waits for its answer, so the AuthInfoStore
 * holds a valid token pair before each test. Tests then change the stored info or flags, call
 * refresh with a retry count, and read back the store and any alarm the refresher scheduled.
 */
package com.dortelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.BackendRule.Answer;
import com.dortelor.sdk.modules.authentication.AuthInfo;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.modules.authentication.RefreshTokenService;
import com.dortelor.sdk.modules.config.SdkConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TokenRefresher as AuthModule builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefresherTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private SdkModules modules;
    private AuthInfoStore store;

    @Before
    public void signIn() throws Exception {
        modules = new SdkModules(app, new SdkConfig(new SdkConfig.AppCredentials("app", "secret")));
        store = modules.authentication.tokenStore;
        Answer answer = new Answer();
        modules.authentication.authenticator.authenticate(answer);
        // await blocks until the authenticator answers, and "success" confirms a completed
        // sign-in, so no test starts from an empty store.
        assertEquals("success", BackendRule.await(answer));
    }

    @Test
    public void newTokensAreStoredAndTheFlagsCleared() {
        AuthInfo before = store.load().get();
        // Both flags are set first, so the assertions show that refresh clears them rather than
        // that they were never set.
        store.setTokenExpired(true);
        store.setTokenRefreshFailed(true);

        // A retry count of 0 marks a first attempt.
        modules.authentication.tokenRefresher.refresh(0);

        AuthInfo after = store.load().get();
        assertNotEquals(before.accessToken, after.accessToken);
        assertNotEquals(before.refreshToken, after.refreshToken);
        // A refresh replaces both tokens but keeps the same user.
        assertEquals(before.userId, after.userId);
        assertFalse(store.isTokenExpired());
        assertFalse(store.isTokenRefreshFailed());
    }

    @Test
    public void aRefusedRefreshIsRetriedWithTheCountRaisedThenGivenUp() {
        AuthInfo info = store.load().get();
        // The backend does not know this refresh token, so it refuses the refresh.
        info.refreshToken = "unknown";
        store.save(info);

        modules.authentication.tokenRefresher.refresh(0);

        // After one refusal the token is marked expired but not yet failed, and a retry is
        // scheduled instead.
        assertTrue(store.isTokenExpired());
        assertFalse(store.isTokenRefreshFailed());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent retry = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(RefreshTokenService.class.getName(), retry.getComponent().getClassName());
        // The retry alarm's RefreshTokenService intent carries the count raised by one, from 0 to
        // 1.
        assertEquals(1, retry.getIntExtra("com.dortelor.EXTRA_RETRY_COUNT", 0));

        // The stored token is still unknown, so this attempt is refused too; at count 3 the
        // refresher stops retrying and marks the refresh as failed.
        modules.authentication.tokenRefresher.refresh(3);
        assertTrue(store.isTokenRefreshFailed());
    }
}
