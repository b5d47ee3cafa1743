/*
 * Long-running service that owns the lifecycle of the SDK modules. Critical modules start on every
 * start command and run until the service is destroyed. The other modules are started by
 * startNonPersistentModules, triggered by autoStart, a local start broadcast or the off-the-grid
 * listener, and stopped by the stop and cooldown receivers. Those helpers share this service's
 * modules and logger fields and use housekeeping.active to know whether the non-persistent set is
 * running. onCreate registers the helpers and onDestroy removes them, and both skip this when the
 * kill switch was active at creation.
 */
package com.dortelor.sdk.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.SdkModules;
import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.config.SdkConfig;
import com.dortelor.sdk.modules.deviceinfo.DeviceInfoService;
import com.dortelor.sdk.modules.housekeeping.AlarmRequest;
import com.dortelor.sdk.modules.housekeeping.HousekeepingTask;
import com.dortelor.sdk.modules.housekeeping.Schedulable;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.offthegrid.OffTheGridListener;
import com.dortelor.sdk.util.DateTimeUtils;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.PermissionChecker;

import java.util.Date;
import java.util.List;

public class ContextService extends Service {
    /**
     * Field initializers run before onCreate, so the SDK singleton is obtained with the service
     * itself as context. The receivers and listener created below each keep a reference to this
     * instance.
     */
    final SdkModules modules = Sdk.getInstance(this).modules();
    final Logger logger = modules.logging.loggerFactory.createLogger("ContextService");

    private final BroadcastReceiver startReceiver = new ContextStartReceiver(this);
    private final BroadcastReceiver stopReceiver = new ContextStopReceiver(this);
    private final BroadcastReceiver cooldownReceiver = new CooldownExpiredReceiver(this);

    private final OffTheGridListener autoStartListener = new AutoStartListener(this);

    /**
     * Set only in onCreate. It makes onStartCommand and onDestroy skip all their work, which keeps
     * registration and unregistration paired.
     */
    private boolean killSwitchActive = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, ContextService.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.debug("onCreate");

        if (modules.configuration.killSwitch.isActive()) {
            logger.warn("Kill switch is active: ContextService will now stop");
            killSwitchActive = true;
            stopSelf();
        } else {
            LocalBroadcastManager.getInstance(this).registerReceiver(startReceiver,
                    new IntentFilter("com.dortelor.sdk.ACTION_SDK_START"));
            LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver,
                    new IntentFilter("com.dortelor.sdk.ACTION_SDK_STOP"));
            LocalBroadcastManager.getInstance(this).registerReceiver(cooldownReceiver,
                    new IntentFilter("com.dortelor.ACTION_COOLDOWN_EXPIRED"));
            modules.offTheGrid.monitor.addListener(autoStartListener);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (killSwitchActive) {
            // onCreate stopped the service already: nothing is started.
            return START_NOT_STICKY;
        }
        logger.debug("Starting persistent modules");

        // Critical modules are started on every start command, so each repeated startService call
        // starts them again.
        for (SdkModule module : modules.getModules()) {
            if (module.isCritical()) {
                startModule(module);
            }
        }

        // With no recent foreground heartbeat, the span from the last heartbeat to now is
        // dispatched to the off-the-grid monitor with code 13. If no heartbeat was ever recorded,
        // nothing is dispatched.
        if (!modules.foreground.hasRecentHeartbeat()) {
            Optional<Date> lastOutTime = modules.foreground.getLastHeartbeat();

            if (lastOutTime.isPresent()) {
                logger.debug("Dispatching OTG because SDK was out since " +
                        DateTimeUtils.formatIso(lastOutTime.get()));

                long now = System.currentTimeMillis();
                modules.offTheGrid.monitor.dispatchRange(
                        lastOutTime.get().getTime(), now, (byte) 13);
            }
        }

        // autoStart decides whether the non-persistent modules start together with the critical
        // ones; otherwise they wait for a start broadcast or an off-the-grid callback.
        if (modules.sdkConfig.getConfig().isAutoStart()) {
            startNonPersistentModules();
        } else {
            logger.debug("Not starting non-persistent modules: autoStart=false");
        }

        // Refresh device info once when the stored version differs from this SDK version
        SharedPreferences sharedPref = getBaseContext().getSharedPreferences("upgrade-check",
                Context.MODE_PRIVATE);
        String storedVersion = sharedPref.getString("app_version", "");
        // When nothing is stored, the default value differs from the version string, so a first
        // run also counts as an upgrade.
        boolean upgraded = !storedVersion.equals("3.4.0");

