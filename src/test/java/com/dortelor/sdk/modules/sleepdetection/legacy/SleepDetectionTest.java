/*
 * Checks under Robolectric when a full-flavoured RunningSdk ends a night with a submitted sleep.
 * night() runs before each test builds its sdk: it moves the default time zone so that it is six
 * in the morning and seeds the sleepdetection preferences. stop() closes the sdk and restores the
 * zone saved at construction. The tests send screen, battery, Wi-Fi and light-sensor events, start
 * the WakeupService the SDK asked for themselves, and read the submitted sleep facts.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.dortelor.core.model.thrift.PersonPropertyValue;
import com.dortelor.core.model.thrift.Sleep;
import com.dortelor.sdk.modules.RunningSdk;
import com.dortelor.sdk.util.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SleepDetectionTest {
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Computed when JUnit creates the test instance, which it does for each test, so every test
     * gets its own moment eight hours back.
     */
    private final long lastActive = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(8);
    private RunningSdk sdk;

    /** It is six in the morning, and the phone was last used eight hours ago. */
    @Before
    public void night() {
        long day = TimeUnit.DAYS.toMillis(1);
        // Brings 6 h minus the current UTC time of day into the range from -12 h to just under +12
        // h, so that local time is now 06:00; at 20:00 UTC, (-14h + 24h + 12h) % 24h - 12h = +10h,
        // and 20:00 plus 10 h is 06:00.
        long offset = ((TimeUnit.HOURS.toMillis(6) - System.currentTimeMillis() % day) % day + day + day / 2) % day - day / 2;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "Morning"));
        Preferences preferences = new Preferences(app, "sleepdetection");
        preferences.putString("lastUserActivity", Long.toString(lastActive));
        // Both values are stored before any test builds its sdk; the first test expects the night
        // to start exactly at this last activity.
        preferences.putString("lastChargingState", "1");
    }

    @After
    public void stop() {
        sdk.close();
        TimeZone.setDefault(zone);
    }

    private void plugged(int plugged) {
        // Only the plugged extra is set; as in BatteryManager, 0 means running on battery and a
        // nonzero value means a power source.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", plugged));
        RunningSdk.idle();
    }

    @Test
    public void screenOnInTheMorningEndsTheNightInAWakeup() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensors).addSensor(light);
        sdk = new RunningSdk("full");

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        long screenOn = System.currentTimeMillis();
        // awaitStart gives the Intent the SDK started WakeupService with; Robolectric only records
        // started services, so the test creates and starts the service itself.
        Robolectric.buildService(WakeupService.class, sdk.awaitStart(WakeupService.class)).create().startCommand(0, 1);
        // The user walks off with the phone and the lights go on.
        int rssi = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getRssi();
        for (int i = 0; i < 4; i++) {
            app.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, rssi + 20));
        }
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{3}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{80}).build());
        RunningSdk.pass(60000);

        List<PersonPropertyValue> sleeps = sdk.submitted("sleep");
        assertEquals(1, sleeps.size());
        Sleep sleep = sleeps.get(0).getSleep();
        assertEquals(lastActive, sleep.getStart());
        assertTrue(sleep.getStop() >= screenOn);
    }

    @Test
    public void chargerPluggedBackWithinSecondsIsNoUnplug() throws Exception {
        sdk = new RunningSdk("full");
        plugged(0);
        RunningSdk.pass(1000);
        plugged(1);
        RunningSdk.pass(5000);

        // No wakeup check was started for a charging change.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            assertNotEquals(WakeupService.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void inTheDarkAnUnplugAloneIsNoWakeupButALightSwitchedOnIs() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensors).addSensor(light);
        // The screen is reported off for the whole test, so the screen gives no sign of waking.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
        sdk = new RunningSdk("full");
        plugged(0);
        RunningSdk.pass(5000);
        // The unplug does start a WakeupService, as awaitStart expects, yet a minute later no
        // sleep has been submitted.
        Robolectric.buildService(WakeupService.class, sdk.awaitStart(WakeupService.class)).create().startCommand(0, 1);
        RunningSdk.pass(60000);
        assertTrue(sdk.submitted("sleep").isEmpty());

        // Light rising from 0 to 80 after that is what the test expects to end the night.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{0}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{80}).build());
        RunningSdk.pass(60000);
        assertEquals(1, sdk.submitted("sleep").size());
    }
}
