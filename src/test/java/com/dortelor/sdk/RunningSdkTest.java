/*
 * Tests the public Sdk API against a RunningSdk, which starts a signed-in SDK in the chosen flavor
 * with its own Backend. Tests move the SDK forward with RunningSdk.idle, connect, fireAlarm and
 * awaitStart. They run the services the SDK started by calling doWork by hand, then read what the
 * server kept. Callback results go into a thread-safe list that answer waits on.
 */
package com.dortelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.dortelor.core.model.thrift.DataAction;
import com.dortelor.core.model.thrift.ExternalEventType;
import com.dortelor.core.model.thrift.OffTheGridStart;
import com.dortelor.core.model.thrift.PersonPropertyValue;
import com.dortelor.sdk.modules.RunningSdk;
import com.dortelor.sdk.modules.api.response.TimelineData;
import com.dortelor.sdk.modules.authentication.RefreshTokenService;
import com.dortelor.sdk.modules.config.SdkConfig;
import com.dortelor.sdk.modules.submission.PayloadSubmissionService;
import com.dortelor.sdk.util.DateTimeUtils;
import com.dortelor.sdk.util.Preferences;
import com.dortelor.server.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The public API of an SDK that signed in and started, as an app uses it. */
@RunWith(RobolectricTestRunner.class)
public class RunningSdkTest {
    /**
     * Set by start and closed after every test.
     */
    private RunningSdk sdk;

    @After
    public void stop() {
        sdk.close();
    }

    private Sdk start(String flavor) throws Exception {
        sdk = new RunningSdk(flavor);
        // Returns the process-wide Sdk built for the RunningSdk's application.
        return Sdk.getInstance(sdk.app);
    }

    private Backend.User user() {
        return sdk.backend.users().get(0);
    }

    /** What a Callback was told, once it was. */
    private static List<Object> answer(List<Object> answers) throws Exception {
        BackendRule.waitFor(() -> !answers.isEmpty());
        return answers;
    }

    /**
     * Adds the status and then the result, so index 0 is the status and index 1 is the result.
     */
    private static <T> Callback<T> into(List<Object> answers) {
        return new Callback<T>() {
            @Override
            public void onResponse(Status status, T result) {
                answers.add(status);
                answers.add(result);
            }
        };
    }

    @Test
    public void detectionsStopStartAndStopAfterACooldown() throws Exception {
        Sdk api = start("full");
        // A full-flavor start is already detecting.
        assertTrue(api.getStatusMessage().isDetecting);

        api.stopDetections();
        RunningSdk.idle();
        assertFalse(api.getStatusMessage().isDetecting);

        api.startDetections();
        RunningSdk.idle();
        assertTrue(api.getStatusMessage().isDetecting);

        // A scheduled stop leaves detections running until the cooldown alarm fires; the test
        // fires the alarm instead of waiting.
        api.scheduleStopDetections(30);
        RunningSdk.idle();
        assertTrue(api.getStatusMessage().isDetecting);
        sdk.fireAlarm("com.dortelor.ACTION_COOLDOWN_EXPIRED");
        assertFalse(api.getStatusMessage().isDetecting);
    }

    @Test
    public void theStatusMessageReportsTheCompatibilityTheServerSends() throws Exception {
        Sdk api = start("full");
        StatusMessage status = api.getStatusMessage();
        assertEquals(SdkMode.SUPPORTED, status.mode);
        assertTrue(status.issues.isEmpty());

        // The pair is an issue type name and its description. It reaches the SDK only through a
        // configuration update, which is why Wi-Fi is connected first.
        user().app.issues.add(new String[]{"GPS_MISSING", "no GPS"});
        RunningSdk.connect(sdk.app, ConnectivityManager.TYPE_WIFI);
        api.modules().configuration.updater.requestUpdate(null);
        // The update answers asynchronously, so the test waits for the mode to change.
        BackendRule.waitFor(() -> api.getStatusMessage().mode == SdkMode.UNSUPPORTED);
        status = api.getStatusMessage();
        assertEquals(SdkIssueType.GPS_MISSING, status.issues.get(0).type);
        assertEquals("no GPS", status.issues.get(0).description);
    }

    @Test
    public void aRefusedTokenIsRefreshedAndMetadataThenReachesTheServer() throws Exception {
        Sdk api = start("full");
        RunningSdk.connect(sdk.app, ConnectivityManager.TYPE_WIFI);
        String token = api.user().getAccessToken().get();
        // Revoking the token makes the next call fail with OTHER_ERROR, and the SDK then starts
        // RefreshTokenService, which the test runs by hand.
        sdk.backend.revoke(token);

        List<Object> answers = new CopyOnWriteArrayList<>();
        api.user().addMetaDataField("plan", "gold", into(answers));
        assertEquals(Callback.Status.OTHER_ERROR, answer(answers).get(0));

        Intent refresh = sdk.awaitStart(RefreshTokenService.class);
        Robolectric.buildService(RefreshTokenService.class, refresh).create().get().doWork(refresh);
        assertNotEquals(token, api.user().getAccessToken().get());

        answers.clear();
        api.user().removeMetaDataField("plan", into(answers));
        assertEquals(Callback.Status.SUCCESS, answer(answers).get(0));
        // The first payload the server kept is the removal, so the refused add never reached it.
        PersonPropertyValue fact = user().payloads.get(0).getFacts().get(0).getDataunit()
                .getPersonProperty().getProperty();
        assertEquals(DataAction.REMOVE, fact.getMetadata().getAction());
        // A REMOVE still names the label it removes.
        assertTrue(fact.getMetadata().getLabels().containsKey("plan"));
    }

