/*
 * Builds every SDK module once in the constructor and wires them to shared collaborators created
 * up front: one logger factory, one auth store, one detection submitter and one trip listener
 * broadcaster. The order of construction follows dependencies. Housekeeping supplies the executor,
 * alarm scheduler, clock and bandwidth quota. Network supplies the clients for gcm, authentication
 * and submission. Submission supplies the payload store, detection id manager and serializer that
 * later modules read. A constructor call can't move above the module whose field it reads.
 * getModules hands out the 17 built modules, leaving out sdkConfig and appContext.
 */
package com.dortelor.sdk;

import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.modules.authentication.AuthModule;
import com.dortelor.sdk.modules.activity.ActivityModule;
import com.dortelor.sdk.modules.api.NetworkModule;
import com.dortelor.sdk.modules.config.SdkConfig;
import com.dortelor.sdk.modules.config.SdkConfigHolder;
import com.dortelor.sdk.modules.configuration.ConfigurationModule;
import com.dortelor.sdk.modules.configuration.FlavorConfig;
import com.dortelor.sdk.modules.configuration.LoggingConfig;
import com.dortelor.sdk.modules.foreground.ForegroundStateProvider;
import com.dortelor.sdk.modules.deviceinfo.DeviceInfoProvider;
import com.dortelor.sdk.modules.devicestate.DeviceStateModule;
import com.dortelor.sdk.modules.gcm.GcmModule;
import com.dortelor.sdk.modules.housekeeping.HousekeepingModule;
import com.dortelor.sdk.modules.location.LocationModule;
import com.dortelor.sdk.modules.logging.LoggerFactory;
import com.dortelor.sdk.modules.logging.LoggingModule;
import com.dortelor.sdk.modules.movingstatedetection.MovingStateDetectionModule;
import com.dortelor.sdk.modules.offthegrid.OffTheGridModule;
import com.dortelor.sdk.modules.sensorstream.SensorStreamModule;
import com.dortelor.sdk.modules.sleepdetection.SleepDetectionModule;
import com.dortelor.sdk.modules.submission.DetectionSubmitter;
import com.dortelor.sdk.modules.submission.SubmissionModule;
import com.dortelor.sdk.modules.trip.TripListenerBroadcaster;
import com.dortelor.sdk.modules.trip.TripModule;

import java.util.Arrays;
import java.util.List;

public final class SdkModules {
    public final LoggingModule logging;
    public final AuthModule authentication;
    public final ConfigurationModule configuration;
    public final DeviceInfoProvider deviceInfo;
    public final DeviceStateModule deviceState;
    public final SubmissionModule submission;
    public final ForegroundStateProvider foreground;
    public final ActivityModule activityDetection;
    public final LocationModule location;
    public final GcmModule gcm;
    public final OffTheGridModule offTheGrid;
    public final NetworkModule network;
    public final SensorStreamModule sensorStream;
    public final SleepDetectionModule sleepDetection;
    public final TripModule trip;
    public final MovingStateDetectionModule movingState;
    public final HousekeepingModule housekeeping;
    public final SdkConfigHolder sdkConfig;
    public final Context appContext;