        if (upgraded) {
            // The new version is saved before the device-info service starts, so that service is
            // started once per version change.
            sharedPref.edit().putString("app_version", "3.4.0").apply();
        }

        if (upgraded) {
            // Update device info
            Intent deviceInfoIntent = new Intent(getBaseContext(), DeviceInfoService.class);
            getBaseContext().startService(deviceInfoIntent);
        }

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and onStartCommand again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.debug("onDestroy");

        // Mirrors onCreate: the receivers and the listener were registered only when the kill
        // switch was off.
        if (!killSwitchActive) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(startReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cooldownReceiver);
            modules.offTheGrid.monitor.removeListener(autoStartListener);

            // Every module is stopped, critical or not, and then all scheduled alarms are
            // cancelled and the housekeeping service manager is stopped.
            for (SdkModule module : modules.getModules()) {
                stopModule(module);
            }

            modules.housekeeping.alarmScheduler.cancelAll();
            modules.housekeeping.serviceManager.stop();
        }
    }

    final void startNonPersistentModules() {
        List<Byte> offTheGridReasons = modules.offTheGrid.monitor.getOffTheGridDetections();
        // Starts only when no off-the-grid detection is pending or the only pending one has value
        // 7. For example, detections [7] start the modules, while [13] or [7, 13] do not.
        boolean shouldStart = offTheGridReasons.isEmpty() ||
                (offTheGridReasons.size() == 1 && offTheGridReasons.get(0).byteValue() == 7);
        if (shouldStart) {
            logger.debug("Starting non-persistent modules");

            for (SdkModule module : modules.getModules()) {
                if (!module.isCritical()) {
                    startModule(module);
                }
            }

            // Marks the non-persistent set as running; the stop and cooldown receivers check this
            // flag before stopping anything.
            modules.housekeeping.active = true;

            // Clears the location-off mark that an explicit stop or an expired cooldown sets.
            modules.offTheGrid.monitor.clearLocationOff();

            SdkConfig config = modules.sdkConfig.getConfig();

            // Foreground mode needs the startForegrounded setting, a monitor that does not report
            // off-the-grid, and a non-null notification in the config.
            if (config.isStartForegrounded() && !modules.offTheGrid.monitor.isOffTheGrid()) {
                if (config.foregroundNotification == null) {
                    logger.error("startForegrounded is enabled, but foregroundNotification is null, cannot start foregrounded");
                } else {
                    startForeground(2123874432, config.foregroundNotification);
                }
            }
        } else {
            logger.debug("Not starting non-persistent modules: we're off the grid");
        }
    }

    private void startModule(SdkModule module) {
        // A new PermissionChecker is built for each module; checkPermissions receives the module's
        // simple class name and its declared permissions.
        PermissionChecker permissionChecker = new PermissionChecker(getBaseContext(),
                modules.logging.loggerFactory.createLogger("PermissionsChecker"));
        permissionChecker.checkPermissions(module.getClass().getSimpleName(),
                module.getPermissions());

        // Tasks are only opened when the flavor is not disabled
        if (!modules.configuration.flavorConfig.isTriggeredTrips()) {
            for (Schedulable task : module.getTasks()) {
                if (task.isOpen()) {
                    task.open();
                }
            }
        }

        // Receivers start detecting, each job runs once right away, and every worker request is
        // scheduled. Jobs have no matching step in stopModule.
        for (StartStoppable receiver : module.getReceivers()) {
            receiver.startDetection();
        }

        for (HousekeepingTask task : module.getJobs()) {
            task.runTask();
        }

        for (AlarmRequest request : module.getWorkers()) {
            modules.housekeeping.alarmScheduler.schedule(request);
        }
    }

    /**
     * Closes every task, stops every receiver and cancels every worker alarm of the module. It is
     * package-private so the stop and cooldown receivers can call it.
     */
    final void stopModule(SdkModule module) {
        for (Schedulable task : module.getTasks()) {
            task.close();
        }

        for (StartStoppable receiver : module.getReceivers()) {
            receiver.stopDetection();
        }

        for (AlarmRequest request : module.getWorkers()) {
            modules.housekeeping.alarmScheduler.cancel(request);
        }
    }

    /**
     * Builds an exact alarm that broadcasts the cooldown-expired action after the given delay,
     * labelled "StopCooldown". CooldownExpiredReceiver is registered for the same action string in
     * onCreate.
     */
    AlarmRequest createCooldownAlarm(long delay) {
        AlarmRequest request = AlarmRequest.ofExactBroadcast(this, "com.dortelor.ACTION_COOLDOWN_EXPIRED", delay, true);
        request.label = "StopCooldown";
        return request;
    }
}
