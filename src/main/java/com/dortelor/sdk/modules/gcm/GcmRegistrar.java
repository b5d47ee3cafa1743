/*
 * Obtains a GCM registration ID and reports it to the API, reusing a stored ID while the app
 * version code is unchanged. runTask checks for a sender ID and the receive permission, then looks
 * up the stored ID; if it is absent or stale, runTask starts a RegistrationTask on the injected
 * executor. A failed registration posts a RetryRegistration to the handler, which starts a new
 * task with a doubled delay and a higher attempt count.
 */
package com.dortelor.sdk.modules.gcm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dortelor.sdk.modules.api.DeviceClient;
import com.dortelor.sdk.modules.api.request.PushTokenRequest;
import com.dortelor.sdk.modules.config.SdkConfigHolder;
import com.dortelor.sdk.modules.housekeeping.HousekeepingTask;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.Preferences;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * GCM initializer to get registration ID.
 */
final class GcmRegistrar implements HousekeepingTask {
    /**
     * Attempts 0 through 6 are retried and attempt 7 is the last, so registration is tried at most
     * eight times.
     */
    private static final int MAX_ATTEMPTS = 6;

    private final Context context;
    private final Preferences preferences;
    private final SdkConfigHolder config;
    private final DeviceClient apiClient;
    /**
     * Package-visible so RetryRegistration and RegistrationCallback can reach them through a
     * task's registrar.
     */
    final ExecutorService executor;
    final Logger logger;
    private final Handler handler;

    GcmRegistrar(
            Context context, Logger logger, SdkConfigHolder config, ExecutorService executor,
            DeviceClient apiClient) {
        this.context = context;
        this.logger = logger;
        this.config = config;
        this.executor = executor;
        this.apiClient = apiClient;
        this.preferences = new Preferences(context, "gcm");
        // A Handler built with no arguments posts to the Looper of the thread that constructs the
        // registrar, so retries are posted there.
        this.handler = new Handler();
    }

    @Override
    public final void runTask() {
        // Without a sender ID or the receive permission, runTask returns before touching storage
        // or GCM.
        if (!config.getConfig().getGcmSenderId().isPresent()) {
            logger.info("No GCM sender ID in SDK config, cannot initialize GCM");
            return;
        }
        boolean hasPermission =
                context.checkCallingOrSelfPermission("com.google.android.c2dm.permission.RECEIVE") ==
                        PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            logger.info("No GCM permissions granted, cannot initialize GCM");
            return;
        }

        logger.debug("Initializing GCM");
        GoogleCloudMessaging gcmClient = GoogleCloudMessaging.getInstance(context);

        // Grab a registration ID from storage
        String regId = preferences.getString("reg_id", null);
        Optional<String> regIdOpt;

        // No registration ID is present
        if (regId == null) {
            regIdOpt = Optional.absent();
        }

        // The registration ID is stored for a different app version
        else if (preferences.getInt("app_version", -1) != getAppVersion()) {
            // Reached when the stored version code differs, for example 41 stored and 42
            // installed, so the old ID is discarded and registration runs again.
            regIdOpt = Optional.absent();
        }

        // There's a registration ID present
        else {
            regIdOpt = Optional.of(regId);
        }

        // The regId was not absent (i.e. stored and matching the app version)
        if (regIdOpt.isPresent()) {
            logger.info("Registration ID present, not registering (%s)", regIdOpt.get());
        }

        // The regId was absent, register and store it async
        else {
            logger.debug("Registration ID not present, starting registration");
            // A fresh task with attempt 0 and no backoff; the work runs on the injected executor
            // rather than AsyncTask's default.
            new RegistrationTask(gcmClient).executeOnExecutor(executor);
        }
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private int getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error(e, "Couldn't find packageInfo of our own package");
            // Rethrown unchecked, so missing package info aborts runTask or register instead of
            // returning a version.
            throw new RuntimeException(e);
        }
    }

    final class RegistrationTask extends AsyncTask<Void, Void, Void> {
        // Outer registrar, used by the callback and retry runnables
        final GcmRegistrar registrar = GcmRegistrar.this;
        final GoogleCloudMessaging gcmClient;
        private final int backoffMillis;
        /**
         * Counts retries: 0 for the first task, incremented by RetryRegistration each time.
         */
        final int attempt;

        /**
         * Used when starting a task
         */
        public RegistrationTask(GoogleCloudMessaging gcmClient) {
            this.gcmClient = gcmClient;
            this.backoffMillis = 0;
            this.attempt = 0;

        }

        /**
         * Used to retry after a given amount of time (e.g. after exponential backoff)
         */
        public RegistrationTask(GoogleCloudMessaging gcmClient, int backoffMillis, int attempt) {
            this.gcmClient = gcmClient;
            this.backoffMillis = backoffMillis;
            this.attempt = attempt;
        }

        @Override
        protected final Void doInBackground(Void... params) {
            return register();
        }

        private Void register() {
            try {
                // Relies on runTask having checked that the sender ID is present before the task
                // started.
                String registrationId = gcmClient.register(config.getConfig().getGcmSenderId().get());
                logger.debug("Registration ID obtained: " + registrationId);

                // Send the registration ID to the API
                PushTokenRequest req = new PushTokenRequest();
                req.deviceToken = registrationId;
                // The send is async, so the ID and version below are saved whether or not the API
                // accepts it; RegistrationCallback only logs the outcome.
                apiClient.requestNotificationCredentialsAsync(req, new RegistrationCallback(this));

                // Storing the version code with the ID lets the next runTask reuse the ID until
                // the app is updated.
                preferences.putInt("app_version", getAppVersion());
                preferences.putString("reg_id", registrationId);
            } catch (IOException e) {
                if (attempt > MAX_ATTEMPTS) {
                    logger.error(e, "Error during GCM registration, reached max attempts");
                } else {
                    // Doubling trace: attempt 0 has backoff 0, so 1,000 becomes a 2,000 ms delay;
                    // attempt 1 gets 4,000 ms, up to 128,000 ms before attempt 7.
                    int delayMillis = backoffMillis == 0 ? 1000 : backoffMillis;
                    int newDelay = delayMillis * 2;
                    logger.warn(
                            "Error during GCM registration, retrying in %d s", newDelay / 1000);
                    // Retry after the delay
                    handler.postDelayed(new RetryRegistration(this, newDelay), newDelay);
                }
            }

            return null;
        }
    }
}
