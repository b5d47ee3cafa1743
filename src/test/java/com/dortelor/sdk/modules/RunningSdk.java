/*
 * Sets up a whole running SDK for the detection tests and provides the helpers those tests drive
 * it with. The constructor grants location and turns the providers on, saves the flavor on the
 * device, and registers an app with that flavor on a fresh Backend. It then points the SDK at that
 * backend through a system property, inits a new Sdk, starts the ContextService the SDK asks for,
 * and leaves the device offline. Tests feed GPS fixes, advance the main looper's clock, fire
 * alarms, and call submitted to flush stored facts over Wi-Fi and read what the backend received.
 * close must run after each test to destroy the service, stop the backend and clear the property.
 */
package com.dortelor.sdk.modules;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.dortelor.core.model.thrift.Data;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.core.model.thrift.PersonPropertyValue;
import com.dortelor.sdk.BackendRule;
import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.SdkModules;
import com.dortelor.sdk.modules.config.SdkConfig;
import com.dortelor.sdk.modules.configuration.FlavorConfig;
import com.dortelor.sdk.service.ContextService;
import com.dortelor.server.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The SDK as an app runs it, for the detection tests: the flavor the backend stand-in gave it
 * before, Sdk.init against that backend, then ContextService started as Android starts it when
 * the SDK asks for it. Location is permitted and on.
 */
public final class RunningSdk implements Closeable {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system LocationManager, used both to inject fixes and to inspect the location
     * requests the SDK has registered.
     */
    public final ShadowLocationManager locations = shadowOf(
            (LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    public final SdkModules modules;
    public final Backend backend = new Backend();
    private final ServiceController<ContextService> contextService;

    public RunningSdk(String flavor) throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The flavor is saved on the device before init, and the backend app is registered with
        // the same flavor, so the stored flavor and the configuration the SDK fetches agree.
        new FlavorConfig(app).saveFlavor(flavor);
        backend.addApp("detections", "secret", flavor);
        // Set before Sdk.getInstance, so the SDK built below is pointed at this backend.
        System.setProperty("dortelor.api.url", backend.url());
        // One Sdk per process: each test's application gets its own.
        BackendRule.forgetSdk();
        Sdk sdk = Sdk.getInstance(app);
        sdk.init(new SdkConfig(new SdkConfig.AppCredentials("detections", "secret")));
        modules = sdk.modules();
        // Creates ContextService from the intent the SDK issued and delivers a start command, as
        // Android would; the controller is kept so close can destroy the service.
        contextService = Robolectric.buildService(ContextService.class, awaitStart(ContextService.class))
                .create().startCommand(0, 1);
        idle();
        // With no network connected, facts stay pending in the store until submitted switches
        // Wi-Fi on.
        connect(app, null);
    }

    /** Waits until the SDK starts a service of the given class and returns its intent. */
    public Intent awaitStart(Class<? extends Service> service) throws InterruptedException {
        // Polls for up to 10 s of wall time, and each round first runs the main looper so that
        // pending start requests get issued.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            idle();
            Intent intent = shadowOf(app).getNextStartedService();
            // Intents of other services are consumed and skipped, so a later awaitStart cannot see
            // them; an empty queue waits 20 ms before the next round.
            if (intent != null && intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            } else if (intent == null) {
                Thread.sleep(20);
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    /** Runs what is due on the main looper, waiting a little for work handed to other threads. */
    public static void idle() {
        // Ten rounds of running the looper and sleeping 10 ms, about 100 ms in all, give other
        // threads time to post their results back. The final idle runs anything posted during the
        // last sleep.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of discarding it, and the loop carries on.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the device's uptime clock. */
    public static void pass(long millis) {
        // idleFor moves the looper's clock forward and runs the delayed messages that fall due,
        // and idle then picks up the work those messages handed to other threads.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        idle();
    }

    /** Fires the scheduled alarm that broadcasts the given action, as its time arrives. */
    public void fireAlarm(String action) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms are matched by the action of the intent saved in their PendingIntent, and
            // only the first match is fired.
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarms.fireAlarm(alarm);
                idle();
                return;
            }
        }
        throw new AssertionError("No alarm for " + action);
    }

    /** A fix of the GPS, as the device reports it. */
    public void fix(double latitude, double longitude, float accuracy, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(time);
        // The fix is stamped with the current shadow uptime whatever wall time the caller passes,
        // so tests can backdate a fix by passing an earlier time.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locations.simulateLocation(location);
        idle();
    }

    /**
     * The facts that reached the DetectionSubmitter so far, in order, as the backend received
     * them: the device stays offline, so they wait in the store until Wi-Fi sends them here.
     */
    public List<PersonPropertyValue> submitted() {
        // Wi-Fi is on only around submitPending and is switched off again, which keeps the device
        // offline between reads.
        connect(app, ConnectivityManager.TYPE_WIFI);
        modules.submission.submitter.submitPending();
        connect(app, null);
        List<PersonPropertyValue> facts = new ArrayList<>();
        // Walks users, then payloads, then facts, so the order follows the backend's lists. Later
        // calls return the earlier facts again, which is why the counts in tests only grow.
        for (Backend.User user : backend.users()) {
            for (Payload payload : user.payloads) {
                for (Data fact : payload.getFacts()) {
                    facts.add(fact.getDataunit().getPersonProperty().getProperty());
                }
            }
        }
        return facts;
    }

    /** The facts of the given kind (the PersonPropertyValue field, "trip" for one) submitted so far. */
    public List<PersonPropertyValue> submitted(String kind) {
        List<PersonPropertyValue> facts = new ArrayList<>();
        for (PersonPropertyValue fact : submitted()) {
            // Matches on the name of the Thrift union's set field, so kind must be that field's
            // exact name, for example "stationaryEvent".
            if (fact.getSetField().getFieldName().equals(kind)) {
                facts.add(fact);
            }
        }
        return facts;
    }

    /** Connects only the given network type, or none for null. */
    public static void connect(Context app, Integer type) {
        ShadowConnectivityManager connectivity = shadowOf(
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo active = null;
        // Mobile and Wi-Fi both get an explicit state on every call, so an earlier connection
        // never lingers. The active network is the connected one, or null when type is null.
        for (int networkType : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // The null check comes first because comparing the Integer with an int unboxes it.
            boolean connected = type != null && type == networkType;
            NetworkInfo info = ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    networkType, 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            connectivity.setNetworkInfo(networkType, info);
            active = connected ? info : active;
        }
        connectivity.setActiveNetworkInfo(active);
    }

    @Override
    public void close() {
        // The service is destroyed before the backend closes and the URL property is cleared, so
        // the next test builds everything anew.
        contextService.destroy();
        backend.close();
        System.clearProperty("dortelor.api.url");
    }
}
