package com.dortelor.sdk.modules.submission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortelor.core.model.thrift.OffTheGridEvent;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.core.model.thrift.PersonProperty;
import com.dortelor.core.model.thrift.Sleep;
import com.dortelor.core.model.thrift.StationaryEvent;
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
import org.robolectric.shadows.ShadowNetworkInfo;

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
    private final DetectionSubmitter detectionSubmitter = new DetectionSubmitter();
    private Backend backend;
    private String userId;
    private SubmissionModule submission;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.addApp("app", "secret", "full");
        System.setProperty("dortelor.api.url", backend.url());
        LoggingConfig loggingConfig = new LoggingConfig(app);
        LoggerFactory loggerFactory = new LoggerFactory(app, loggingConfig);
        FlavorConfig flavorConfig = new FlavorConfig(app);
        AuthInfoStore authStore = new AuthInfoStore(app, loggerFactory.createLogger("AuthenticationStore"));
        authStore.save(authenticate());
        HousekeepingModule housekeeping = new HousekeepingModule(app, loggerFactory, loggingConfig,
                new ForegroundStateProvider(app, loggerFactory, loggingConfig));
        DeviceStateModule deviceState = new DeviceStateModule(app, loggerFactory);
        NetworkModule network = new NetworkModule(app, loggerFactory, authStore, housekeeping.bandwidthQuota,
                new DeviceInfoProvider(app, loggerFactory, flavorConfig));
        submission = new SubmissionModule(app, loggerFactory, flavorConfig, housekeeping.bandwidthQuota,
                network.payloadClient, deviceState.stateReader, deviceState.monitor, authStore, detectionSubmitter);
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
        connect(null);
        detectionSubmitter.submitSleep(new Sleep(1000, 2000));
        assertEquals(1, submission.payloadStore.getPayloadCount());

        connect(ConnectivityManager.TYPE_WIFI);
        submission.submitter.submitPending();

        assertEquals(0, submission.payloadStore.getPayloadCount());
        assertEquals(0, new File(app.getFilesDir(), "payloads").list().length);
        PersonProperty fact = received().get(0).getFacts().get(0).getDataunit().getPersonProperty();
        assertEquals(backend.url() + "users/" + userId, fact.getPersonId());
        assertEquals(2000, fact.getProperty().getSleep().getStop());
    }

    @Test
    public void mobileSendsRealtimeTypesOnlyAndNeverAheadOfStoredOnes() {
        connect(null);
        Location location = new Location("gps");
        location.setLatitude(51.2);
        location.setLongitude(4.4);
        detectionSubmitter.submitStationary(1000, location);

        connect(ConnectivityManager.TYPE_MOBILE);
        // A sleep waits for Wi-Fi; the stationary end may not overtake its stored start.
        detectionSubmitter.submitSleep(new Sleep(1000, 2000));
        detectionSubmitter.submitMoving(3000);
        assertEquals(4, submission.payloadStore.getPayloadCount());
        submission.submitter.submitPending();

        assertEquals(1, submission.payloadStore.getPayloadCount());
        List<Payload> received = received();
        assertEquals(3, received.size());
        assertEquals(1000, stationaryEvent(received.get(0)).getProperty().getStationaryStart().getStart());
        assertEquals(5120000, stationaryEvent(received.get(1)).getProperty().getWaypoint().getLocation().getLatitude());
        assertEquals(3000, stationaryEvent(received.get(2)).getProperty().getStationaryEnd().getStop());
        assertEquals(stationaryEvent(received.get(0)).getStationaryId(), stationaryEvent(received.get(2)).getStationaryId());
    }

    @Test
    public void offTheGridDetectionKeepsItsIdFromStartToEnd() {
        connect(null);
        detectionSubmitter.submitDetection(true, 1000, (byte) 6);
        assertTrue(submission.detectionIdManager.hasOpenDetection(DetectionIdManager.Detection.fromId((byte) 6)));
        detectionSubmitter.submitDetection(false, 2000, (byte) 6);
        assertFalse(submission.detectionIdManager.hasOpenDetection(DetectionIdManager.Detection.fromId((byte) 6)));

        connect(ConnectivityManager.TYPE_WIFI);
        submission.submitter.submitPending();

        OffTheGridEvent start = received().get(0).getFacts().get(0).getDataunit().getPersonProperty().getProperty().getOffTheGridEvent();
        OffTheGridEvent end = received().get(1).getFacts().get(0).getDataunit().getPersonProperty().getProperty().getOffTheGridEvent();
        assertEquals(6, start.getProperty().getOffthegridStart().getReason());
        assertEquals(2000, end.getProperty().getOffthegridEnd().getStop());
        assertEquals(start.getOffthegridId(), end.getOffthegridId());
    }

    @Test
    public void nothingIsStoredOnceTheDiskQuotaIsUsedUp() throws Exception {
        connect(null);
        File dir = new File(app.getFilesDir(), "payloads");
        dir.mkdirs();
        try (RandomAccessFile filler = new RandomAccessFile(new File(dir, "filler"), "rw")) {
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
     * Connects only the given network type, or none for null.
     */
    private void connect(Integer type) {
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = null;
        for (int networkType : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            boolean connected = type != null && type == networkType;
            NetworkInfo info = ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    networkType, 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            shadowOf(connectivityManager).setNetworkInfo(networkType, info);
            active = connected ? info : active;
        }
        shadowOf(connectivityManager).setActiveNetworkInfo(active);
    }

    /**
     * Signs a new user of the app in at the backend, and gives the tokens as the SDK keeps them.
     */
    private AuthInfo authenticate() throws Exception {
        String code = post("users", new JSONObject().put("auth_method", "token")
                .put("app_id", "app").put("secret", "secret")).getString("authorization_code");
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
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }
}
