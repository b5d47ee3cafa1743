/*
 * Runs when a delayed retry is due, starting a new RegistrationTask with the next attempt count on
 * the registrar's executor.
 */
package com.dortelor.sdk.modules.gcm;

final class RetryRegistration implements Runnable {
    final GcmRegistrar.RegistrationTask task;
    final int delayMillis;

    RetryRegistration(GcmRegistrar.RegistrationTask task, int delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        // A new task is built because an AsyncTask instance can only be executed once.
        task.registrar.new RegistrationTask(task.gcmClient, delayMillis, task.attempt + 1)
                .executeOnExecutor(task.registrar.executor);
    }
}