    SdkModules(Context context, SdkConfig config) {
        // Only this field holds the application context; the modules below get the context exactly
        // as it was passed in.
        appContext = context.getApplicationContext();
        final FlavorConfig flavorConfig = new FlavorConfig(context);
        final LoggingConfig loggingConfig = new LoggingConfig(context);
        // One factory and one logging config are shared by nearly every module, so their loggers
        // all follow the same settings.
        LoggerFactory loggerFactory = new LoggerFactory(context, loggingConfig);
        // This one store is shared by network, authentication, submission and offTheGrid, so they
        // all see the same auth state.
        AuthInfoStore authenticationStore = new AuthInfoStore(
                context,
                loggerFactory.createLogger("AuthenticationStore"));
        // The same submitter instance goes to sleepDetection, submission, offTheGrid, movingState
        // and trip.
        DetectionSubmitter detectionSubmitter = new DetectionSubmitter();
        // Shared by offTheGrid, activityDetection, location, movingState and trip, so each
        // receives the same trip listener set.
        TripListenerBroadcaster tripListeners = new TripListenerBroadcaster();

        // Wraps the caller's config; only gcm and authentication receive it.
        sdkConfig = new SdkConfigHolder(config);

        // It needs nothing but the context and the submitter, so it can be built first.
        sleepDetection = new SleepDetectionModule(context, detectionSubmitter);
        foreground = new ForegroundStateProvider(context, loggerFactory, loggingConfig);
        // Takes foreground, so foreground must already exist.
        housekeeping = new HousekeepingModule(
                context,
                loggerFactory,
                loggingConfig,
                foreground);

        // Must come before logging, which takes its monitor.
        deviceState = new DeviceStateModule(context, loggerFactory);

        // Built before network, which takes it as a constructor argument.
        deviceInfo = new DeviceInfoProvider(context, loggerFactory, flavorConfig);

        logging = new LoggingModule(
                context,
                loggerFactory,
                deviceState.monitor);

        // Needs housekeeping's bandwidth quota and deviceInfo; its device, auth and payload
        // clients are read by the modules built after it.
        network = new NetworkModule(
                context,
                loggerFactory,
                authenticationStore,
                housekeeping.bandwidthQuota,
                deviceInfo
        );

        // Runs work on housekeeping's executor and uses network's device client.
        gcm = new GcmModule(
                context,
                loggerFactory,
                sdkConfig,
                housekeeping.executor,
                network.deviceClient
        );

        // Needs both network clients and housekeeping's alarm scheduler, along with the shared
        // auth store.
        authentication = new AuthModule(
                context,
                loggerFactory,
                authenticationStore,
                sdkConfig,
                network.deviceClient,
                network.authClient,
                housekeeping.alarmScheduler
        );

        // Must come before configuration, offTheGrid, movingState and trip, which read its
        // payloadStore, detectionIdManager or serializer.
        submission = new SubmissionModule(
                context,
                loggerFactory,
                flavorConfig,
                housekeeping.bandwidthQuota,
                network.payloadClient,
                deviceState.stateReader,
                deviceState.monitor,
                authenticationStore,
                detectionSubmitter
        );

        // Placed after submission because it takes submission.payloadStore.
        configuration = new ConfigurationModule(
                context,
                flavorConfig,
                loggingConfig,
                loggerFactory,
                network.deviceClient,
                submission.payloadStore
        );

        offTheGrid = new OffTheGridModule(
                context,
                loggerFactory,
                deviceState.stateReader,
                deviceState.monitor,
                submission.detectionIdManager,
                authenticationStore,
                detectionSubmitter,
                tripListeners
        );

        // Built before trip, which takes its detector.
        activityDetection = new ActivityModule(
                context,
                loggerFactory,
                deviceState.stateReader,
                tripListeners
        );

        // Built before movingState and trip, which both take location.manager.
        location = new LocationModule(
                context,
                loggerFactory,
                flavorConfig,
                deviceState.stateReader,
                housekeeping.executor,
                tripListeners
        );

        // Its controller is shared by movingState and trip.
        sensorStream = new SensorStreamModule(
                context,
                flavorConfig);

        // Built after location and sensorStream, and before trip, which takes its accuracyMonitor.
        movingState = new MovingStateDetectionModule(
                context,
                loggerFactory,
                sensorStream.controller,
                housekeeping.alarmScheduler,
                deviceState.stateReader,
                foreground,
                location.manager,
                submission.detectionIdManager,
                housekeeping.clock,
                detectionSubmitter,
                tripListeners);

        // Built last because it reads fields from deviceState, submission, movingState, location,
        // activityDetection and sensorStream.
        trip = new TripModule(
                context,
                loggerFactory,
                deviceState.stateReader,
                foreground,
                submission.detectionIdManager,
                flavorConfig,
                movingState.accuracyMonitor,
                location.manager,
                activityDetection.detector,
                sensorStream.controller,
                submission.serializer,
                detectionSubmitter,
                tripListeners
        );

    }

    public final List<SdkModule> getModules() {
        // Arrays.asList returns a new fixed-size list on each call, so add and remove throw. The
        // order here differs from the order of construction.
        return Arrays.asList(
                foreground,
                location,
                activityDetection,
                authentication,
                configuration,
                deviceInfo,
                submission,
                housekeeping,
                gcm,
                network,
                deviceState,
                sensorStream,
                sleepDetection,
                trip,
                movingState,
                logging,
                offTheGrid
        );
    }
}
