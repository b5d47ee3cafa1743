/*
 * Sdk is a lazily created, process-wide entry point that owns the SdkModules graph and exposes the
 * user, timeline, trip and external-event facades built from it. init creates the modules, or
 * reconfigures them on a repeated call, rebuilds the facades and installs an uncaught-exception
 * logger. It then either continues with a stored AuthInfo or starts authentication through a
 * callback. Detection is started and stopped only by local broadcasts. getStatusMessage merges
 * off-the-grid reasons and stored compatibility issues into a mode and a detecting flag. Most
 * accessors read mModules, which is null until init has run, so init must come first.
 */
package com.dortelor.sdk;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dortelor.sdk.modules.api.response.CompatibilityIssue;
import com.dortelor.sdk.modules.api.response.CompatibilityResponse;
import com.dortelor.sdk.modules.authentication.AuthInfo;
import com.dortelor.sdk.modules.config.SdkConfig;
import com.dortelor.sdk.modules.housekeeping.BandwidthQuota;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.service.ContextService;
import com.dortelor.sdk.util.Optional;

import java.util.ArrayList;
import java.util.List;

public class Sdk {
    private static final String VERSION = "3.4.0";
    private static Sdk sInstance;

    private UserApi mUser;
    private TimelineApi mTimeline;
    private TripApi mTrip;
    private ExternalEventsApi mExternalEvents;
    final Context mContext;
    SdkModules mModules;
    AuthenticationListener mListener;
    Logger mLogger;

    private boolean mIsInitialized = false;
    /**
     * Holds -1 until the first init call stores the wall-clock start time; later init calls keep
     * the first value.
     */
    private long sdkStartTime = -1;

    public static Sdk getInstance(Context context) {
        if (sInstance == null) {
            // Stores the application context rather than the caller's, since the singleton
            // outlives any single component.
            sInstance = new Sdk(context.getApplicationContext());
        }
        return sInstance;
    }

    Sdk(Context ctx) {
        mContext = ctx;
    }

    public void setAuthenticationListener(AuthenticationListener l) {
        mListener = l;
    }

    public void removeAuthenticationListener() {
        mListener = null;
    }

    /**
     * Safe to call again: existing modules only get the new config, but the facades are rebuilt
     * and the current default exception handler is wrapped once more.
     */
    public void init(SdkConfig config) {
        if (sdkStartTime == -1) {
            sdkStartTime = System.currentTimeMillis();
        }
        // Runs before the modules are built, so stale storage from the listed databases and
        // preferences is gone before any module opens its own.
        clearOldData();
        if (mModules == null) {
            mModules = new SdkModules(mContext, config);
        } else {
            mModules.sdkConfig.setConfig(config);
        }

        // The facades need parts of mModules, so they are built only after the modules exist.
        mUser = new UserApi(mContext, mModules.authentication.tokenStore, mModules.network.payloadClient,
                mModules.housekeeping.executor, mModules.submission.serializer);
        mTimeline = new TimelineApi(mModules.network.timelineClient);
        mTrip = new TripApi(mModules.trip.tripManager, mModules.configuration.flavorConfig);
        mExternalEvents = new ExternalEventsApi(mContext, mModules.submission.detectionSubmitter);
        mLogger = mModules.logging.loggerFactory.createLogger("Sdk", true);
        mLogger.info("init()");
        mLogger.debug("SDK version: %s (%d)", VERSION, 135);

        mLogger.debug("SDK flavor: %s", mModules.configuration.flavorConfig.getFlavor().toString());

        Thread.UncaughtExceptionHandler defaultExHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionLogger(this, defaultExHandler));

        mUser.resetDisabledApiAccess();

