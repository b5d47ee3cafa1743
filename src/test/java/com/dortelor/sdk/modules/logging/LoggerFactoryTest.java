/*
 * Checks when loggers made by LoggerFactory write to the Android log, which is read through
 * Robolectric's ShadowLog by tag. A normal logger consults the LoggingConfig on every call, so
 * turning the config on also affects a logger created earlier, while a forced logger writes
 * regardless of the config.
 */
package com.dortelor.sdk.modules.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.dortelor.sdk.modules.configuration.LoggingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerFactoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loggersFollowTheLoggingConfigAtEachCall() {
        LoggingConfig config = new LoggingConfig(app);
        Logger logger = new LoggerFactory(app, config).createLogger("Gated");

        // With a fresh LoggingConfig, logging is off, so neither the debug line nor the error line
        // appears.
        logger.debug("while off %d", 1);
        logger.error("while off");
        assertTrue(ShadowLog.getLogsForTag("Gated").isEmpty());

        // The config is changed after the logger was created, and the next call sees the change.
        config.setAction("on");
        logger.debug("while on %d", 2);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Gated");
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        // The %d is formatted with its argument, which gives "while on 2".
        assertEquals("while on 2", logs.get(0).msg);
    }

    @Test
    public void forcedLoggerLogsWhileLoggingIsOff() {
        Logger logger = new LoggerFactory(app, new LoggingConfig(app)).createLogger("Forced", true);

        // The % in a message with no arguments is written as it stands, so no formatting step
        // trips over it.
        logger.info("100% written as it is");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Forced");
        assertEquals(1, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("100% written as it is", logs.get(0).msg);
    }
}
