/*
 * Starts PayloadSubmissionService each time the device state monitor reports Wi-Fi turned on,
 * using the owning module's logger and context.
 */
package com.dortelor.sdk.modules.submission;

import android.content.Intent;

import com.dortelor.sdk.modules.devicestate.DeviceStateCallback;

final class WifiOnListener extends DeviceStateCallback {
    final SubmissionModule module;

    WifiOnListener(SubmissionModule submissionModule, String tag) {
        super(tag);
        this.module = submissionModule;
    }

    @Override
    public final void onStateChanged() {
        this.module.log.debug("Starting fact submission since Wi-Fi was turned on");
        // Uses an explicit intent with no extras, so each Wi-Fi event is a plain start request.
        this.module.context.startService(new Intent(this.module.context, PayloadSubmissionService.class));
    }
}
