/*
 * Checks the trip manager of a RunningSdk in its triggered_trips flavour. The first test starts a
 * bicycle trip by hand, feeds location fixes through sdk.fix and waits for the trip to time out.
 * It checks the waypoints submitted along the way and the trip submitted when it closes. The
 * second test gives estimateBicycleDistance a made-up dense track with one outlying fix.
 */
package com.dortelor.sdk.modules.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dortelor.core.model.thrift.DetectionTrigger;
import com.dortelor.core.model.thrift.GeoLocation;
import com.dortelor.core.model.thrift.PersonPropertyValue;
import com.dortelor.core.model.thrift.TransportMode;
import com.dortelor.core.model.thrift.Trip;
import com.dortelor.core.model.thrift.Waypoint;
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
        // The timeout listener may run on a thread other than the test's, and the test polls this
        // list.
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
            // Latitudes 51.200, 51.202 and 51.204, a minute apart from start, each with accuracy
            // 8.
            sdk.fix(51.2 + i * 0.002, 4.4, 8, start + i * 60000);
            RunningSdk.pass(60000);
        }
        assertEquals(3, trips.getWaypointCount());
        // A bicycle estimate needs fixes under 8 s apart on average; these are too sparse.
        assertEquals(-1, trips.getBicycleDistance());
        List<PersonPropertyValue> waypoints = sdk.submitted("tripEvent");
        assertEquals(3, waypoints.size());
        // The third fix, 51.204, arrives as 5120400, which is degrees times 100000.
        assertEquals(5120400, waypoints.get(2).getTripEvent().getProperty().getWaypoint().getLocation().getLatitude());

        // Sleeps as long as the 3000 that was passed to startTrip.
        Thread.sleep(3000);
        // Five minutes after the last save, the next fix has the trip saved again, or timed out.
        trips.lastSaveTime = -1;
        sdk.fix(51.206, 4.4, 8, start + 3 * 60000);
        // Polls for at most 250 times 20 ms, which is five seconds, until the listener fires.
        for (int i = 0; i < 250 && timedOut.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, timedOut.size());
        assertFalse(trips.isTripOngoing());

        Trip trip = sdk.submitted("trip").get(0).getTrip();
        assertEquals(waypoints.get(0).getTripEvent().getTripId(), trip.getTripId());
        // The three earlier fixes plus the one sent after the wait.
        assertEquals(4, trip.getWaypointsSize());
        assertEquals(TransportMode.BICYCLE, trip.getTransportModeHint());
        assertEquals(1, trip.getCloseReason());
    }

    @Test
    public void aSpikeInADenseBicycleTrackIsLeftOutOfItsDistance() throws Exception {
        sdk = new RunningSdk("triggered_trips");
        // About 5 m/s north, a fix every 5 s, and one fix 70 m off to the east.
        Trip trip = new Trip("ride", 0, 95000, DetectionTrigger.EXTERNAL, DetectionTrigger.EXTERNAL)
                .setTransportModeHint(TransportMode.BICYCLE);
        for (int i = 0; i < 20; i++) {
            // Fix i is taken at 5 s times i and lies 22 latitude units further north per step;
            // only fix 14 lies 100 longitude units east.
            trip.addToWaypoints(new Waypoint(i * 5000L).setLocation(new GeoLocation(5120000 + i * 22,
                    440000 + (i == 14 ? 100 : 0)).setHorizontalAccuracy((short) 8)));
        }
        // Nineteen steps of 0.00022 degrees of latitude, about 24.5 m each, make about 465 m,
        // which is the straight track without the spike; the spike's two legs would add roughly
        // 100 m.
        assertEquals(465, sdk.modules.trip.tripManager.estimateBicycleDistance(trip));
    }
}
