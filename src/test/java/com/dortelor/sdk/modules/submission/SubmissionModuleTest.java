/*
 * Builds a SubmissionModule by hand from its real collaborators, with a Backend started for each
 * test, and checks how detections handed to DetectionSubmitter are stored on disk and sent. setUp
 * signs a user in at the backend and saves the tokens. It then builds logging, housekeeping,
 * device state and network in that order, since each constructor takes pieces made by the earlier
 * ones, before it builds the submission module and starts its receivers. The tests switch
 * connectivity with RunningSdk.connect, submit detections, call submitPending and read what the
 * backend received for the user.
 */
package com.dortelor.sdk.modules.submission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;
import android.net.ConnectivityManager;

import com.dortelor.core.model.thrift.OffTheGridEvent;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.core.model.thrift.PersonProperty;
import com.dortelor.core.model.thrift.Sleep;
import com.dortelor.core.model.thrift.StationaryEvent;
import com.dortelor.sdk.modules.RunningSdk;
import com.dortelor.sdk.modules.api.NetworkModule;
import com.dortelor.sdk.modules.authentication.AuthInfo;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.modules.configuration.FlavorConfig;
import com.dortelor.sdk.modules.configuration.LoggingConfig;
import com.dortelor.sdk.modules.deviceinfo.DeviceInfoProvider;
import com.dortelor.sdk.modules.devicestate.DeviceStateModule;
import com.dortelor.sdk.modules.foreground.ForegroundStateProvider;
import com.dortelor.sdk.modules.housekeeping.HousekeepingModule;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.logging.LoggerFactory;
import com.dortelor.server.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

