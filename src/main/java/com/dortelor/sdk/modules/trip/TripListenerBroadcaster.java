/*
 * Fans out every trip callback to all registered listeners, letting one event source feed several
 * consumers such as the dispatcher. Registering and removing listeners changes a shared set that
 * each callback iterates in no defined order.
 */
package com.dortelor.sdk.modules.trip;

import android.location.Location;

import com.dortelor.core.model.thrift.MotionActivityEvent;
import com.dortelor.core.model.thrift.TimeSeriesType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds a set of {@link TripListener} objects and forwards every callback
 * to each of them.
 */
public final class TripListenerBroadcaster implements TripListener {

  /**
   * Because this is a hash set, adding a listener equal to one already held has no effect, and
   * each listener receives an event once.
   */
  private final Set<TripListener> listeners = new HashSet<>();

  public final void addListener(TripListener listener) {
    listeners.add(listener);
  }

  public final void removeListener(TripListener listener) {
    // Removal goes through the iterator, so every entry equal to the argument is dropped without a
    // concurrent modification error. Removing an absent listener does nothing.
    Iterator<TripListener> iter = listeners.iterator();
    while (iter.hasNext()) {
      if (iter.next().equals(listener)) {
        iter.remove();
      }
    }
  }

  @Override
  public final void onTripEnded() {
    // Callbacks use the set's fail-fast iterator, so a listener that adds or removes listeners
    // from inside a callback can cause a ConcurrentModificationException.
    for (TripListener listener : listeners) {
      listener.onTripEnded();
    }
  }

  @Override
  public final void onTripStarted(long timestamp) {
    for (TripListener listener : listeners) {
      listener.onTripStarted(timestamp);
    }
  }

  @Override
  public final void onMotionActivity(MotionActivityEvent motionActivityEvent) {
    for (TripListener listener : listeners) {
      listener.onMotionActivity(motionActivityEvent);
    }
  }

  @Override
  public final void onTripStopped(long timestamp) {
    for (TripListener listener : listeners) {
      listener.onTripStopped(timestamp);
    }
  }

  @Override
  public final void onSensorValues(TimeSeriesType seriesType, long[] timestamps, float[][] values, int size) {
    for (TripListener listener : listeners) {
      listener.onSensorValues(seriesType, timestamps, values, size);
    }
  }

  @Override
  public final void onDetectionTriggered(long timestamp, byte reason) {
    for (TripListener listener : listeners) {
      listener.onDetectionTriggered(timestamp, reason);
    }
  }

  @Override
  public final void onWaypoint(Location waypoint) {
    for (TripListener listener : listeners) {
      listener.onWaypoint(waypoint);
    }
  }
}
