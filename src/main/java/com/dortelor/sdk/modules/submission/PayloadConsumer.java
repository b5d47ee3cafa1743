/*
 * Sits between the DetectionSubmitter and the PayloadSubmitter while detection runs:
 * startDetection registers it and stopDetection unregisters it. Each report is turned into a
 * thrift event that carries the id of its detection. DetectionIdManager supplies that id, opening
 * it on start events and closing it on end events. Every event then goes through submit, which
 * serializes it into a payload for the submitter. Trip facts and trip events are dropped for
 * flavors without trip detection.
 */
package com.dortelor.sdk.modules.submission;

import android.location.Location;

import com.dortelor.core.model.thrift.MotionActivityEvent;
import com.dortelor.core.model.thrift.OffTheGridEnd;
import com.dortelor.core.model.thrift.OffTheGridEvent;
import com.dortelor.core.model.thrift.OffTheGridEventProperty;
import com.dortelor.core.model.thrift.OffTheGridStart;
import com.dortelor.core.model.thrift.StationaryEnd;
import com.dortelor.core.model.thrift.StationaryEvent;
import com.dortelor.core.model.thrift.StationaryEventProperty;
import com.dortelor.core.model.thrift.StationaryStart;
import com.dortelor.core.model.thrift.Trip;
import com.dortelor.core.model.thrift.TripEvent;
import com.dortelor.core.model.thrift.TripEventProperty;
import com.dortelor.sdk.modules.configuration.FlavorConfig;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.Optional;

import org.apache.thrift.TBase;

/**
 * Turns what the detectors hand to the DetectionSubmitter into facts, gives them the ids of their
 * detections and passes them on as payloads to the submitter.
 */
final class PayloadConsumer implements StartStoppable {
    private final Logger logger;
    private final PayloadSubmitter submitter;
    private final DetectionIdManager detectionIdManager;
    private final FlavorConfig flavorConfig;
    private final PayloadSerializer serializer;
    private final DetectionSubmitter detectionSubmitter;

    PayloadConsumer(Logger logger, PayloadSubmitter submitter, DetectionIdManager detectionIdManager,
                    FlavorConfig flavorConfig, PayloadSerializer serializer,
                    DetectionSubmitter detectionSubmitter) {
        this.logger = logger;
        this.submitter = submitter;
        this.detectionIdManager = detectionIdManager;
        this.flavorConfig = flavorConfig;
        this.serializer = serializer;
        this.detectionSubmitter = detectionSubmitter;
    }

    @Override
    public final void startDetection() {
        detectionSubmitter.register(this);
    }

    @Override
    public final void stopDetection() {
        detectionSubmitter.register(null);
    }

    /**
     * A trip ends its detection. Flavors without trip detection send no trip facts.
     */
    final void submit(TBase fact) {
        if (fact instanceof Trip) {
            // The trip id is closed even when the flavor drops the trip, so later waypoints and
            // motion events find no open trip.
            detectionIdManager.closeId(DetectionIdManager.Detection.TRIP);
            if (!flavorConfig.supportsTripDetection()) {
                logger.debug("Not submitting trip: the %s flavor has no trip detection", flavorConfig.getFlavor());
                return;
            }
        }
        // Stationary, off-the-grid and trip events also reach this line, since the flavor check
        // above only applies to Trip.
        submitter.submit(serializer.serialize(fact));
    }

    /**
     * Opens a stationary period, then gives it its location.
     */
    final void submitStationary(long timestamp, Location location) {
        // createId replaces any stationary id that is still open, so a period that was never ended
        // loses its id without an end event.
        String id = detectionIdManager.createId(DetectionIdManager.Detection.STATIONARY);
        submit(new StationaryEvent(id, StationaryEventProperty.stationary_start(new StationaryStart().setStart(timestamp))));
        // Both events carry the same id, and the start is submitted first, so the waypoint follows
        // it in submission order.
        submit(new StationaryEvent(id, StationaryEventProperty.waypoint(serializer.toWaypoint(location))));
    }

    /**
     * Ends the open stationary period, if any, with the close reason if one is given.
     */
    final void endStationary(long timestamp, Byte reason) {
        // Without an open id there is nothing to end; for example, a second submitMoving after the
        // first has closed the period only logs.
        Optional<String> id = detectionIdManager.getId(DetectionIdManager.Detection.STATIONARY);
        if (id.isAbsent()) {
            logger.debug("No open stationary to end");
            return;
        }
        StationaryEnd end = new StationaryEnd(timestamp);
        if (reason != null) {
            // The reason is null when the caller gave none, as submitMoving and closeStationary
            // do.
            end.setCloseReason(reason);
        }
        // The id is closed before the end event is submitted; the event still uses the id read
        // above.
        detectionIdManager.closeId(DetectionIdManager.Detection.STATIONARY);
        submit(new StationaryEvent(id.get(), StationaryEventProperty.stationary_end(end)));
    }

    /**
     * The detection's id is opened or closed before this returns, since OffTheGridMonitor acts on
     * it at once.
     */
    final void submitDetection(boolean start, long timestamp, byte detectionId) {
        // For example, reason id 6 gives AIRPLANE_MODE, whose name is the key of the stored id.
        DetectionIdManager.Detection detection = DetectionIdManager.Detection.fromId(detectionId);
        OffTheGridEvent event = new OffTheGridEvent();
        if (start) {
            // Starting again while a detection of this kind is open replaces its id.
            event.setOffthegridId(detectionIdManager.createId(detection));
            event.setProperty(OffTheGridEventProperty.offthegrid_start(new OffTheGridStart(timestamp, detectionId)));
        } else {
            Optional<String> id = detectionIdManager.getId(detection);
            if (id.isAbsent()) {
                logger.debug("No open %s detection to end", detection);
                return;
            }
            detectionIdManager.closeId(detection);
            event.setOffthegridId(id.get());
            // The end carries only the stop time; the reason id stays with the start event.
            event.setProperty(OffTheGridEventProperty.offthegrid_end(new OffTheGridEnd().setStop(timestamp)));
        }
        submit(event);
    }

    final void submitMotionActivity(MotionActivityEvent event) {
        submitTripEvent(TripEventProperty.motion_activity_event(event));
    }

    final void submitLocation(Location location) {
        // The location is converted to the same waypoint form that stationary periods use.
        submitTripEvent(TripEventProperty.waypoint(serializer.toWaypoint(location)));
    }

    /**
     * Trip events belong to the open trip; a trip not yet confirmed has no id and sends none.
     */
    private void submitTripEvent(TripEventProperty property) {
        Optional<String> tripId = detectionIdManager.getId(DetectionIdManager.Detection.TRIP);
        // Both the trip check and the flavor check drop the event silently, unlike dropped trips,
        // which log.
        if (tripId.isAbsent() || !flavorConfig.supportsTripDetection()) {
            return;
        }
        submit(new TripEvent(tripId.get(), property));
    }
}
