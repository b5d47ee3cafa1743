/*
 * Exercises the authentication, device and payload clients that SdkModules wires together, against
 * the Backend that BackendRule starts for each test. Each test builds its own SdkModules from app
 * credentials and signs in through the authenticator. It then checks both the client's answer and
 * what the server recorded. Asynchronous answers arrive in a BackendRule.Answer and are waited for
 * with BackendRule.await.
 */
package com.dortelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dortelor.core.model.thrift.DataAction;
import com.dortelor.core.model.thrift.MetaData;
import com.dortelor.sdk.BackendRule.Answer;
import com.dortelor.sdk.modules.api.response.SdkConfiguration;
import com.dortelor.sdk.modules.config.SdkConfig;
import com.dortelor.sdk.util.JsonDeserializer;
import com.dortelor.server.Backend;

import okhttp3.Response;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The API clients against the backend stand-in, as SdkModules joins them. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientsTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The app id must match the one BackendRule registers; only the secret varies between tests.
     */
    private SdkModules modules(String secret) {
        return new SdkModules(app, new SdkConfig(new SdkConfig.AppCredentials("app", secret)));
    }

    /**
     * Returns the Answer before it is filled, so the caller must await it.
     */
    private static Answer authenticateWith(SdkModules modules) {
        Answer answer = new Answer();
        modules.authentication.authenticator.authenticate(answer);
        return answer;
    }

    @Test
    public void appCredentialsAreExchangedForStoredTokensAndAWrongSecretIsRefused() throws Exception {
        SdkModules modules = modules("secret");
        assertEquals("success", BackendRule.await(authenticateWith(modules)));

        Backend.User user = backend.server.users().get(0);
        // The stored user id is the server url joined with users/ and the Backend user's id.
        assertEquals(backend.server.url() + "users/" + user.id,
                modules.authentication.tokenStore.load().get().userId);

        // With a wrong secret in place, the next exchange fails. The user count stays at one, so
        // the failed sign-in created no new user.
        modules.sdkConfig.setConfig(new SdkConfig(new SdkConfig.AppCredentials("app", "wrong")));
        assertTrue(BackendRule.await(authenticateWith(modules)).startsWith("Error obtaining authorization code"));
        assertEquals(1, backend.server.users().size());
    }

    @Test
    public void deviceInfoIsSentAndTheAppsConfigurationComesBack() throws Exception {
        SdkModules modules = modules("secret");
        assertEquals("success", BackendRule.await(authenticateWith(modules)));
        // The flavor changes on the server after sign-in, so the configuration in the reply
        // reflects the server's state at registration.
        backend.app.flavor = "triggered_trips";

        Answer answer = new Answer();
        modules.network.deviceClient.registerSdkAsync(answer);
        // Answer stores the code and the body joined by a space. Splitting with a limit of 2 keeps
        // any spaces inside the body.
        String[] codeAndBody = BackendRule.await(answer).split(" ", 2);

        assertEquals("200", codeAndBody[0]);
        assertEquals("triggered_trips",
                JsonDeserializer.fromJson(codeAndBody[1], SdkConfiguration.class).flavor);
        Backend.User user = backend.server.users().get(0);
        assertEquals(app.getPackageName(), user.deviceInfos.get(0).getAppIdentifier());
    }

    @Test
    public void aPayloadIsKeptByTheServerAndAnUnknownTokenIsRefused() throws Exception {
        SdkModules modules = modules("secret");
        assertEquals("success", BackendRule.await(authenticateWith(modules)));
        MetaData metaData = new MetaData(Collections.singletonMap("plan", "gold"), DataAction.ADD);

        // A synchronous call: serialize wraps the MetaData in a payload, and the response is
        // checked at once.
        Response response = modules.network.payloadClient.uploadPayload(
                modules.submission.serializer.serialize(metaData));
        assertEquals(200, response.code());
        // The _rs header must be present and parse as a positive long.
        assertTrue(Long.parseLong(response.header("_rs", null)) > 0);
        Backend.User user = backend.server.users().get(0);
        assertEquals(metaData, user.payloads.get(0).getFacts().get(0).getDataunit()
                .getPersonProperty().getProperty().getMetadata());

        // After the stored access token is revoked, the same upload gets 401 and the server keeps
        // no second payload.
        backend.server.revoke(modules.authentication.tokenStore.load().get().accessToken);
        assertEquals(401, modules.network.payloadClient.uploadPayload(
                modules.submission.serializer.serialize(metaData)).code());
        assertEquals(1, user.payloads.size());
    }

    @Test
    public void theTimelineBeforeSignInFailsThroughItsCallback() throws Exception {
        Answer answer = new Answer();
        // No sign-in happened on these modules, so the timeline call fails and the answer comes
        // through onFailure.
        modules("secret").network.timelineClient.getTimelineAsync(2026, 1, 1, 2026, 12, 31, answer);
        assertTrue(BackendRule.await(answer).startsWith("failure"));
    }
}
