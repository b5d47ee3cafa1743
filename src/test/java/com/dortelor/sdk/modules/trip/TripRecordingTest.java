package com.dortelor.sdk.modules.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dortelor.core.model.thrift.DetectionTrigger;
import com.dortelor.core.model.thrift.PersonPropertyValue;
import com.dortelor.core.model.thrift.TransportMode;
import com.dortelor.core.model.thrift.Trip;
import com.dortelor.sdk.modules.RunningSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class TripRecordingTest {
    private RunningSdk sdk;

    @After
    public void stop() {
        sdk.close();
    }

    @Test
    public void triggeredTripRecordsWaypointsUntilItTimesOut() throws Exception {
        sdk = new RunningSdk("triggered_trips");
        TripManager trips = sdk.modules.trip.tripManager;
        final List<Trip> timedOut = new CopyOnWriteArrayList<>();
        long start = System.currentTimeMillis();
        trips.startTrip(start, DetectionTrigger.EXTERNAL, null, TransportMode.BICYCLE, 3000,
                new TripManager.TripTimeoutListener() {
                    @Override
                    public void onTripTimeout(Trip trip) {
                        timedOut.add(trip);
                    }
                });
        RunningSdk.idle();
        // Fixes come once a minute, as the trip's location request asks.
        for (int i = 0; i < 3; i++) {
            sdk.fix(51.2 + i * 0.002, 4.4, 8, start + i * 60000);
            RunningSdk.pass(60000);
        }
        assertEquals(3, trips.getWaypointCount());
        // A bicycle estimate needs fixes under 8 s apart on average; these are too sparse.
        assertEquals(-1, trips.getBicycleDistance());

        Thread.sleep(3000);
        // Five minutes after the last save, the next fix has the trip saved again, or timed out.
        trips.lastSaveTime = -1;
        sdk.fix(51.206, 4.4, 8, start + 3 * 60000);
        for (int i = 0; i < 250 && timedOut.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, timedOut.size());
        assertFalse(trips.isTripOngoing());

        List<PersonPropertyValue> waypoints = sdk.submitted("tripEvent");
        assertEquals(4, waypoints.size());
        assertEquals(5120400, waypoints.get(2).getTripEvent().getProperty().getWaypoint().getLocation().getLatitude());
        Trip trip = sdk.submitted("trip").get(0).getTrip();
        assertEquals(waypoints.get(0).getTripEvent().getTripId(), trip.getTripId());
        assertEquals(4, trip.getWaypointsSize());
        assertEquals(TransportMode.BICYCLE, trip.getTransportModeHint());
        assertEquals(1, trip.getCloseReason());
    }
}
