/*
 * Runs the plugin end to end under Robolectric. A class-level Backend's URL is handed over through
 * a system property. open waits until the SDK that MyApplication started has asked for its service
 * and finished configuring, starts that service, and builds a Cordova web view from config.xml
 * whose sendPluginResult drops results into a map. Each action then goes through exec, which tags
 * it with a fresh callback id, and answer, which pumps the main looper until a result under that
 * id shows up. open must run before any exec, because only open sets pluginManager.
 */
package com.dortelor.example;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.dortelor.plugin.MyApplication;
import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.UserApi;
import com.dortelor.sdk.service.ContextService;
import com.dortelor.server.Backend;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a Cordova app that uses the plugin, run by Robolectric: the backend stand-in
 * plays the API, Android creates MyApplication (which reads example/res/xml/config.xml), and the
 * real Cordova host built from config.xml runs each plugin action through PluginManager.exec,
 * printing what came back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CordovaHost {

    public static Backend backend;

    /**
     * Filled by the overridden sendPluginResult and drained by answer, keyed by callback id; a
     * concurrent map lets a plugin answer from another thread while the test thread polls.
     */
    private final Map<String, PluginResult> results = new ConcurrentHashMap<>();
    private PluginManager pluginManager;
    /**
     * Incremented before use, so the first exec gets suffix 1 and every exec on one instance gets
     * a distinct id.
     */
    public int callbackId;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend();
        // The app and user that config.xml and the actions below sign in with.
        Backend.App app = backend.addApp("example-app", "example-secret", "triggered_trips");
        backend.addUser("example-user", "example-password", app);
        // Set before Robolectric creates MyApplication for the test, so the URL is in place when
        // the application starts; stopBackend clears it so later test classes in the same JVM
        // don't inherit it.
        System.setProperty("dortelor.api.url", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dortelor.api.url");
        backend.close();
    }

    @Test
    public void run() throws Exception {
        // Must come first, because print and exec use pluginManager and only open assigns it.
        open();
        print("getSDKVersion", "[]");
        print("getSDKFlavor", "[]");
        print("isAuthenticated", "[]");
        print("getUserId", "[]");
        print("getUserToken", "[]");
        print("initWithAppID", "[\"example-app\", \"example-secret\"]");
        print("initWithUserName", "[\"example-user\", \"example-password\"]");
        print("setTripTimeoutCallback", "[]");
        print("startTrip", "[{}, 1]");
        print("isTripOngoing", "[]");
        print("getCurrentTripDistance", "[]");
        print("stopTrip", "[]");
        print("setUserMetadata", "[{\"plan\": \"gold\"}]");
        print("registerUser", "[]");
        print("registerUserWithCredentials", "[]");
        print("getUserMetadata", "[]");
        print("getTimeline", "[]");
        print("getMoments", "[]");
        print("registerForPushNotificationsWithDeviceToken", "[]");
        // An action name not among the others; print shows whatever status comes back, or (no
        // answer) after the ten-second wait.
        print("noSuchAction", "[]");
        print("initSDK", "[]");
    }

    /**
     * Starts ContextService once the SDK, started by MyApplication and authenticated, asks for it,
     * then builds the Cordova host from config.xml.
     */
    public void open() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The user grants the location permission the SDK asks for, and location is on.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The kill switch may ask for the service before the rest of the configuration is
        // applied; the authenticated broadcast comes after all of it.
        AtomicBoolean configured = new AtomicBoolean();
        Sdk.getInstance(application).user().addOnAuthenticatedListener(new UserApi.OnAuthenticatedListener() {
            @Override
            public void onAuthenticated() {
                configured.set(true);
            }

            @Override
            public void onError(int errorCode) {
                configured.set(true);
            }
        });
        Intent service = null;
        // Polls for up to ten seconds until a service start has been recorded and configuration is
        // done; getNextStartedService removes the intent it returns, so it is called only while
        // none has been captured.
        for (long end = System.currentTimeMillis() + 10000; (service == null || !configured.get()) && System.currentTimeMillis() < end; ) {
            idle();
            if (service == null) {
                service = shadowOf(application).getNextStartedService();
            }
        }
        System.out.println("SDK asked to start: " + (service == null ? null : service.getComponent()));
        if (service != null) {
            // Robolectric records started services without running them, so the captured intent is
            // used to create ContextService and deliver one start command (flags 0, start id 1).
            Robolectric.buildService(ContextService.class, service).create().startCommand(0, 1);
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        CordovaInterfaceImpl cordova = new CordovaInterfaceImpl(activity);
        CordovaWebViewImpl webView = new CordovaWebViewImpl(new SystemWebViewEngine(activity, parser.getPreferences())) {
            @Override
            public void sendPluginResult(PluginResult result, String callbackId) {
                // Results are kept by callback id instead of going to JavaScript; put replaces any
                // earlier result for the same id that was not yet taken.
                results.put(callbackId, result);
            }
        };
        webView.init(cordova, parser.getPluginEntries(), parser.getPreferences());
        cordova.onCordovaInit(webView.getPluginManager());
        pluginManager = webView.getPluginManager();
    }

    /** Runs one action as the JS bridge does and returns what came back, or null. */
    public PluginResult exec(String action, String args) throws InterruptedException {
        String id = "DortelorSDK" + (++callbackId);
        pluginManager.exec("DortelorSDK", action, id, args);
        return answer(id);
    }

    /** The next answer to the given callback, or null if none comes. */
    public PluginResult answer(String id) throws InterruptedException {
        PluginResult result = null;
        // Each pass idles the looper and sleeps 20 ms, so ten seconds allows roughly 500 passes;
        // remove takes the result, so a later result sent under the same kept callback can be read
        // by another call.
        for (long end = System.currentTimeMillis() + 10000; result == null && System.currentTimeMillis() < end; ) {
            idle();
            result = results.remove(id);
        }
        return result;
    }

    private void print(String action, String args) throws InterruptedException {
        PluginResult result = exec(action, args);
        // getStatus indexes PluginResult.StatusMessages, giving the status name printed before the
        // message.
        System.out.println(action + " " + args + " -> " + (result == null ? "(no answer)"
                : PluginResult.StatusMessages[result.getStatus()] + " " + result.getMessage()));
    }

    public static void idle() throws InterruptedException {
        // Runs everything queued on the main looper, then sleeps so background threads can
        // progress before the caller checks again.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