/**
 * The submission module as SdkModules builds it, fed through the DetectionSubmitter and sending
 * to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmissionModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Handed to the module in setUp, so each submit call in the tests goes into that module's
     * store.
     */
    private final DetectionSubmitter detectionSubmitter = new DetectionSubmitter();
    private Backend backend;
    /**
     * Set by authenticate(); received() reads the backend's payloads for this user.
     */
    private String userId;
    private SubmissionModule submission;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.addApp("app", "secret", "full");
        // Set before any module is built and cleared in tearDown, because a system property would
        // otherwise stay set for later tests in the same JVM.
        System.setProperty("dortelor.api.url", backend.url());
        LoggingConfig loggingConfig = new LoggingConfig(app);
        LoggerFactory loggerFactory = new LoggerFactory(app, loggingConfig);
        FlavorConfig flavorConfig = new FlavorConfig(app);
        AuthInfoStore authStore = new AuthInfoStore(app, loggerFactory.createLogger("AuthenticationStore"));
        // The tokens are in the store before the network and submission modules are built from it.
        authStore.save(authenticate());
        HousekeepingModule housekeeping = new HousekeepingModule(app, loggerFactory, loggingConfig,
                new ForegroundStateProvider(app, loggerFactory, loggingConfig));
        DeviceStateModule deviceState = new DeviceStateModule(app, loggerFactory);
        // The same bandwidthQuota object goes to both the network module and the submission
        // module.
        NetworkModule network = new NetworkModule(app, loggerFactory, authStore, housekeeping.bandwidthQuota,
                new DeviceInfoProvider(app, loggerFactory, flavorConfig));
        submission = new SubmissionModule(app, loggerFactory, flavorConfig, housekeeping.bandwidthQuota,
                network.payloadClient, deviceState.stateReader, deviceState.monitor, authStore, detectionSubmitter);
        // Starts detection on each receiver the module gives, once per test and before anything is
        // submitted.
        for (StartStoppable receiver : submission.getReceivers()) {
            receiver.startDetection();
        }
    }

    @After
    public void tearDown() {
        System.clearProperty("dortelor.api.url");
        backend.close();
    }

    @Test
    public void detectionStoredOfflineIsSentAndDeletedByPendingSubmission() {
        RunningSdk.connect(app, null);
        // With no network the sleep is kept in the payload store, as the count of one shows.
        detectionSubmitter.submitSleep(new Sleep(1000, 2000));
        assertEquals(1, submission.payloadStore.getPayloadCount());

        RunningSdk.connect(app, ConnectivityManager.TYPE_WIFI);
        // On Wi-Fi, submitPending sends the stored payload and removes both its store entry and
        // its file under files/payloads.
        submission.submitter.submitPending();

        assertEquals(0, submission.payloadStore.getPayloadCount());
        assertEquals(0, new File(app.getFilesDir(), "payloads").list().length);
        PersonProperty fact = received().get(0).getFacts().get(0).getDataunit().getPersonProperty();
        // The person id is the full user URL that authenticate() saved, not the bare id.
        assertEquals(backend.url() + "users/" + userId, fact.getPersonId());
        assertEquals(2000, fact.getProperty().getSleep().getStop());
    }

    @Test
    public void mobileSendsRealtimeTypesOnlyAndNeverAheadOfStoredOnes() {
        RunningSdk.connect(app, null);
        Location location = new Location("gps");
        location.setLatitude(51.2);
        location.setLongitude(4.4);
        // Stored offline as two payloads, the stationary start at 1000 and a waypoint at 51.2,
        // which the backend later receives first and second.
        detectionSubmitter.submitStationary(1000, location);

        RunningSdk.connect(app, ConnectivityManager.TYPE_MOBILE);
        // A sleep waits for Wi-Fi; the stationary end may not overtake its stored start.
        detectionSubmitter.submitSleep(new Sleep(1000, 2000));
        detectionSubmitter.submitMoving(3000);
        // Four stored: the stationary start, its waypoint, the sleep and the stationary end at
        // 3000.
        assertEquals(4, submission.payloadStore.getPayloadCount());
        submission.submitter.submitPending();

        // On mobile only the sleep stays behind; the other three arrive in the order they were
        // stored.
        assertEquals(1, submission.payloadStore.getPayloadCount());
        List<Payload> received = received();
        assertEquals(3, received.size());
        assertEquals(1000, stationaryEvent(received.get(0)).getProperty().getStationaryStart().getStart());
        // Latitude 51.2 arrives as 5120000, which is degrees times 100000.
        assertEquals(5120000, stationaryEvent(received.get(1)).getProperty().getWaypoint().getLocation().getLatitude());
        assertEquals(3000, stationaryEvent(received.get(2)).getProperty().getStationaryEnd().getStop());
        assertEquals(stationaryEvent(received.get(0)).getStationaryId(), stationaryEvent(received.get(2)).getStationaryId());
    }

    @Test
    public void offTheGridDetectionKeepsItsIdFromStartToEnd() {
        RunningSdk.connect(app, null);
        // Reason byte 6 both opens and closes the detection, and the id manager holds it as open
        // only between the two calls.
        detectionSubmitter.submitDetection(true, 1000, (byte) 6);
        assertTrue(submission.detectionIdManager.hasOpenDetection(DetectionIdManager.Detection.fromId((byte) 6)));
        detectionSubmitter.submitDetection(false, 2000, (byte) 6);
        assertFalse(submission.detectionIdManager.hasOpenDetection(DetectionIdManager.Detection.fromId((byte) 6)));

        RunningSdk.connect(app, ConnectivityManager.TYPE_WIFI);
        submission.submitter.submitPending();

        OffTheGridEvent start = received().get(0).getFacts().get(0).getDataunit().getPersonProperty().getProperty().getOffTheGridEvent();
        OffTheGridEvent end = received().get(1).getFacts().get(0).getDataunit().getPersonProperty().getProperty().getOffTheGridEvent();
        assertEquals(6, start.getProperty().getOffthegridStart().getReason());
        assertEquals(2000, end.getProperty().getOffthegridEnd().getStop());
        assertEquals(start.getOffthegridId(), end.getOffthegridId());
    }

    @Test
    public void nothingIsStoredOnceTheDiskQuotaIsUsedUp() throws Exception {
        RunningSdk.connect(app, null);
        File dir = new File(app.getFilesDir(), "payloads");
        dir.mkdirs();
        try (RandomAccessFile filler = new RandomAccessFile(new File(dir, "filler"), "rw")) {
            // A filler file as large as the payload quota's limit, in the folder the store writes
            // to, leaves no room for one more payload.
            filler.setLength(submission.payloadQuota.getLimit());
        }

        detectionSubmitter.submitSleep(new Sleep(1000, 2000));

        assertEquals(0, submission.payloadStore.getPayloadCount());
    }

    private List<Payload> received() {
        return backend.user(userId).payloads;
    }

    private static StationaryEvent stationaryEvent(Payload payload) {
        return payload.getFacts().get(0).getDataunit().getPersonProperty().getProperty().getStationaryEvent();
    }

    /**
     * Signs a new user of the app in at the backend, and gives the tokens as the SDK keeps them.
     */
    private AuthInfo authenticate() throws Exception {
        // The first request creates a new user of app "app" and returns an authorization code.
        String code = post("users", new JSONObject().put("auth_method", "token")
                .put("app_id", "app").put("secret", "secret")).getString("authorization_code");
        // The second request trades that code for the user id, the access and refresh tokens and
        // their expiry.
        JSONObject token = post("auth/token", new JSONObject().put("grant_type", "authorization_code")
                .put("token_type", "bearer").put("code", code));
        userId = token.getString("user_id");
        AuthInfo authInfo = new AuthInfo();
        authInfo.userId = backend.url() + "users/" + userId;
        authInfo.accessToken = token.getString("token");
        authInfo.refreshToken = token.getString("refresh_token");
        authInfo.expiresAt = token.getString("expires_at");
        return authInfo;
    }

    private JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        // setDoOutput makes HttpURLConnection send a POST, with the JSON as its body.
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // response as one token.
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }
}