        // A stored AuthInfo skips authentication and goes straight to the configuration update;
        // without one, authentication runs asynchronously through AuthenticatorCallback.
        Optional<AuthInfo> authInfo = mModules.authentication.tokenStore.load();
        if (authInfo.isPresent()) {
            mLogger.verbose("User ID: " + authInfo.get().userId);
            authenticatedInit();
        } else {
            authenticate();
        }
        // Set once init returns, while authentication or the configuration update may still be
        // pending.
        mIsInitialized = true;
    }

    public void startDetections() {
        mLogger.verbose("Sending SDK start broadcast");
        LocalBroadcastManager.getInstance(mContext)
                .sendBroadcast(new Intent("com.dortelor.sdk.ACTION_SDK_START"));
    }

    public void stopDetections() {
        mLogger.verbose("Sending SDK stop broadcast");
        Intent intent = new Intent("com.dortelor.sdk.ACTION_SDK_STOP");
        intent.putExtra("com.dortelor.sdk.EXTRA_EXPLICIT_STOP", true);
        LocalBroadcastManager.getInstance(mContext)
                .sendBroadcast(intent);
    }

    public void scheduleStopDetections(int delaySeconds) {
        mLogger.debug("Sending SDK schedule stop broadcast in %d seconds", delaySeconds);
        Intent intent = new Intent("com.dortelor.sdk.ACTION_SDK_STOP");
        intent.putExtra("com.dortelor.sdk.EXTRA_EXPLICIT_STOP", true);
        // Uses the same stop action as stopDetections, plus a cooldown in milliseconds, e.g. 30
        // seconds gives 30000.
        intent.putExtra("com.dortelor.sdk.EXTRA_COOLDOWN_MILLIS", (long) (delaySeconds * 1000));
        LocalBroadcastManager.getInstance(mContext)
                .sendBroadcast(intent);
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    /**
     * Throws if init has not run yet, because mModules is still null.
     */
    public String getFlavor() {
        return mModules.configuration.flavorConfig.getFlavor().apiString;
    }

    public String getVersion() {
        return VERSION;
    }

    public UserApi user() {
        return mUser;
    }

    @Deprecated
    public TimelineApi timeline() {
        return mTimeline;
    }

    public TripApi trip() {
        return mTrip;
    }

    public ExternalEventsApi externalEvents() {
        return mExternalEvents;
    }

    @Deprecated
    public SdkStatusInfo getSdkStatusInfo() {
        return new SdkStatusInfo(sdkStartTime, mModules.configuration.flavorConfig.getFlavor().apiString, VERSION,
                user().getId().orNull(), user().getAccessToken().orNull(),
                mModules.trip.tripManager.getWaypointCount(), trip().getTripDistance());
    }

    /**
     * Off-the-grid reason codes with no mapped type are dropped. Each stored compatibility issue
     * is added with its description.
     */
    public StatusMessage getStatusMessage() {
        List<SdkIssue> issues = new ArrayList<>();
        for (Byte reason : mModules.offTheGrid.monitor.getOffTheGridDetections()) {
            SdkIssueType issueType = SdkIssueType.fromOffTheGridReason(reason);
            if (issueType != null) {
                issues.add(new SdkIssue(issueType, null));
            }
        }
        CompatibilityResponse compatibility = mModules.configuration.compatibilityStore.load();
        if (compatibility != null) {
            for (CompatibilityIssue issue : compatibility.issues) {
                issues.add(new SdkIssue(issue.type, issue.description));
            }
        }

        // No stored compatibility response gives NOT_INITIALIZED whatever the issues are.
        // Otherwise any issue gives UNSUPPORTED; for example, a stored response with no issues
        // plus off-the-grid reason 6 (AIRPLANE_MODE) is UNSUPPORTED.
        SdkMode mode;
        if (compatibility == null) {
            mode = SdkMode.NOT_INITIALIZED;
        } else if (issues.isEmpty()) {
            mode = SdkMode.SUPPORTED;
        } else {
            mode = SdkMode.UNSUPPORTED;
        }

        // An UNSUPPORTED mode can still report detecting, as long as the device is not off the
        // grid and housekeeping is active.
        boolean isDetecting = !mModules.offTheGrid.monitor.isOffTheGrid() &&
                (mode != SdkMode.NOT_INITIALIZED) && mModules.housekeeping.active;

        Optional<Long> lastSeenTimestampOptional = modules().deviceState.monitor.getWifiDisconnectedAt();
        long lastSeenTimestamp;
        if (lastSeenTimestampOptional.isPresent()) {
            lastSeenTimestamp = lastSeenTimestampOptional.get();
        } else {
            // With no recorded Wi-Fi disconnect, the current time is reported.
            lastSeenTimestamp = System.currentTimeMillis();
        }

        return new StatusMessage(mode, isDetecting, issues, lastSeenTimestamp,
                modules().housekeeping.bandwidthQuota.getUsedBytes(BandwidthQuota.NetworkType.WIFI),
                BandwidthQuota.NetworkType.WIFI.quotaBytes,
                modules().housekeeping.bandwidthQuota.getUsedBytes(BandwidthQuota.NetworkType.MOBILE),
                BandwidthQuota.NetworkType.MOBILE.quotaBytes,
                modules().submission.payloadQuota.getUsed(),
                mModules.submission.payloadQuota.getLimit());

    }

    private void authenticate() {
        mModules.authentication.authenticator.authenticate(new AuthenticatorCallback(this));
    }

    final void authenticatedInit() {
        mModules.configuration.updater.requestUpdate(new ConfigurationListener(this));
    }

    /**
     * The listener hears of success before the kill switch is checked, so it is told even when the
     * service is not started.
     */
    final void attemptSdkStart() {
        if (mListener != null) {
            mListener.onAuthenticationSucceeded();
        }

        if (mModules.configuration.killSwitch.isActive()) {
            mLogger.verbose("Killswitch active, do not initialize SDK");
        } else {
            mContext.startService(ContextService.newIntent(mContext));
        }
    }

    private static final String[] OLD_DATABASES = new String[]{
            "atomqueue",
            "lastAtomCache",
            "patchAtomCache"
    };

    private static final String[] OLD_PREFERENCES = new String[]{
            "SimpleSdkState",
    };

    /**
     * Old databases are deleted under their name plus "_main", and old preferences are emptied
     * rather than deleted.
     */
    private void clearOldData() {
        for (String name : OLD_DATABASES) {
            mContext.deleteDatabase(name + "_main");
        }

        for (String name : OLD_PREFERENCES) {
            mContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    /**
     * Returns null before the first init call.
     */
    public SdkModules modules() {
        return mModules;
    }

}
