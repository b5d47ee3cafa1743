/*
 * Declares the SDK's logging calls at info, warn, debug, verbose and error level. Each level has a
 * plain-message form and a formatted form, and warn and error also have forms that take a
 * Throwable. LoggerFactory hands out the implementations, which are AndroidLogger instances.
 */
package com.dortelor.sdk.modules.logging;

/**
 * A named logger. The forms taking {@code args} format the message with them; the others write
 * the message as it is.
 */
public interface Logger {

    void info(String message);

    void info(String format, Object... args);

    void warn(String message);

    void warn(String format, Object... args);

    void warn(Throwable throwable, String message);

    void warn(Throwable throwable, String message, Object... args);

    void debug(String message);

    void debug(String format, Object... args);

    void debugFormat(String format, Object... args);

    void verbose(String message);

    void verbose(String format, Object... args);

    /**
     * Logs at debug level, like {@link #debug(String, Object...)}.
     */
    void log(String format, Object... args);

    void error(String message);

    void error(String format, Object... args);

    void error(Throwable throwable, String message);

    void error(Throwable throwable, String format, Object... args);
}
