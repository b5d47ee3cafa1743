package com.dortelor.example;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dortelor.plugin.MyApplication;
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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

    private static Backend backend;

    private final Map<String, PluginResult> results = new ConcurrentHashMap<>();
    private PluginManager pluginManager;
    private int callbackId;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend();
        // The app and user that config.xml and the actions below sign in with.
        Backend.App app = backend.addApp("example-app", "example-secret", "triggered_trips");
        backend.addUser("example-user", "example-password", app);
        System.setProperty("dortelor.api.url", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dortelor.api.url");
        backend.close();
    }

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The user grants the location permission the SDK asks for.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        // MyApplication has started the SDK; once it is authenticated, the SDK asks Android to
        // start its ContextService.
        Intent service = null;
        for (long end = System.currentTimeMillis() + 10000; service == null && System.currentTimeMillis() < end; ) {
            idle();
            service = shadowOf(application).getNextStartedService();
        }
        System.out.println("SDK asked to start: " + (service == null ? null : service.getComponent()));
        if (service != null) {
            Robolectric.buildService(ContextService.class, service).create().startCommand(0, 1);
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        CordovaInterfaceImpl cordova = new CordovaInterfaceImpl(activity);
        CordovaWebViewImpl webView = new CordovaWebViewImpl(new SystemWebViewEngine(activity, parser.getPreferences())) {
            @Override
            public void sendPluginResult(PluginResult result, String callbackId) {
                results.put(callbackId, result);
            }
        };
        webView.init(cordova, parser.getPluginEntries(), parser.getPreferences());
        cordova.onCordovaInit(webView.getPluginManager());
        pluginManager = webView.getPluginManager();

        exec("getSDKVersion", "[]");
        exec("getSDKFlavor", "[]");
        exec("isAuthenticated", "[]");
        exec("getUserId", "[]");
        exec("getUserToken", "[]");
        exec("initWithAppID", "[\"example-app\", \"example-secret\"]");
        exec("initWithUserName", "[\"example-user\", \"example-password\"]");
        exec("setTripTimeoutCallback", "[]");
        exec("startTrip", "[{}, 1]");
        exec("isTripOngoing", "[]");
        exec("getCurrentTripDistance", "[]");
        exec("stopTrip", "[]");
        exec("setUserMetadata", "[{\"plan\": \"gold\"}]");
        exec("registerUser", "[]");
        exec("registerUserWithCredentials", "[]");
        exec("getUserMetadata", "[]");
        exec("getTimeline", "[]");
        exec("getMoments", "[]");
        exec("registerForPushNotificationsWithDeviceToken", "[]");
        exec("noSuchAction", "[]");
        exec("initSDK", "[]");
    }

    /** Runs one action as the JS bridge does and prints what came back. */
    private void exec(String action, String args) throws InterruptedException {
        String id = "DortelorSDK" + (++callbackId);
        pluginManager.exec("DortelorSDK", action, id, args);
        PluginResult result = null;
        for (long end = System.currentTimeMillis() + 10000; result == null && System.currentTimeMillis() < end; ) {
            idle();
            result = results.get(id);
        }
        System.out.println(action + " " + args + " -> " + (result == null ? "(no answer)"
                : PluginResult.StatusMessages[result.getStatus()] + " " + result.getMessage()));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
