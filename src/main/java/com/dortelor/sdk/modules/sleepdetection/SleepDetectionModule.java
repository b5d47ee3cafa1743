/*
 * Builds the SleepDetector from the context and detection submitter and exposes it both as a
 * public field and as the module's single Schedulable task. It declares the wake lock, Wi-Fi state
 * and external storage permissions and marks itself as not critical.
 */
package com.dortelor.sdk.modules.sleepdetection;

import android.Manifest;
import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.housekeeping.Schedulable;
import com.dortelor.sdk.modules.submission.DetectionSubmitter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * {@link com.dortelor.sdk.modules.SdkModule} that provides access to the {@link SleepDetector}.
 */
public final class SleepDetectionModule extends SdkModule {
    public final SleepDetector detector;

    public SleepDetectionModule(Context context, DetectionSubmitter submissionManager) {
        detector = new SleepDetector(context, submissionManager);
    }

    @Override
    public final List<Schedulable> getTasks() {
        return Collections.<Schedulable>singletonList(detector);
    }

    @Override
    public final List<String> getPermissions() {
        return Arrays.asList(Manifest.permission.WAKE_LOCK, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public final boolean isCritical() {
        return false;
    }
}
