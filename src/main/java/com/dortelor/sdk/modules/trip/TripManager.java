/*
 * Records one trip at a time, starting it as provisional (no id, never saved) or confirmed. While
 * a trip is open it adds locations, motion activities and quantized sensor samples to a Trip
 * object. After each change it may start a TripSaver thread that writes the trip to a cache file
 * at most every five minutes. Stopping a confirmed trip passes it to the submitter and deletes the
 * cache, and startDetection can restore a cached trip through a TripLoader thread. Most trip state
 * is read and changed under this object's monitor, which the saver and loader also lock. A
 * separate pipeline estimates bicycle distance from accurate, de-spiked and thinned waypoints.
 */
package com.dortelor.sdk.modules.trip;

import android.content.Context;
import android.location.Location;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.dortelor.core.model.thrift.DetectionTrigger;
import com.dortelor.core.model.thrift.MotionActivityEvent;
import com.dortelor.core.model.thrift.TimeSeries;
import com.dortelor.core.model.thrift.TimeSeriesType;
import com.dortelor.core.model.thrift.TransportMode;
import com.dortelor.core.model.thrift.Trip;
import com.dortelor.core.model.thrift.Waypoint;
import com.dortelor.sdk.modules.activity.GooglePlayActivityDetector;
import com.dortelor.sdk.modules.configuration.FlavorConfig;
import com.dortelor.sdk.modules.foreground.ForegroundStateProvider;
import com.dortelor.sdk.modules.devicestate.Permission;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.location.LocationManager2;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.movingstatedetection.LocationAccuracyMonitor;
import com.dortelor.sdk.modules.sensorstream.SensorStreamController;
import com.dortelor.sdk.modules.submission.DetectionIdManager;
import com.dortelor.sdk.modules.submission.DetectionSubmitter;
import com.dortelor.sdk.modules.submission.PayloadSerializer;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.Preferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Manages the current trip.
 */
public final class TripManager implements StartStoppable {

    /**
     * Called by TripSaver after it stops a trip that has reached its timeout, with the trip
     * returned by stopTrip.
     */
    public interface TripTimeoutListener {
        void onTripTimeout(Trip trip);
    }

