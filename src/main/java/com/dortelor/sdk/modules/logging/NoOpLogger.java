/*
 * Implements every Logger method with an empty body. Any component given this logger runs its
 * normal code path, while all info, warn, debug, verbose, log and error output is discarded,
 * including throwables and format arguments.
 */
package com.dortelor.sdk.modules.logging;

public final class NoOpLogger implements Logger {

    @Override
    public final void info(String message) {}

    @Override
    public final void info(String format, Object... args) {}

    @Override
    public final void warn(String message) {}

    @Override
    public final void warn(String format, Object... args) {}

    @Override
    public final void warn(Throwable throwable, String message) {}

    @Override
    public final void warn(Throwable throwable, String message, Object... args) {}

    @Override
    public final void debug(String message) {}

    @Override
    public final void debug(String format, Object... args) {}

    /**
     * debugFormat and log are empty too, so format strings and varargs passed here are never
     * formatted or inspected.
     */
    @Override
    public final void debugFormat(String format, Object... args) {}

    @Override
    public final void verbose(String message) {}

    @Override
    public final void verbose(String format, Object... args) {}

    @Override
    public final void log(String format, Object... args) {}

    @Override
    public final void error(String message) {}

    @Override
    public final void error(String format, Object... args) {}

    @Override
    public final void error(Throwable throwable, String message) {}

    @Override
    public final void error(Throwable throwable, String format, Object... args) {}

}
