/*
 * Runs one pass over the stored payloads in the background: the WakeLockIntentService base calls
 * doWork with the starting intent, and doWork hands the work to the process-wide Sdk's submitter,
 * which sends what is pending.
 */
package com.dortelor.sdk.modules.submission;

import android.content.Intent;

import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.housekeeping.WakeLockIntentService;

/**
 * Sends the stored payloads. Started by the submission alarm every 30 minutes and when Wi-Fi is
 * turned on.
 */
public class PayloadSubmissionService extends WakeLockIntentService {

    public PayloadSubmissionService() {
        super(PayloadSubmissionService.class.getSimpleName());
    }

    @Override
    public final void doWork(Intent intent) {
        Sdk.getInstance(this).modules().submission.submitter.submitPending();
    }
}
