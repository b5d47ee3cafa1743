/*
 * Logs whether the API accepted a registration ID; it neither retries nor changes stored state,
 * and it reaches the logger through the task's outer registrar.
 */
package com.dortelor.sdk.modules.gcm;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

import java.io.IOException;

final class RegistrationCallback implements Callback {
    final GcmRegistrar.RegistrationTask task;

    RegistrationCallback(GcmRegistrar.RegistrationTask task) {
        this.task = task;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        task.registrar.logger.warn(e, "Error sending registration ID to API");
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            task.registrar.logger.debug("Successfully sent registration ID to API");
        } else {
            task.registrar.logger.warn("Error sending registration ID to API: %d %s", response.code(), response.message());
        }
        // Closed on both branches since neither branch reads the body; onFailure has no response
        // to close.
        response.body().close();
    }
}
