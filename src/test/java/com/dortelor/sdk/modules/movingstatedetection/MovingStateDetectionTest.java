/*
 * Takes a device through moving-state detection in the full flavor, from an unknown state to two
 * stops, and checks the trips and stationary events the backend receives. Fixes are injected with
 * chosen wall times while the looper's clock is advanced, and the timeout alarms of the
 * unconfirmed states are fired by hand to force the transitions. Because submitted returns every
 * fact so far, each later count includes the earlier ones.
 */
package com.dortelor.sdk.modules.movingstatedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.LocationManager;

import com.dortelor.core.model.thrift.PersonPropertyValue;
import com.dortelor.core.model.thrift.StationaryEvent;
import com.dortelor.core.model.thrift.Trip;
import com.dortelor.sdk.modules.RunningSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovingStateDetectionTest {
    private RunningSdk sdk;

    @After
    public void stop() {
        sdk.close();
    }

    @Test
    public void unknownTurnsMovingThenStationaryWhereTheDeviceStaysThenAtANewPlace() throws Exception {
        sdk = new RunningSdk("full");
        // While the state is unknown, the fixes of a few minutes gather at one spot.
        sdk.fix(51.2, 4.4, 10, System.currentTimeMillis() - 179000);
        // A real sleep lets the wall clock move as well, because fix times come from
        // System.currentTimeMillis while pass only moves the looper's clock.
        Thread.sleep(1500);
        RunningSdk.pass(60000);
        sdk.fix(51.20001, 4.4, 10, System.currentTimeMillis());

        // The device leaves before it dwells there: moving, a trip.
        long left = System.currentTimeMillis();
        // Firing the unconfirmed-stationary timeout before a dwell is confirmed moves the state to
        // moving and starts a trip, but nothing is submitted yet.
        sdk.fireAlarm("com.dortelor.UnconfirmedStationaryState.TIMEOUT_ACTION");
        assertTrue(sdk.submitted().isEmpty());

        // It comes back and stays for the geofence's three minutes: stationary there.
        sdk.fix(51.20002, 4.4, 10, System.currentTimeMillis());
        // Three minutes on the looper clock at the same spot confirm the stop.
        RunningSdk.pass(180000);
        long stop = System.currentTimeMillis();
        sdk.fix(51.20002, 4.4, 10, stop);

        List<PersonPropertyValue> trips = sdk.submitted("trip");
        assertEquals(1, trips.size());
        Trip trip = trips.get(0).getTrip();
        // The trip starts no earlier than the moment captured before the timeout fired, and it
        // stops at the fix that confirmed the dwell.
        assertTrue(trip.getStart() >= left);
        assertEquals(stop, trip.getStop());
        List<PersonPropertyValue> stationary = sdk.submitted("stationaryEvent");
        // Two stationary events share one ID: a start stamped with the stop time, and a waypoint
        // whose latitude is stored as an integer, 51.20002 times 100000 giving 5120002.
        assertEquals(2, stationary.size());
        StationaryEvent start = stationary.get(0).getStationaryEvent();
        assertEquals(stop, start.getProperty().getStationaryStart().getStart());
        StationaryEvent where = stationary.get(1).getStationaryEvent();
        assertEquals(start.getStationaryId(), where.getStationaryId());
        assertEquals(5120002, where.getProperty().getWaypoint().getLocation().getLatitude());

        // It steps out and back in before it moves on: stationary there again, and the minutely
        // fixes that leaving asked for stop.
        sdk.fix(51.2012, 4.4, 10, System.currentTimeMillis());
        assertFalse(sdk.locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        sdk.fix(51.20002, 4.4, 10, System.currentTimeMillis());
        RunningSdk.pass(60000);
        // After a minute back at the stop, the GPS requests have been removed.
        assertTrue(sdk.locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // It leaves again and stops at a new place, 3 km off, for a few minutes.
        sdk.fix(51.227, 4.4, 10, System.currentTimeMillis());
        // The unconfirmed-moving timeout is fired at the new place, 0.027 degrees of latitude,
        // about 3 km, north of the first.
        sdk.fireAlarm("com.dortelor.UnconfirmedMovingState.TIMEOUT_ACTION");
        // As at the start, a backdated fix and then a fresh one a minute later gather about three
        // minutes at the new spot.
        sdk.fix(51.227, 4.4, 10, System.currentTimeMillis() - 179000);
        Thread.sleep(1500);
        RunningSdk.pass(60000);
        long arrived = System.currentTimeMillis();
        sdk.fix(51.22701, 4.4, 10, arrived);
        RunningSdk.pass(180000);
        sdk.fix(51.22701, 4.4, 10, System.currentTimeMillis());

        // Stationary there, and the trip that began at the first place closed there.
        trips = sdk.submitted("trip");
        assertEquals(2, trips.size());
        assertEquals(arrived, trips.get(1).getTrip().getStop());
        stationary = sdk.submitted("stationaryEvent");
        // Indexes 3 and 4 are the new place's start and waypoint, after the three events from the
        // first stop.
        assertEquals(5, stationary.size());
        assertEquals(arrived, stationary.get(3).getStationaryEvent().getProperty().getStationaryStart().getStart());
        where = stationary.get(4).getStationaryEvent();
        // 51.22701 times 100000 gives 5122701.
        assertEquals(5122701, where.getProperty().getWaypoint().getLocation().getLatitude());
    }
}
