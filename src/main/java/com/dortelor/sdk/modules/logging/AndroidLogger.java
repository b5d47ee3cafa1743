/*
 * Routes every Logger overload into the private write with a priority chosen per method family,
 * and debug, debugFormat and log all share DEBUG. write checks isLoggable, formats, appends a
 * stack trace when a throwable is given, and prints under the fixed tag. Subclasses change the
 * filtering by overriding the package-private isLoggable.
 */
package com.dortelor.sdk.modules.logging;

import android.support.annotation.Nullable;
import android.util.Log;

/**
 * Logger that writes every message to {@link Log} under its tag. A message is formatted only when
 * arguments are given, so one without arguments is written as it is, '%' signs included.
 */
public class AndroidLogger implements Logger {
    private final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public final void info(String message) {
        write(Log.INFO, null, message);
    }

    @Override
    public final void info(String format, Object... args) {
        write(Log.INFO, null, format, args);
    }

    @Override
    public final void warn(String message) {
        write(Log.WARN, null, message);
    }

    @Override
    public final void warn(String format, Object... args) {
        write(Log.WARN, null, format, args);
    }

    /**
     * The throwable overloads without args still reach write with an empty args array, so their
     * message is not formatted either.
     */
    @Override
    public final void warn(Throwable throwable, String message) {
        write(Log.WARN, throwable, message);
    }

    @Override
    public final void warn(Throwable throwable, String message, Object... args) {
        write(Log.WARN, throwable, message, args);
    }

    @Override
    public final void debug(String message) {
        write(Log.DEBUG, null, message);
    }

    @Override
    public final void debug(String format, Object... args) {
        write(Log.DEBUG, null, format, args);
    }

    @Override
    public final void debugFormat(String format, Object... args) {
        write(Log.DEBUG, null, format, args);
    }

    @Override
    public final void verbose(String message) {
        write(Log.VERBOSE, null, message);
    }

    @Override
    public final void verbose(String format, Object... args) {
        write(Log.VERBOSE, null, format, args);
    }

    @Override
    public final void log(String format, Object... args) {
        write(Log.DEBUG, null, format, args);
    }

    @Override
    public final void error(String message) {
        write(Log.ERROR, null, message);
    }

    @Override
    public final void error(String format, Object... args) {
        write(Log.ERROR, null, format, args);
    }

    @Override
    public final void error(Throwable throwable, String message) {
        write(Log.ERROR, throwable, message);
    }

    @Override
    public final void error(Throwable throwable, String format, Object... args) {
        write(Log.ERROR, throwable, format, args);
    }

    /**
     * Whether messages of the given {@link Log} priority are written. Always true here; the
     * loggers of {@link LoggerFactory} ask their LoggingConfig instead.
     */
    boolean isLoggable(int priority) {
        return true;
    }

    /**
     * The check comes first, so a filtered message costs no formatting or stack-trace work.
     */
    private void write(int priority, @Nullable Throwable throwable, String format, Object... args) {
        if (!isLoggable(priority)) {
            return;
        }
        // For example, info("retry %d", 2) writes "retry 2", while info("100%") has no args and is
        // written unchanged instead of failing in String.format. A bad specifier with args still
        // throws IllegalFormatException to the caller.
        String message = args.length == 0 ? format : String.format(format, args);
        if (throwable != null) {
            // The trace follows the message on new lines inside the same println call, so both
            // form one log entry.
            message += '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, message);
    }
}
