/*
 * Runs a full-flavoured RunningSdk under Robolectric, switches location providers and airplane
 * mode, and checks the off-the-grid detections it submits. location and airplaneMode change the
 * device state first, and only then fire the alarm or broadcasts that make the SDK look at that
 * state. detections turns the submitted offTheGridEvent facts, in their order, into start and end
 * marks.
 */
package com.dortelor.sdk.modules.offthegrid;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.dortelor.core.model.thrift.OffTheGridEventProperty;
import com.dortelor.core.model.thrift.PersonPropertyValue;
import com.dortelor.sdk.modules.RunningSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OffTheGridTest {
    private RunningSdk sdk;

    @After
    public void stop() {
        sdk.close();
    }

    private void location(boolean on) {
        // Both providers change together, so the check that follows sees them both off or both on.
        sdk.locations.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        sdk.locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        sdk.fireAlarm("com.dortelor.sdk.ACTION_CHECK_LOCATION_SETTINGS");
    }

    private void airplaneMode(boolean on) {
        // The setting is written before either broadcast is sent, so a receiver that reads it on
        // either broadcast already gets the new value.
        Settings.Global.putInt(sdk.app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on ? 1 : 0);
        sdk.app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", on));
        sdk.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RunningSdk.idle();
    }

    /** Each start (+, with its reason) and end (-) of an off-the-grid detection. */
    private List<String> detections() {
        List<String> detections = new ArrayList<>();
        for (PersonPropertyValue fact : sdk.submitted("offTheGridEvent")) {
            OffTheGridEventProperty property = fact.getOffTheGridEvent().getProperty();
            // A fact with a start set gives a plus and its reason, so reason 11 becomes +11; any
            // other fact gives a minus.
            detections.add(property.isSetOffthegridStart() ? "+" + property.getOffthegridStart().getReason() : "-");
        }
        return detections;
    }

    @Test
    public void locationOffAndAirplaneModeAreOffTheGridUntilUndone() throws Exception {
        sdk = new RunningSdk("full");
        location(false);
        location(true);
        airplaneMode(true);
        airplaneMode(false);
        // 11: both location providers off; 6: airplane mode.
        assertEquals("[+11, -, +6, -]", detections().toString());
    }
}
