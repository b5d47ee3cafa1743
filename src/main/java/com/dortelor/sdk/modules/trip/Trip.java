/*
 * Builds a trip snapshot from the core Thrift trip model and serializes it to a JSON string with
 * its waypoints nested. fromThrift is the only way to create one, since the constructor is
 * private. It converts each Thrift waypoint through Waypoint.fromThrift and takes the distance
 * from its caller rather than from the Thrift object.
 */
package com.dortelor.sdk.modules.trip;

import java.util.ArrayList;
import java.util.List;

import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Trip implements JsonSerializable {

  public final String tripId;
  public final long start;
  public final long stop;
  public final List<Waypoint> waypoints;
  public final int distance;

  private Trip(String tripId, long start, long stop, List<Waypoint> waypoints, int distance) {
    this.tripId = tripId;
    this.start = start;
    this.stop = stop;
    this.waypoints = waypoints;
    this.distance = distance;
  }

  public static Trip fromThrift(com.dortelor.core.model.thrift.Trip thriftTrip, int distance) {
    List<Waypoint> waypoints = new ArrayList<>();
    // An unset waypoint list yields an empty list, so toJson writes an empty array instead of
    // failing.
    if (thriftTrip.isSetWaypoints()) {
      for (com.dortelor.core.model.thrift.Waypoint wp : thriftTrip.getWaypoints()) {
        waypoints.add(Waypoint.fromThrift(wp));
      }
    }

    return new Trip(
        thriftTrip.getTripId(),
        thriftTrip.getStart(),
        thriftTrip.getStop(),
        waypoints,
        distance);
  }

  @Override
  public String toJson() throws JSONException {
    JSONArray jsonWaypointsArray = new JSONArray();
    for (Waypoint wp : waypoints) {
      // Each waypoint's JSON string is parsed back into an object so that it nests as an object,
      // not as a quoted string.
      jsonWaypointsArray.put(new JSONObject(wp.toJson()));
    }

    JSONObject json = new JSONObject();
    json.put("trip_id", tripId);
    json.put("trip_start", start);
    json.put("trip_stop", stop);
    json.put("distance", distance);
    json.put("waypoints", jsonWaypointsArray);

    return json.toString();
  }
}
