/*
 * Interface through which states reach the machine and its collaborators: logging, transitions,
 * persistence, the last known location, and the submission, trip-listener, accuracy, alarm, clock
 * and geofence services. States keep the instance passed to onEnter. MovingState, UnknownState and
 * UnconfirmedMovingState call beginTransition on entry; MovingState and UnconfirmedMovingState
 * call endTransition later.
 */
package com.dortelor.sdk.modules.movingstatedetection.state;

import android.content.Context;
import android.location.Location;

import com.dortelor.sdk.modules.housekeeping.AlarmScheduler;
import com.dortelor.sdk.modules.housekeeping.Clock;
import com.dortelor.sdk.modules.movingstatedetection.GeofenceManager;
import com.dortelor.sdk.modules.movingstatedetection.LocationAccuracyMonitor;
import com.dortelor.sdk.modules.submission.DetectionSubmitter;
import com.dortelor.sdk.modules.trip.TripListenerBroadcaster;
import com.dortelor.sdk.util.Optional;

public interface StateContext {

    void log(String pattern, Object...args);

    void beginTransition();

    void endTransition();

    void transitionTo(State state);

    void saveState();

    Optional<Location> getLastLocation();

    Context getContext();

    DetectionSubmitter getSubmissionManager();

    TripListenerBroadcaster getTripListeners();

    LocationAccuracyMonitor getAccuracyMonitor();

    AlarmScheduler getAlarmScheduler();

    Clock getClock();

    GeofenceManager getGeofenceManager();
}