    /**
     * 5 minutes, i.e. 300000 ms: the shortest gap saveTripIfDue leaves between two background
     * saves.
     */
    private static final long SAVE_INTERVAL_MS = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);
    private final Context context;
    private final Logger logger;
    private final PermissionChecker permissionChecker;
    private final ForegroundStateProvider foregroundState;
    /**
     * These three fields are package-visible so TripLoader and TripSaver can read and write the
     * cache file and its "timeoutMs" entry directly.
     */
    @VisibleForTesting final PayloadSerializer serializer;
    @VisibleForTesting final Preferences metadataStore;
    @VisibleForTesting final File cacheFile;
    private final DetectionSubmitter tripSubmitter;
    private final DetectionIdManager detectionIdManager;
    private final FlavorConfig configuration;
    private final LocationAccuracyMonitor accuracyMonitor;
    private final LocationManager2 locationManager;
    private final GooglePlayActivityDetector activityRecorder;
    private final SensorStreamController sensorStreamController;
    /**
     * Scratch buffer for one axis of quantized samples in addSensorData; it is copied before being
     * stored in a series because it is cleared for every axis.
     */
    private final List<Short> quantizedSamples = new ArrayList<>();
    /**
     * -1 means no save has run yet, so the next saveTripIfDue always starts one; only TripSaver
     * sets it, after each save attempt.
     */
    @VisibleForTesting long lastSaveTime = -1L;
    @VisibleForTesting @Nullable TripTimeoutListener timeoutListener;
    /**
     * -1 disables the timeout; otherwise the maximum trip age in ms counted from the trip start,
     * checked by TripSaver and persisted for TripLoader.
     */
    @VisibleForTesting long timeoutMs = -1;
    /**
     * Null whenever no trip is open; startTrip replaces it and deleteCachedTrip clears it.
     */
    @VisibleForTesting @Nullable Trip trip;
    /**
     * While true the trip has no id, is not saved, is not reported by isTripOngoing, and stopTrip
     * cancels it instead of submitting it.
     */
    @VisibleForTesting boolean provisional;
    /**
     * Prevents a second start; unlike the trip fields it is read and written without the lock.
     */
    private boolean started;
    /**
     * Incremented for each location appended by onLocation; getWaypointCount reads it without the
     * lock.
     */
    private int waypointCount;
    /**
     * Last bicycle distance estimate in meters, or -1 when none exists; startTrip and stopTrip
     * reset it, and estimateBicycleDistance returns it when waypoint gaps are too large.
     */
    private int cachedBicycleDistance;

    @VisibleForTesting
    TripManager(Context context, Logger logger, PermissionChecker permissionChecker,
                ForegroundStateProvider foregroundState, DetectionIdManager detectionIdManager,
                FlavorConfig configuration, LocationAccuracyMonitor accuracyMonitor,
                LocationManager2 locationManager, GooglePlayActivityDetector activityRecorder,
                SensorStreamController sensorStreamController,
                PayloadSerializer serializer,
                DetectionSubmitter tripSubmitter) {
        this.context = context;
        this.logger = logger;
        this.permissionChecker = permissionChecker;
        this.foregroundState = foregroundState;
        this.detectionIdManager = detectionIdManager;
        this.configuration = configuration;
        this.accuracyMonitor = accuracyMonitor;
        this.locationManager = locationManager;
        this.activityRecorder = activityRecorder;
        this.sensorStreamController = sensorStreamController;
        this.serializer = serializer;
        this.tripSubmitter = tripSubmitter;

        // Metadata lives in preferences named "trip-metadata" and the trip itself in "trip-cache"
        // under the app's files directory, so both outlive the process.
        metadataStore = new Preferences(context, "trip-metadata");
        cacheFile = new File(context.getFilesDir(), "trip-cache");
    }

    @Override
    public void startDetection() {
        // Without location permission nothing starts and started stays false, so a later call can
        // try again.
        if (!permissionChecker.hasPermission(Permission.LOCATION)) {
            log("Location permission not granted: not starting");
            return;
        }
        if (started) {
            log("Already started");
            return;
        }

        log("Starting");
        // Either restore the cached trip in the background or discard it
        if (foregroundState.hasRecentHeartbeat()) {
            new Thread(new TripLoader(this)).start();
        } else {
            deleteCachedTrip();
        }
        // Set right away, even though the loader thread may still be running.
        started = true;
    }

    @Override
    public void stopDetection() {
        log("Stopping");
        // The open trip is not closed here: it is only saved if the interval has passed, so a
        // later startDetection can restore it.
        saveTripIfDue();
        stopSensors();
        started = false;
    }

    /**
     * Synchronized so trip and provisional are read as one consistent pair.
     */
    public synchronized boolean isTripOngoing() {
        return trip != null && !provisional;
    }

    public void startProvisionalTrip(long startTs) {
        // This null check happens outside the lock; a trip that starts meanwhile would be closed
        // by startTrip.
        if (trip == null) {
            // Provisional trips use the SDK trigger, no metadata or hint, no timeout (-1) and no
            // listener.
            startTrip(startTs, DetectionTrigger.SDK, null, null, -1, null, true);
        } else {
            log("Attempting to provisionally start trip, but a trip is ongoing already");
        }
    }

    public void startTrip(long startTs, DetectionTrigger trigger, @Nullable Map<String, String> metadata,
                          @Nullable TransportMode transportModeHint, long timeoutMs, @Nullable TripTimeoutListener timeoutListener) {
        // Public trips are always confirmed, so they get an id immediately.
        startTrip(startTs, trigger, metadata, transportModeHint, timeoutMs, timeoutListener, false);
    }

    private void startTrip(long startTs,
                           DetectionTrigger detectionTrigger,
                           @Nullable Map<String, String> metadata,
                           @Nullable TransportMode transportModeHint,
                           long timeoutMs,
                           @Nullable TripTimeoutListener timeoutListener,
                           boolean provisional) {

        synchronized (this) {
            // Only one trip may be open: an existing one is closed first with close reason 1 and
            // is submitted, or cancelled if it is provisional.
            if (trip != null) {
                log("Trip already started: closing it before starting new one");
                stopTrip(startTs, detectionTrigger, (byte) 1);
            }
            log("Starting new trip" + (provisional ? " provisionally" : ""));
            this.timeoutMs = timeoutMs;
            this.timeoutListener = timeoutListener;
            // Clears the estimate cached for the previous trip, so getBicycleDistance returns -1
            // until the new trip has enough data.
            this.cachedBicycleDistance = -1;
            this.provisional = provisional;

            trip = new Trip();
            // Default close trigger and a stop time of now, so a trip saved or restored before
            // stopTrip still has end values; stopTrip overwrites both.
            trip.setTripCloseTrigger(DetectionTrigger.SDK);
            trip.setStop(System.currentTimeMillis());
            trip.setStart(startTs);
            trip.setTripOpenTrigger(detectionTrigger);
            // A provisional trip gets its id only when confirmTrip runs.
            if (!provisional) {
                trip.setTripId(detectionIdManager.createId(DetectionIdManager.Detection.TRIP));
            }
            if (transportModeHint != null) {
                trip.setTransportModeHint(transportModeHint);
            }
            if (metadata != null) {
                trip.setMetadata(metadata);
            }
        }
        // Sensors start and the save check runs outside the lock; saveTripIfDue returns at once
        // for provisional trips.
        startSensors();
        saveTripIfDue();
    }

    /**
     * Returns the submitted trip, or absent when no trip is open or the trip was provisional.
     */
    public Optional<Trip> stopTrip(long endTs, DetectionTrigger triggerType, byte closeReason) {
        synchronized (this) {
            if (trip == null) {
                log("Trying to stop trip, but no trip was started");
                return Optional.absent();
            }
            log("Stopping trip with %d waypoints", trip.getWaypointsSize());
            stopSensors();
            trip.setStop(endTs);
            trip.setTripCloseTrigger(triggerType);
            trip.setCloseReason(closeReason);
            cachedBicycleDistance = -1;

            // A provisional trip is discarded, not submitted: cancelTrip deletes the cache and
            // clears trip.
            if (provisional) {
                log("Stopping provisional trip: cancelling trip instead");
                cancelTrip();
                return Optional.absent();
            }

            tripSubmitter.submit(trip);
            // The reference is kept because deleteCachedTrip sets the field to null.
            Trip submittedTrip = trip;
            deleteCachedTrip();
            return Optional.of(submittedTrip);
        }
    }

    /**
     * If no trip is open, one is started provisionally at ts (the monitor is re-entrant, so the
     * nested call locks again without blocking), then it is given an id at once. Calling this on a
     * trip that is already confirmed replaces its id with a new one.
     */
    public void confirmTrip(long ts) {
        synchronized (this) {
            if (trip == null) {
                log("Attempting to confirm trip, but no trip is ongoing, starting a trip first");
                startProvisionalTrip(ts);
            }
            log("Confirming trip");
            trip.setTripId(detectionIdManager.createId(DetectionIdManager.Detection.TRIP));
            provisional = false;
        }
    }

    /**
     * Drops the trip without submitting it, after stopping sensors and deleting the cache file.
     */
    public void cancelTrip() {
        synchronized (this) {
            if (trip == null) {
                log("Trying to cancel trip, but no trip was started");
                return;
            }
            log("Cancelling ongoing trip");
            stopSensors();
            deleteCachedTrip();
        }
    }

    private synchronized void deleteCachedTrip() {
        // The boolean result of File.delete is not checked, so a missing file is not an error.
        cacheFile.delete();
        trip = null;
    }

    public void onLocation(Location location) {
        synchronized (this) {
            if (trip == null) {
                return;
            }
            // Locations from before the trip start are not added
            if (location.getTime() >= trip.getStart()) {
                trip.addToWaypoints(serializer.toWaypoint(location));
                waypointCount++;
            }
        }
        // The save check runs after the lock is released, since TripSaver takes the same lock on
        // its own thread.
        saveTripIfDue();
    }

    public void onMotionActivity(MotionActivityEvent motionActivityEvent) {
        synchronized (this) {
            if (trip == null) {
                return;
            }
            // Motion activities are added without any check against the trip start time.
            trip.addToMotionActivities(motionActivityEvent);
        }
        saveTripIfDue();
    }

    /**
     * Adds arbitrary sensor data from a batch of samples.
     *
     * @param timestampsNs Timestamps in nanoseconds per sample.
     * @param values       A 2D float array where the first index represents one sensor axis and the
     *                     second index the data points for that axis.
     */
    public synchronized void addSensorData(TimeSeriesType type, long[] timestampsNs, float[][] values, int nrOfSamples) {
        synchronized (this) {
            if (trip == null) {
                return;
            }

            TimeSeries series = null;
            if (trip.isSetSensorData()) {
                // The loop does not break, so if several series share the type, the last one found
                // is used.
                for (TimeSeries ds : trip.getSensorData()) {
                    if (ds.getType() == type) {
                        series = ds;
                    }
                }
            }
            if (series == null) {
                series = new TimeSeries(type);
                trip.addToSensorData(series);
            }

            // The base timestamp comes from the first sample (ns to ms) only while the series
            // holds no measurements; later batches reuse it. timestampsNs therefore needs at least
            // one entry, and each array at least nrOfSamples entries.
            if (!series.isSetI16Measurements() || series.getI16Measurements().isEmpty()) {
                series.setBaseTimestamp(TimeUnit.MILLISECONDS.convert(timestampsNs[0], TimeUnit.NANOSECONDS));
            }

            // Quantize and store the value samples in I16 format
            for (int dim = 0; dim < values.length; dim++) {
                float[] dimValues = values[dim];
                quantizedSamples.clear();
                for (int i = 0; i < nrOfSamples; i++) {
                    // * 1000 to maintain 3 decimals
                    float clamped = Math.min(Math.max(dimValues[i], -20), 20);
                    quantizedSamples.add((short) Math.round(clamped * 1000));
                }
                // The sample buffer is reused, so a new list is stored
                if (series.isSetI16Measurements() &&
                        series.getI16Measurements().size() >= dim + 1) {
                    series.getI16Measurements().get(dim).addAll(quantizedSamples);
                } else {
                    series.addToI16Measurements(new ArrayList<>(quantizedSamples));
                }
            }

            // One int offset per sample, shared by all axes: with a base of 1000 ms, a sample at
            // 1250000000 ns (1250 ms) gets offset 250.
            for (int i = 0; i < nrOfSamples; i++) {
                series.addToBaseOffsets((int) (TimeUnit.MILLISECONDS.convert(timestampsNs[i], TimeUnit.NANOSECONDS) - series.getBaseTimestamp()));
            }
        }
        saveTripIfDue();
    }

    /**
     * @return The number of waypoints recorded.
     */
    public int getWaypointCount() {
        return waypointCount;
    }

    @VisibleForTesting
    void startSensors() {
        // Accuracy monitoring and location requests only run when the flavor enables triggered
        // trips; activity and sensor streams always start.
        if (configuration.isTriggeredTripsAvailable()) {
            accuracyMonitor.start();
            locationManager.requestLocation();
        }
        activityRecorder.open();
        sensorStreamController.start();
    }

    private void stopSensors() {
        if (configuration.isTriggeredTripsAvailable()) {
            accuracyMonitor.stop();
            locationManager.cancelLocationRequests();
        }
        activityRecorder.close();
        sensorStreamController.stop();
    }

    private void saveTripIfDue() {
        // Returns at once for a provisional trip; otherwise a save is started when none has run
        // yet or when at least 5 minutes have passed.
        if (provisional) {
            // Don't save provisional trips
            return;
        }
        if (lastSaveTime == -1 || System.currentTimeMillis() - lastSaveTime >= SAVE_INTERVAL_MS) {
            // lastSaveTime is updated by the saver thread, not here, so calls made before that
            // thread runs see the old value.
            new Thread(new TripSaver(this)).start();
        }
    }

    /**
     * <p>
     * An estimate of the distance travelled by bicycle on the current trip.
     * An estimate is only made when:
     * <ul>
     * <li>The trip has a bicycle transport mode hint</li>
     * <li>The average time between waypoints is less than 8 seconds, otherwise the last estimate is returned</li>
     * </ul>
     * Only waypoints with a horizontal accuracy of at most 150 are used, and straight lines are drawn
     * between the remaining waypoints.
     * </p>
     *
     * @return Distance estimate in meters, or -1 if not enough accuracy or data.
     */
    public int getBicycleDistance() {
        // The trip field is read here without the lock; estimateBicycleDistance then locks while
        // it computes.
        return estimateBicycleDistance(trip);
    }

    public int estimateBicycleDistance(Trip trip) {
        synchronized (this) {
            if (trip == null) {
                return -1;
            }

            // Only trips hinted as bicycle get an estimate; all others, and a null trip, give -1.
            if (!trip.isSetTransportModeHint() || trip.getTransportModeHint() != TransportMode.BICYCLE) {
                return -1;
            }

            boolean hasFewGaps = false;
            List<Waypoint> waypoints = trip.getWaypoints();
            // Needs at least two waypoints. Timestamps 0, 5000 and 12000 give 12000 ms over 2
            // gaps, an average of 6000 ms, which is under 8000, so a new estimate is made.
            if (waypoints != null && !waypoints.isEmpty() && waypoints.size() != 1) {
                final long MAX_AVG_GAP_TIME_MS = 8000;
                int totalGapTimeMs = 0;
                for (int i = 0; i < waypoints.size() - 1; i++) {
                    totalGapTimeMs += waypoints.get(i + 1).getTimestamp() - waypoints.get(i).getTimestamp();
                }
                double avgGapTimeMs = totalGapTimeMs / (double) (waypoints.size() - 1);
                hasFewGaps = avgGapTimeMs < MAX_AVG_GAP_TIME_MS;
            }

            if (!hasFewGaps) {
                // Returns the previous estimate, or -1 if none has been made since the trip
                // started.
                return cachedBicycleDistance;
            }
            List<Waypoint> filteredWaypoints = trip.getWaypoints();
            final int ACCURACY_THRESHOLD = 150;
            List<Waypoint> accurateWaypoints = new ArrayList<>();
            // Keeps waypoints only when both the location and its horizontal accuracy are set and
            // the accuracy is at most 150.
            for (Waypoint curWaypoint : filteredWaypoints) {
                if (!curWaypoint.isSetLocation()) {
                    continue;
                }
                if (!curWaypoint.getLocation().isSetHorizontalAccuracy()) {
                    continue;
                }
                if (!(curWaypoint.getLocation().getHorizontalAccuracy() <= ACCURACY_THRESHOLD)) {
                    continue;
                }
                accurateWaypoints.add(curWaypoint);
            }

            filteredWaypoints = removeSpikes(accurateWaypoints);
            filteredWaypoints = thinWaypoints(filteredWaypoints);
            // thinWaypoints returns an empty list for fewer than two points, so too little data
            // gives -1.
            if (filteredWaypoints.isEmpty()) {
                return -1;
            }

            // Sums straight segments between consecutive kept points, then truncates to whole
            // meters and caches the result.
            double estimatedDistanceMeters = 0;
            for (int j = 0; j < filteredWaypoints.size(); j++) {
                int nextIndex = j + 1;
                if (nextIndex >= filteredWaypoints.size()) {
                    continue;
                }

                estimatedDistanceMeters += distanceMeters(filteredWaypoints.get(j), filteredWaypoints.get(nextIndex));
            }
            cachedBicycleDistance = (int) estimatedDistanceMeters;
            return cachedBicycleDistance;
        }
    }

    /**
     * A point that is not a spike against earlier points is kept, unless it lies within the first
     * 10 indexes and the step to the next point is a spike; that clears everything kept so far,
     * including this point. A point that is a spike against earlier points is still kept if the
     * step after it is not. Index 0 always counts as a backward spike, so it survives only if its
     * forward step is normal.
     */
    private List<Waypoint> removeSpikes(List<Waypoint> waypoints) {
        final int MINIMUM_WAYPOINTS = 10;
        List<Waypoint> outputList = new ArrayList<>();
        for (int i = 0; i < waypoints.size(); i++) {
            Waypoint curWaypoint = waypoints.get(i);
            if (!isOutlier(waypoints, i, false)) {
                if (i < MINIMUM_WAYPOINTS && isOutlier(waypoints, i, true)) {
                    // Reset bad data
                    outputList.clear();
                } else {
                    outputList.add(curWaypoint);
                }
            } else if (!isOutlier(waypoints, i, true)) {
                outputList.add(curWaypoint);
            }
        }

        return outputList;
    }

    /**
     * Tests one step (index-1 to index looking back, index to index+1 looking forward) against the
     * mean plus 3 standard deviations of speeds in a window of up to 7 neighbours. Window speeds
     * 4, 5 and 6 m/s give a mean of 5 and a deviation of about 0.816, a threshold of about 7.45,
     * so a 10 m/s step counts as an outlier.
     */
    private boolean isOutlier(List<Waypoint> waypoints, int index, boolean considerFutureWaypoints) {
        // Index 0 has no earlier point and the last index has no later one; both count as
        // outliers.
        if (!considerFutureWaypoints && index <= 0) {
            return true;
        }

        if (considerFutureWaypoints && index >= waypoints.size() - 1) {
            return true;
        }

        int startWaypointIndex;
        int endWaypointIndex;
        final int COMPARISON_WAYPOINT_COUNT = 7;
        if (considerFutureWaypoints) {
            startWaypointIndex = Math.min(index + 1, waypoints.size() - 1);
            endWaypointIndex = Math.min(index + COMPARISON_WAYPOINT_COUNT, waypoints.size() - 1);
        } else {
            startWaypointIndex = Math.max(index - COMPARISON_WAYPOINT_COUNT, 0);
            endWaypointIndex = Math.max(index - 1, 0);
        }
        List<Waypoint> nearbyWaypoints = waypoints.subList(startWaypointIndex, endWaypointIndex + 1);
        // A window of fewer than two points gives no speeds, so it also counts as an outlier.
        if (nearbyWaypoints.size() < 2) {
            return true;
        }

        double speedStdDev = speedStdDev(nearbyWaypoints);
        List<Double> nearbySpeeds = new ArrayList<>();
        for (int j = 0; j < nearbyWaypoints.size(); j++) {
            if (j + 1 >= nearbyWaypoints.size()) {
                continue;
            }
            Waypoint curWaypointToCompare = nearbyWaypoints.get(j);
            Waypoint nextWaypointToCompare = nearbyWaypoints.get(j + 1);
            // Window speeds use whole seconds and skip pairs less than a second apart, while the
            // tested step below uses fractional seconds.
            long timeDiffInSecs = (nextWaypointToCompare.getTimestamp() - curWaypointToCompare.getTimestamp()) / 1000;
            if (timeDiffInSecs == 0) {
                continue;
            }
            nearbySpeeds.add(distanceMeters(curWaypointToCompare, nextWaypointToCompare) / timeDiffInSecs);
        }
        double averageSpeed = mean(nearbySpeeds);

        Waypoint lastWaypoint, curWaypoint;
        if (considerFutureWaypoints) {
            lastWaypoint = waypoints.get(index);
            curWaypoint = waypoints.get(index + 1);
        } else {
            lastWaypoint = waypoints.get(index - 1);
            curWaypoint = waypoints.get(index);
        }
        double deltaTimeSecs = (curWaypoint.getTimestamp() - lastWaypoint.getTimestamp()) / 1000d;
        return (distanceMeters(lastWaypoint, curWaypoint) / deltaTimeSecs) > (averageSpeed + (speedStdDev * 3));
    }

    /**
     * The first two points are always kept. A later point is kept only if it moved farther from
     * the point before it in the input list than gap × max(speed deviation of kept points, 5) ×
     * 0.5. With a deviation of 5 or less, a 4 s gap needs more than 10 m.
     */
    private List<Waypoint> thinWaypoints(List<Waypoint> waypoints) {
        List<Waypoint> thinnedWaypoints = new ArrayList<>();
        if (waypoints.isEmpty() || waypoints.size() == 1) {
            return thinnedWaypoints;
        }
        for (int i = 0; i < waypoints.size(); i++) {
            Waypoint curWaypoint = waypoints.get(i);
            if (i == 0 || i == 1) {
                thinnedWaypoints.add(curWaypoint);
                continue;
            }
            Waypoint lastWaypoint = waypoints.get(i - 1);
            // The long division truncates to whole seconds, so a gap under one second allows 0 m
            // and any movement keeps the point.
            double timeDiffInSecs = (curWaypoint.getTimestamp() - lastWaypoint.getTimestamp()) / 1000L;
            double allowableDistance = timeDiffInSecs * (Math.max(speedStdDev(thinnedWaypoints), 5) * 0.5);
            if (distanceMeters(lastWaypoint, curWaypoint) > allowableDistance) {
                thinnedWaypoints.add(curWaypoint);
            }
        }

        return thinnedWaypoints;
    }

    // Uses 'naive' algorithm, may produce catastrophic cancellation
    private double speedStdDev(List<Waypoint> waypoints) {
        // Speeds come from consecutive pairs, skipping pairs less than a whole second apart; the
        // result is sqrt(|E[x²] − E[x]²|), where abs guards against a slightly negative difference
        // from rounding.
        List<Double> speeds = new ArrayList<>();
        for (int i = 0; i < waypoints.size(); i++) {
            if ((i + 1) >= waypoints.size()) {
                continue;
            }
            Waypoint lastWaypoint = waypoints.get(i);
            Waypoint curWaypoint = waypoints.get(i + 1);
            long timeDiffInSecs = (curWaypoint.getTimestamp() - lastWaypoint.getTimestamp()) / 1000L;
            if (timeDiffInSecs == 0) {
                continue;
            }
            speeds.add(distanceMeters(lastWaypoint, curWaypoint) / timeDiffInSecs);
        }

        double meanOfSquares = mean(squares(speeds));
        double squareOfMeans = Math.pow(mean(speeds), 2);

        return Math.sqrt(Math.abs(meanOfSquares - squareOfMeans));
    }

    private static double mean(List<Double> values) {
        // An empty list gives 0, so a window with no usable speeds has an average speed and
        // deviation of 0.
        if (values.isEmpty()) {
            return 0;
        }

        double total = 0;
        for (double d : values) {
            total += d;
        }
        return total / values.size();
    }

    private static List<Double> squares(List<Double> X) {
        List<Double> squares = new ArrayList<>();
        for (double x : X) {
            squares.add(Math.pow(x, 2));
        }
        return squares;
    }

    /**
     * Vincenty's inverse formula on an ellipsoid. Stored coordinates are divided by 100000 to get
     * degrees, then lambda is refined up to 20 times. Identical points give 0.
     */
    private double distanceMeters(Waypoint fromWaypoint, Waypoint toWaypoint) {
        final double LAT_SCALE_FACTOR = 100000d;
        final double LAT_FROM = fromWaypoint.getLocation().getLatitude() / LAT_SCALE_FACTOR;
        final double LON_FROM = fromWaypoint.getLocation().getLongitude() / LAT_SCALE_FACTOR;
        final double LAT_TO = toWaypoint.getLocation().getLatitude() / LAT_SCALE_FACTOR;
        final double LON_TO = toWaypoint.getLocation().getLongitude() / LAT_SCALE_FACTOR;

        final double TO_RADIANS = (Math.PI / 180.0);
        // Ellipsoid polar radius, flattening, and 1 minus flattening, which turns latitudes into
        // reduced latitudes below.
        final double POLAR_RADIUS_METERS = 6356752.3142;
        final double FLATTENING = 0.0033528106718309896;
        final double RHO_VALUE = 0.996647189328169;
        // (a^2 - b^2) / b^2 of the ellipsoid
        final double SECOND_ECCENTRICITY_SQUARED = 0.006739496756586903;

        final double LINEAR_DISTANCE_METERS;
        double coefficientSine;
        double sigma = 0;
        double deltaSigma = 0;
        double a = 0;

        double sinSigma;
        double cosSigma;
        double cos2SM;
        double cosSqAlpha;

        double temp;

        double deltaLon = (LON_TO * TO_RADIANS) - (LON_FROM * TO_RADIANS);

        // Reduced latitude u = atan((1 − f) · tan φ) for each endpoint.
        double u1 = Math.atan(RHO_VALUE * Math.tan((LAT_FROM * TO_RADIANS)));
        double u2 = Math.atan(RHO_VALUE * Math.tan((LAT_TO * TO_RADIANS)));

        double cU1 = Math.cos(u1);
        double cU2 = Math.cos(u2);
        double sU1 = Math.sin(u1);
        double sU2 = Math.sin(u2);
        double cU1cU2 = cU1 * cU2;
        double sU1sU2 = sU1 * sU2;

        double sinLambda;
        double cosLambda;

        double lambda = deltaLon;

        double lambdaPrev;
        int iterCount = 20;
        do {
            cosLambda = Math.cos(lambda);
            sinLambda = Math.sin(lambda);

            temp = (cU2 * sinLambda);
            temp = temp * temp;
            double temp2 = (cU1 * sU2) - (sU1 * cU2 * cosLambda);
            temp += temp2 * temp2;

            sinSigma = Math.sqrt(temp);
            cosSigma = sU1sU2 + (cU1cU2 * cosLambda);

            sigma = Math.atan2(sinSigma, cosSigma);

            // sinSigma is 0 for coincident or antipodal points; the guard avoids dividing by zero.
            if (sinSigma == 0) {
                coefficientSine = 0.0;
            } else {
                coefficientSine = (cU1cU2 * sinLambda / sinSigma);
            }

            cosSqAlpha = 1.0 - coefficientSine * coefficientSine;

            // cosSqAlpha is 0 for a line along the equator, so cos2SM is set to 0 instead of
            // dividing by zero.
            if (cosSqAlpha == 0) {
                cos2SM = 0.0;
            } else {
                cos2SM = cosSigma - (2.0 * (sU1sU2 / cosSqAlpha));
            }

            double uSquared = cosSqAlpha * SECOND_ECCENTRICITY_SQUARED;
            // Series coefficients A and B of the formula, both derived from u² = cos²α · e'².
            a = 1 + uSquared / 16384 * (4096 + uSquared * (-768 + uSquared * (320 - 175 * uSquared)));
            double b = uSquared / 1024 * (256 + uSquared * (-128 + uSquared * (74 - 47 * uSquared)));
            double c = FLATTENING / 16 * cosSqAlpha * (4 + FLATTENING * (4 - 3 * cosSqAlpha));

            deltaSigma = b * sinSigma * (cos2SM + b / 4 * (cosSigma * (-1 + 2 * cos2SM * cos2SM) - (b / 6 * cos2SM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SM * cos2SM))));
            lambdaPrev = lambda;
            // The new longitude difference on the auxiliary sphere; the loop repeats until it
            // stops changing.
            lambda = deltaLon + (1 - c) * FLATTENING * coefficientSine * (sigma + c * sinSigma * (cos2SM + c * cosSigma * (-1 + 2 * cos2SM * cos2SM)));
            double delta_diff = (lambda - lambdaPrev) / lambda;

            // Stops when the relative change falls below 1e-12; otherwise the values from the 20th
            // pass are used.
            if ((Math.abs(delta_diff)) < 1.0e-12) break;
        } while (--iterCount > 0);

        // s = b · A · (σ − Δσ), cast to float, so the result carries only float precision.
        LINEAR_DISTANCE_METERS = (float) (POLAR_RADIUS_METERS * a * (sigma - deltaSigma));
        return LINEAR_DISTANCE_METERS;
    }

    @VisibleForTesting
    void log(String msg, Object... args) {
        // Messages carry the trip id prefix only for a confirmed open trip; provisional trips have
        // no id yet.
        if (!provisional && trip != null) {
            logger.debug("[" + trip.getTripId() + "] " + msg, args);
        } else {
            logger.debug(msg, args);
        }
    }
}
