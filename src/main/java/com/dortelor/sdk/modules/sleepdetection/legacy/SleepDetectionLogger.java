/*
 * Formats sleep-detection lines and sends them at info level to a Logger. Events are prefixed with
 * the current ISO time, init lines with INIT, and input lines with INPUT plus the caller's
 * timestamp.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.logging.NoOpLogger;
import com.dortelor.sdk.util.DateTimeUtils;
import com.dortelor.sdk.util.StringUtils;

import java.util.Arrays;

final class SleepDetectionLogger {
    private Logger logger = new NoOpLogger();

    public SleepDetectionLogger() {
    }

    public final void logEvent(String s) {
        String formattedEvent = DateTimeUtils.formatIso(System.currentTimeMillis()) + " " + s;
        this.logger.info(formattedEvent);
    }

    public final void logInit(String description, String data) {
        String output = "INIT " + description + " " + data;
        this.logger.info(output);
    }

    /**
     * A null or empty values array gives an empty tail and one value is used as is. Several values
     * are comma-joined, so ("1","2") gives "INPUT <iso> desc 1,2".
     */
    public final void logInput(long timestampMillis, String description, String... values) {
        String s = "";
        if (values != null && values.length != 0) {
            if (values.length == 1) {
                s = values[0];
            } else {
                s = StringUtils.join(Arrays.asList(values), ",");
            }
        }

        String output = "INPUT " + DateTimeUtils.formatIso(timestampMillis) + " " + description + " " + s;
        this.logger.info(output);
    }
}
