/*
 * Wraps a previous uncaught-exception handler. It renders the throwable's full stack trace into a
 * string and logs it as an error through a logger made from the SDK's logging module. It then
 * hands the thread and throwable to the wrapped handler.
 */
package com.dortelor.sdk;

import com.dortelor.sdk.modules.logging.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    final Thread.UncaughtExceptionHandler handler;
    final Sdk sdk;
    private Logger logger;

    UncaughtExceptionLogger(Sdk sdk, Thread.UncaughtExceptionHandler handler) {
        this.sdk = sdk;
        this.handler = handler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        this.logger = sdk.mModules.logging.loggerFactory
                .createLogger("UncaughtException", true);
        this.logger.error(sw.toString());
        this.handler.uncaughtException(thread, throwable);
    }
}
