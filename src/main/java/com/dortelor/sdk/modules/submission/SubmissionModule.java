/*
 * Wires the submission pipeline together and hands its parts to the SDK framework. The constructor
 * builds objects in dependency order: a disk quota and payload store over a "payloads" directory
 * in the app's files dir, then one serializer shared by store, config, evaluator, submitter and
 * consumer, then the evaluator that the submitter uses. The framework receives the module and
 * consumer as start/stop receivers, a 30-minute alarm for PayloadSubmissionService, and the
 * detection-id manager as a housekeeping job. While detection runs, Wi-Fi turning on also starts
 * that service.
 */
package com.dortelor.sdk.modules.submission;

import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.modules.configuration.FlavorConfig;
import com.dortelor.sdk.modules.devicestate.DeviceStateCallback;
import com.dortelor.sdk.modules.devicestate.DeviceStateMonitor;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.housekeeping.AlarmRequest;
import com.dortelor.sdk.modules.housekeeping.BandwidthQuota;
import com.dortelor.sdk.modules.housekeeping.HousekeepingTask;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.logging.LoggerFactory;
import com.dortelor.sdk.modules.api.PayloadUploader;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class SubmissionModule extends SdkModule implements StartStoppable {
    /**
     * 30 minutes converts to 1,800,000 ms, the interval passed to the service alarm.
     */
    private static final long submissionIntervalMs = TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES); // 30 min
    /**
     * Kept in a field so that the very same instance is given to addCallback and removeCallback.
     */
    private final DeviceStateCallback wifiListener = new WifiOnListener(this, "SubmissionModule");
    private final DeviceStateMonitor deviceStateMonitor;
    public final DetectionIdManager detectionIdManager;
    public final PayloadSerializer serializer;
    public final DiskQuota payloadQuota;
    public final PayloadStore payloadStore;
    public final PayloadSubmitter submitter;
    public final DetectionSubmitter detectionSubmitter;
    /**
     * Package-visible, together with context, so WifiOnListener can log and start the service.
     */
    final Logger log;
    final Context context;
    private final PayloadConsumer consumer;

    public SubmissionModule(Context context, LoggerFactory loggerFactory,
                            FlavorConfig flavorConfig, BandwidthQuota bandwidthQuota,
                            PayloadUploader payloadUploader, PermissionChecker permissionChecker,
                            DeviceStateMonitor deviceStateMonitor,
                            AuthInfoStore authInfoStore, DetectionSubmitter detectionSubmitter) {
        this.context = context;
        this.deviceStateMonitor = deviceStateMonitor;
        this.detectionSubmitter = detectionSubmitter;
        // Store and quota receive the same directory object.
        File file = new File(this.context.getFilesDir(), "payloads");
        this.payloadQuota = new DiskQuota(file, loggerFactory.createLogger("DiskQuota"));
        this.log = loggerFactory.createLogger("SubmissionModule");
        this.detectionIdManager = new DetectionIdManager(context, loggerFactory.createLogger("DetectionIdManager"));
        // Must be built before store, config, evaluator, submitter and consumer, since all of them
        // receive it.
        this.serializer = new PayloadSerializer(loggerFactory.createLogger("ThriftUtil"), authInfoStore, detectionIdManager);
        this.payloadStore = new PayloadStore(context, loggerFactory.createLogger("PayloadStore"), this.serializer, file, this.payloadQuota);
        SubmissionEvaluationConfig submissionEvaluationConfig = new SubmissionEvaluationConfig(loggerFactory.createLogger("SubmissionEvaluationConfig"), flavorConfig, permissionChecker, this.serializer);
        SubmissionEvaluator submissionEvaluator = new SubmissionEvaluator(submissionEvaluationConfig, this.payloadStore, this.serializer);
        // A single-thread executor runs tasks handed to the submitter one at a time, in submission
        // order.
        this.submitter = new PayloadSubmitter(loggerFactory.createLogger("PayloadSubmitter"), submissionEvaluator, this.payloadStore, bandwidthQuota, payloadUploader, this.serializer,
                Executors.newSingleThreadExecutor());
        this.consumer = new PayloadConsumer(loggerFactory.createLogger("PayloadConsumer"), this.submitter, this.detectionIdManager, flavorConfig, this.serializer, detectionSubmitter);
    }

    @Override
    public final List<StartStoppable> getReceivers() {
        // Returning the module itself lets the framework's start and stop calls reach
        // startDetection and stopDetection.
        return Arrays.asList(this, this.consumer);
    }

    @Override
    public final List<AlarmRequest> getWorkers() {
        AlarmRequest alarmRequest = AlarmRequest.ofService(context, PayloadSubmissionService.class, submissionIntervalMs, 0);
        // The label is set after creation and names the alarm after its service.
        alarmRequest.label = "PayloadSubmissionService";
        return Collections.singletonList(alarmRequest);
    }

    @Override
    public final List<HousekeepingTask> getJobs() {
        return Collections.singletonList(this.detectionIdManager);
    }

    @Override
    public final void startDetection() {
        // Registration lasts only while detection runs; stopDetection removes the same listener
        // instance.
        this.deviceStateMonitor.addCallback(DeviceStateMonitor.Type.WIFI_ON, this.wifiListener);
    }

    @Override
    public final void stopDetection() {
        this.deviceStateMonitor.removeCallback(DeviceStateMonitor.Type.WIFI_ON, this.wifiListener);
    }

    @Override
    public final List<String> getPermissions() {
        return Arrays.asList("android.permission.WAKE_LOCK", "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Override
    public final boolean isCritical() {
        return true;
    }
}
