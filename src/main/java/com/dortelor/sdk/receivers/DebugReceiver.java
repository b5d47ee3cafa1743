/*
 * Sends a debug command, named by the intent's "action" string extra, to one SDK module. The
 * commands switch the flavor, start or stop the sensor stream, copy stored payloads and the
 * payload database to external storage, start payload submission, log a status summary, simulate
 * moving or stationary state, or change the logging setting. Each branch looks up the SDK
 * singleton for the given context itself, so no state is kept between broadcasts. A missing action
 * is logged as an error and ignored; an unrecognised one is only logged at debug level.
 */
package com.dortelor.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.configuration.Flavor;
import com.dortelor.sdk.modules.submission.PayloadSubmissionService;
import com.dortelor.sdk.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Handles debug actions passed in the "action" extra of the received intent.
 */
public class DebugReceiver extends BroadcastReceiver {

    private static final String TAG = DebugReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        if (action == null) {
            Log.e(TAG, "No action specified");
            return;
        }
        switch (action) {
            case "flavor":
                String flavorName = intent.getStringExtra("flavor");
                // Only a name that fromApiString maps to a Flavor is saved, and saveFlavor
                // receives the raw string rather than the Flavor value.
                Flavor flavor = Flavor.fromApiString(flavorName);
                if (flavor == null) {
                    Log.e(TAG, "Flavor " + flavorName + " not recognized");
                    break;
                }
                Log.d(TAG, "Updating flavor to " + flavorName);
                Sdk.getInstance(context).modules().configuration.flavorConfig.saveFlavor(flavorName);
                break;

            case "start_sensors":
                Sdk.getInstance(context).modules().sensorStream.controller.start();
                break;

            case "stop_sensors":
                Sdk.getInstance(context).modules().sensorStream.controller.stop();
                break;

            case "copy_payloads":
                // Payloads are read from a "payloads" folder under the app's private files
                // directory and copied to "copied_payloads" at the root of external storage.
                File payloadDir = new File(context.getFilesDir(), "payloads");
                File copyDir = new File(Environment.getExternalStorageDirectory(),
                        "copied_payloads");

                // Removes plain files left from an earlier copy and leaves subfolders in place.
                // listFiles returns null when the folder does not exist yet, so the first run
                // skips this loop.
                File[] existingFiles = copyDir.listFiles();
                if (existingFiles != null) {
                    for (File f : existingFiles) {
                        if (f.isFile()) {
                            f.delete();
                        }
                    }
                }
                // mkdir creates only the last folder and returns false if it already exists. Its
                // result is not checked, so a folder that cannot be created shows up as per-file
                // errors in the copy loop below.
                copyDir.mkdir();

                File[] payloadFiles = payloadDir.listFiles();
                if (payloadFiles != null) {
                    // Each file is copied on its own: an IOException is logged for that file and
                    // the loop moves on to the next.
                    for (File f : payloadFiles) {
                        try {
                            File to = new File(copyDir, f.getName());
                            FileUtils.copyFile(f, to);
                        } catch (IOException e) {
                            Log.e(TAG, "error copying file " + f.getAbsolutePath(), e);
                        }
                    }
                }

                // The logged count is the number of files listed, not the number copied without
                // error, and it is zero when the source folder is absent.
                Log.d(TAG, "Copied " + ((payloadFiles == null) ? 0 : payloadFiles.length) + " files to " + copyDir.getAbsolutePath());

                try {
                    File dbCopy = new File(copyDir, "database.sqlite");
                    // The SQLite database named "payloads" is copied as database.sqlite into the
                    // same folder as the payload files.
                    FileUtils.copyFile(context.getDatabasePath("payloads"), dbCopy);
                    Log.d(TAG, "Copied " + ((payloadFiles == null) ? 0 : payloadFiles.length) + " files to " + dbCopy.getAbsolutePath());
                } catch (IOException e) {
                    Log.e(TAG, "error copying db file", e);
                    break;
                }
                break;

            case "submit":
                Intent submitIntent = new Intent(context, PayloadSubmissionService.class);
                context.startService(submitIntent);
                break;

            case "status":
                // Each status line is formatted separately, then all are joined under a "Dortelor
                // SDK" header into a single log message.
                String version = String.format("-> version: %s (%d)\n", "3.4.0", 135);
                String logging = String.format("-> logging: %s\n", Sdk.getInstance(context).modules().configuration.loggingConfig.isLoggingEnabled());
                String killswitch = String.format("-> killswitch: %s\n", Sdk.getInstance(context).modules().configuration.killSwitch.isActive());
                String currentFlavor = String.format("-> flavor: %s", Sdk.getInstance(context).modules().configuration.flavorConfig.getFlavor());
                Log.e(TAG, "Dortelor SDK\n" + version + logging + killswitch + currentFlavor);
                break;

            case "moving":
                // Calls the moving-state detector's callbacks directly, as if movement or
                // stillness had been detected.
                Sdk.getInstance(context).modules().movingState.detector.onMovementDetected();
                break;

            case "stationary":
                Sdk.getInstance(context).modules().movingState.detector.onStationaryDetected();
                break;

            case "logging":
                // The "status" extra is passed unchanged to loggingConfig.setAction, which decides
                // how the value is interpreted.
                String status = intent.getStringExtra("status");
                if (status == null) {
                    Log.e(TAG, "Status not found");
                } else {
                    Sdk.getInstance(context).modules().configuration.loggingConfig.setAction(status);
                }
                break;

            default:
                Log.d(TAG, "Unknown action: " + action);
        }
    }
}
