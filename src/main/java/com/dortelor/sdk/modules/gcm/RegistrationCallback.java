package com.dortelor.sdk.modules.gcm;

import ext.okhttp3.ab;
import ext.okhttp3.g;

import java.io.IOException;

/**
 * Only logs the outcome of sending the registration ID. Nothing is retried from here.
 */
final class RegistrationCallback implements g {
    final GcmRegistrar.RegistrationTask task;

    RegistrationCallback(GcmRegistrar.RegistrationTask task) {
        this.task = task;
    }

    @Override
    public final void a(IOException e) {
        task.registrar.logger.warn(e, "Error sending registration ID to API");
    }

    @Override
    public final void a(ab response) {
        if (response.c()) {
            task.registrar.logger.debug("Successfully sent registration ID to API");
        } else {
            task.registrar.logger.warn("Error sending registration ID to API: %d %s", response.b(), response.d());
        }
        // Reached from both branches above.
        response.g().close();
    }
}
