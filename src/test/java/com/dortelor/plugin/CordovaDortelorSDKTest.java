/*
 * Drives the Cordova plugin through CordovaHost the way a page's JavaScript would, against a
 * Backend shared by the whole class. Each test opens the host, calls actions by name with JSON
 * argument arrays written as strings, and compares the status text and message of each result. The
 * Sdk singleton is forgotten after each test, so the application builds a fresh one for the next
 * test.
 */
package com.dortelor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import java.lang.reflect.Field;

import com.dortelor.example.CordovaHost;
import com.dortelor.sdk.BackendRule;
import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.trip.TripManager;
import com.dortelor.server.Backend;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plugin's actions as a Cordova app's JavaScript calls them, with the SDK that MyApplication
 * started from config.xml.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CordovaDortelorSDKTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own host.
     */
    private final CordovaHost host = new CordovaHost();

    /**
     * One Backend serves the whole class and outlives the Sdk instances built for each test.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        CordovaHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        CordovaHost.stopBackend();
    }

    @Before
    public void open() throws Exception {
        host.open();
    }

    @After
    public void forgetSdk() {
        BackendRule.forgetSdk();
    }

    /**
     * Joins the status name, looked up by status code in StatusMessages, with the message. For
     * example "OK \"OK\"" means status OK with the JSON string OK. The action name labels the
     * failing assertion.
     */
    private void assertAnswer(String expected, String action, String args) throws Exception {
        PluginResult result = host.exec(action, args);
        assertEquals(action, expected, PluginResult.StatusMessages[result.getStatus()] + " " + result.getMessage());
    }

    @Test
    public void theSdkStartedByTheAppAnswersItsActions() throws Exception {
        Sdk sdk = Sdk.getInstance(RuntimeEnvironment.getApplication());
        String id = sdk.user().getId().get();
        // The SDK's user id ends in the Backend user's id after its last slash, so this finds the
        // server's record for the signed-in user.
        Backend.User user = CordovaHost.backend.user(id.substring(id.lastIndexOf('/') + 1));

        assertAnswer("OK \"3.4.0\"", "getSDKVersion", "[]");
        assertAnswer("OK \"triggered_trips\"", "getSDKFlavor", "[]");
        assertAnswer("OK true", "isAuthenticated", "[]");
        // The answer's JSON text writes each slash as \/, so the expected id escapes its slashes
        // the same way.
        assertAnswer("OK \"" + id.replace("/", "\\/") + "\"", "getUserId", "[]");
        assertAnswer("OK \"" + sdk.user().getAccessToken().get() + "\"", "getUserToken", "[]");
        assertAnswer("OK \"OK\"", "setUserMetadata", "[{\"plan\": \"gold\"}]");
        // The test expects the metadata to be sent at once, so the latest payload the server kept
        // already holds the plan label.
        assertEquals("gold", user.payloads.get(user.payloads.size() - 1).getFacts().get(0).getDataunit()
                .getPersonProperty().getProperty().getMetadata().getLabels().get("plan"));
        // A JSON string in place of an object cannot be parsed as metadata.
        assertAnswer("Error \"could not parse JSON\"", "setUserMetadata", "[\"plan\"]");
        assertAnswer("Error \"Unsupported method\"", "getTimeline", "[]");
        assertAnswer("Error \"Unknown action: getWeather\"", "getWeather", "[]");
    }

    @Test
    public void theInitActionsSignInAgain() throws Exception {
        assertAnswer("OK \"OK\"", "initWithAppID", "[\"example-app\", \"example-secret\"]");
        assertAnswer("OK \"OK\"", "initWithUserName", "[\"example-user\", \"example-password\"]");
        // initWithAppID with one argument instead of two ends in a JSON error, not a sign-in
        // error.
        assertAnswer("JSON error \"JSON error\"", "initWithAppID", "[\"example-app\"]");
        assertAnswer("OK \"OK\"", "initSDK", "[]");
    }

    @Test
    public void aTripStartsStopsAndTimesOut() throws Exception {
        // A started trip makes a second startTrip fail until stopTrip, whose answer is a JSON
        // object with a trip_id.
        assertAnswer("OK \"OK\"", "startTrip", "[{}, 1]");
        assertAnswer("Error \"Trip already started\"", "startTrip", "[]");
        assertAnswer("OK true", "isTripOngoing", "[]");
        assertAnswer("OK -1", "getCurrentTripDistance", "[]");
        PluginResult stopped = host.exec("stopTrip", "[]");
        assertTrue(new JSONObject(stopped.getMessage()).has("trip_id"));
        assertAnswer("Error \"No trip ongoing\"", "stopTrip", "[]");

        // The callback is left open with no result, and host.callbackId then holds the id its
        // later answer is delivered to.
        assertAnswer("No result \"No result\"", "setTripTimeoutCallback", "[]");
        String timeoutCallback = "DortelorSDK" + host.callbackId;
        assertAnswer("OK \"OK\"", "startTrip", "[]");
        // The trip's timeout has passed when the next fix has it saved.
        TripManager trips = Sdk.getInstance(RuntimeEnvironment.getApplication()).modules().trip.tripManager;
        // A timeoutMs of 0 and a lastSaveTime of -1 make the trip count as timed out at the next
        // fix, without waiting for a real timeout.
        for (String field : new String[]{"timeoutMs", "lastSaveTime"}) {
            Field value = TripManager.class.getDeclaredField(field);
            value.setAccessible(true);
            value.setLong(trips, field.equals("timeoutMs") ? 0 : -1);
        }
        // The fix carries the current wall-clock and elapsed-realtime times, and the shadowed
        // LocationManager delivers it to the SDK's listeners.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The time-out is reported through the saved callback id, and after it no trip is ongoing.
        PluginResult timedOut = host.answer(timeoutCallback);
        assertEquals("OK \"OK\"", PluginResult.StatusMessages[timedOut.getStatus()] + " " + timedOut.getMessage());
        assertAnswer("OK false", "isTripOngoing", "[]");
    }
}
