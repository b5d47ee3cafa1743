/*
 * Runs Sdk.init end to end through the listener an app would register, and checks each sign-in
 * route and what the SDK starts afterwards. Each test builds a SdkConfig and calls init, which
 * registers an AuthenticationListener that records the outcome in the shared authentication field
 * and then blocks until that field is set. The assertions then read the users the backend recorded
 * and the service intents Robolectric captured from the application. Captured intents are drained
 * in order, so ContextService must be taken before DeviceInfoService, and a null next intent shows
 * that nothing further was asked for.
 */
package com.dortelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dortelor.sdk.modules.authentication.RefreshTokenService;
import com.dortelor.sdk.modules.config.SdkConfig;
import com.dortelor.sdk.modules.deviceinfo.DeviceInfoService;
import com.dortelor.sdk.service.ContextService;
import com.dortelor.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sdk.init as an app calls it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The listener callbacks write this field and the test thread reads it, so it is volatile.
     * Null means no outcome yet, "succeeded" means a sign-in, and any other value is the failure
     * message.
     */
    private volatile String authentication;

    private Sdk init(SdkConfig config) throws Exception {
        Sdk sdk = Sdk.getInstance(app);
        // The listener is set before init, so the callback for this init's outcome has a listener
        // to reach.
        sdk.setAuthenticationListener(new AuthenticationListener() {
            @Override
            public void onAuthenticationSucceeded() {
                authentication = "succeeded";
            }

            @Override
            public void onAuthenticationFailed(String errorMessage) {
                authentication = errorMessage;
            }
        });
        sdk.init(config);
        // Returns once either callback has run. A test that expects failure still gets past this
        // point, because the error message also makes the field non-null.
        BackendRule.waitFor(() -> authentication != null);
        return sdk;
    }

    /** Waits for the next service the SDK asks Android to start. */
    private Intent nextStartedService() throws Exception {
        // getNextStartedService removes the intent it returns from the queue, so a one-element
        // array lets the lambda keep the intent it pulled rather than calling again and losing it.
        Intent[] started = new Intent[1];
        BackendRule.waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        return started[0];
    }

    @Test
    public void appCredentialsStartTheSdkWhichSendsItsDeviceInfoAndPushToken() throws Exception {
        // Grants the push-receive permission and sets a sender ID, the two inputs that the push
        // token check below relies on.
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.RECEIVE");
        SdkConfig config = new SdkConfig(new SdkConfig.AppCredentials("app", "secret"));
        config.setGcmSenderId("sender");
        Sdk sdk = init(config);

        assertEquals("succeeded", authentication);
        Backend.User user = backend.server.users().get(0);
        // The SDK's user ID is the backend URL followed by "users/" and the backend's own ID for
        // that user.
        assertEquals(backend.server.url() + "users/" + user.id, sdk.user().getId().get());
        // The configuration request carries the device info.
        assertEquals(app.getPackageName(), user.deviceInfos.get(0).getAppIdentifier());

        Intent contextService = nextStartedService();
        assertEquals(ContextService.class.getName(), contextService.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the test creates ContextService
        // from the captured intent and delivers one start command, with flags 0 and start ID 1.
        Robolectric.buildService(ContextService.class, contextService).create().startCommand(0, 1);
        BackendRule.waitFor(() -> user.pushTokens.size() == 1);
        // The expected token is the sender ID and the package name joined by a colon.
        assertEquals("sender:" + app.getPackageName(), user.pushTokens.get(0));

        // A first start refreshes the device info through DeviceInfoService.
        Intent deviceInfo = nextStartedService();
        assertEquals(DeviceInfoService.class.getName(), deviceInfo.getComponent().getClassName());
        // doWork is called directly with the intent the SDK sent, and the upload it leads to is
        // awaited below.
        Robolectric.buildService(DeviceInfoService.class, deviceInfo).create().get().doWork(deviceInfo);
        // Passes once any received payload's first fact is a person property holding device info;
        // anyMatch allows other payloads to have arrived first.
        BackendRule.waitFor(() -> user.payloads.stream().anyMatch(payload -> payload.getFacts().get(0)
                .getDataunit().getPersonProperty().getProperty().isSetDeviceInfo()));
    }

    @Test
    public void userCredentialsSignTheUserIn() throws Exception {
        Backend.User user = backend.server.addUser("ann", "password", backend.app);

        Sdk sdk = init(new SdkConfig(new SdkConfig.UserCredentials("ann", "password")));

        assertEquals("succeeded", authentication);
        assertEquals(backend.server.url() + "users/" + user.id, sdk.user().getId().get());
    }

    @Test
    public void aWrongSecretIsReportedAndNothingStarts() throws Exception {
        // The wrong secret makes the authorization-code step fail, so the listener gets an error
        // message instead of success.
        Sdk sdk = init(new SdkConfig(new SdkConfig.AppCredentials("app", "wrong")));

        assertTrue(authentication.startsWith("Error obtaining authorization code"));
        assertFalse(sdk.user().isAuthenticated());
        // Only the refresh that every 401 asks for is started.
        assertEquals(RefreshTokenService.class.getName(), nextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theConfigurationsKillSwitchFlavorAndLoggingTakeEffect() throws Exception {
        // The backend app's settings are changed before init, so the configuration the SDK fetches
        // at sign-in carries them.
        backend.app.killswitch = "halt_indefinitely";
        backend.app.flavor = "triggered_trips";
        backend.app.logging = "on";

        Sdk sdk = init(new SdkConfig(new SdkConfig.AppCredentials("app", "secret")));

        assertEquals("triggered_trips", sdk.getFlavor());
        assertTrue(sdk.modules().configuration.loggingConfig.isLoggingEnabled());
        assertTrue(sdk.modules().configuration.killSwitch.isActive());
        // The listener hears of the sign-in, but the halted SDK asks for no ContextService.
        assertEquals("succeeded", authentication);
        assertNull(shadowOf(app).getNextStartedService());

        // A ContextService that Android starts all the same stops at once and starts nothing.
        Robolectric.buildService(ContextService.class).create().startCommand(0, 1);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