    @Test
    public void listenersHearASignInAndMayThenRemoveThemselves() throws Exception {
        Sdk api = start("full");
        UserApi user = api.user();
        List<Object> heard = new CopyOnWriteArrayList<>();
        // Each of the two listeners removes itself while it is being notified. Both must still
        // hear the sign-in, so removing one must not make the SDK skip the next.
        for (int i = 0; i < 2; i++) {
            user.addOnAuthenticatedListener(new UserApi.OnAuthenticatedListener() {
                @Override
                public void onAuthenticated() {
                    heard.add("authenticated");
                    user.removeOnAuthenticatedListener(this);
                }

                @Override
                public void onError(int errorCode) {
                    heard.add(errorCode);
                }
            });
        }
        RunningSdk.connect(sdk.app, ConnectivityManager.TYPE_WIFI);

        // A second init with other credentials signs in again, and that sign-in notifies the
        // listeners.
        api.init(new SdkConfig(new SdkConfig.AppCredentials("detections", "secret")));
        BackendRule.waitFor(() -> heard.size() == 2);
        assertEquals("[authenticated, authenticated]", heard.toString());
    }

    @Test
    public void anEventKeptOfflineIsSentWhenWifiComes() throws Exception {
        Sdk api = start("full");
        // Registered before any connection, the event does not reach the server until the
        // connectivity broadcast starts PayloadSubmissionService, whose doWork runs submitPending.
        api.externalEvents().registerExternalEvent(ExternalEventType.CUSTOM, 1000L, "visit-1", "shop");
        RunningSdk.idle();
        assertTrue(user().payloads.isEmpty());

        RunningSdk.connect(sdk.app, ConnectivityManager.TYPE_WIFI);
        sdk.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent submission = sdk.awaitStart(PayloadSubmissionService.class);
        Robolectric.buildService(PayloadSubmissionService.class, submission).create().get().doWork(submission);

        assertEquals("visit-1", user().payloads.get(0).getFacts().get(0).getDataunit()
                .getPersonProperty().getProperty().getExternalEvent().getExternalId());
    }

    @Test
    public void aTripStartedByBroadcastIsOnTheTimeline() throws Exception {
        Sdk api = start("triggered_trips");
        sdk.app.sendBroadcast(new Intent("com.dortelor.sdk.START_TRIP"));
        RunningSdk.idle();
        assertTrue(api.trip().isTripOngoing());
        sdk.app.sendBroadcast(new Intent("com.dortelor.sdk.STOP_TRIP"));
        RunningSdk.idle();
        assertFalse(api.trip().isTripOngoing());
        // Stopping the trip submitted exactly one trip payload.
        assertEquals(1, sdk.submitted("trip").size());

        RunningSdk.connect(sdk.app, ConnectivityManager.TYPE_WIFI);
        Calendar today = Calendar.getInstance();
        List<Object> answers = new CopyOnWriteArrayList<>();
        // A range from last year to next year holds today's trip whatever the current date.
        api.timeline().retrieveTimeline(today.get(Calendar.YEAR) - 1, 1, 1,
                today.get(Calendar.YEAR) + 1, 12, 31, into(answers));
        assertEquals(Callback.Status.SUCCESS, answer(answers).get(0));
        assertEquals("trip", ((TimelineData) answers.get(1)).entries.get(0).type);
    }

    @Test
    public void aStartAfterAnOutageReportsItAsOffTheGrid() throws Exception {
        // A heartbeat one hour old, stored with formatIso before start, is what start reads as the
        // last time the SDK ran.
        long lastHeartbeat = System.currentTimeMillis() - 3600000;
        new Preferences(RuntimeEnvironment.getApplication(), "heartbeat")
                .putString("datetime", DateTimeUtils.formatIso(lastHeartbeat));
        Sdk api = start("full");

        List<PersonPropertyValue> outage = sdk.submitted("offTheGridEvent");
        OffTheGridStart started = outage.get(0).getOffTheGridEvent().getProperty().getOffthegridStart();
        assertEquals(13, started.getReason());
        // Compared in whole seconds, so the millisecond parts of the two values do not matter.
        assertEquals(lastHeartbeat / 1000, started.getStart() / 1000);
        // The outage start is followed by an end event.
        assertTrue(outage.get(1).getOffTheGridEvent().getProperty().isSetOffthegridEnd());
        assertEquals("3.4.0", api.getSdkStatusInfo().sdkVersion);
    }

    @Test
    public void theDebugReceiverSetsTheFlavor() throws Exception {
        Sdk api = start("full");
        sdk.app.sendBroadcast(new Intent("com.dortelor.sdk.DEBUG")
                .putExtra("action", "flavor").putExtra("flavor", "triggered_trips"));
        RunningSdk.idle();
        assertEquals("triggered_trips", api.getFlavor());
    }

    @Test
    public void anUncaughtExceptionIsLoggedAndHandedOn() throws Exception {
        List<Throwable> handedOn = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before start, so the handler the SDK installs during start has this one to
        // hand the exception on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        try {
            start("full");
            RuntimeException crash = new RuntimeException("crash in the app");
            // Calls the handler that is now the default one, the SDK's, directly on this thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertSame(crash, handedOn.get(0));
            assertTrue(ShadowLog.getLogsForTag("UncaughtException").get(0).msg.contains("crash in the app"));
        } finally {
            // Restores the handler, so later tests in the process run with the one they expect.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
