/*
 * Runs a token refresh on a wake-lock intent service: doWork reads the retry count from the intent
 * and passes it to the TokenRefresher of the shared Sdk instance.
 */
package com.dortelor.sdk.modules.authentication;

import android.content.Intent;

import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.housekeeping.WakeLockIntentService;

public class RefreshTokenService extends WakeLockIntentService {

    @Override
    public final void doWork(Intent intent) {
        // A missing retry-count extra counts as 0.
        int retryCount = intent.getIntExtra("com.dortelor.EXTRA_RETRY_COUNT", 0);
        Sdk.getInstance(this).modules().authentication.tokenRefresher.refresh(retryCount);
    }

    public RefreshTokenService() {
        super("RefreshTokenService");
    }
}
