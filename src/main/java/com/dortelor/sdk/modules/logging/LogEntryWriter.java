/*
 * Appends comma-separated lines of long values to a file named after the writer, but only while
 * the LoggingConfig reports logging as enabled. Each call opens the file, writes one line and
 * closes it, so no stream is held between calls.
 */
package com.dortelor.sdk.modules.logging;

import android.content.Context;

import com.dortelor.sdk.modules.configuration.LoggingConfig;
import com.dortelor.sdk.util.IoUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends entries to the file "name.log" in the app's files directory while logging is enabled.
 * Each entry is one line: the current time in milliseconds, then the logged values, separated by
 * commas.
 */
public final class LogEntryWriter {
    private final LoggingConfig loggingConfig;
    private final File file;

    public LogEntryWriter(Context context, LoggingConfig loggingConfig, String name) {
        this.loggingConfig = loggingConfig;
        // The file is only named here; the first append that succeeds creates it.
        this.file = new File(context.getFilesDir(), name + ".log");
    }

    public final void log(long... values) {
        if (!loggingConfig.isLoggingEnabled()) {
            return;
        }
        // With the values 3 and 7 logged at time 1000, the line is "1000,3,7"; with no values it
        // is just "1000".
        StringBuilder line = new StringBuilder().append(System.currentTimeMillis());
        for (long value : values) {
            line.append(',').append(value);
        }
        FileWriter writer = null;
        try {
            // The true argument opens the file in append mode, so earlier entries are kept.
            writer = new FileWriter(file, true);
            writer.write(line.append('\n').toString());
        } catch (IOException e) {
            // An entry that can't be written is dropped; the next call tries again.
        } finally {
            // This runs on success and failure alike; writer is still null here if the FileWriter
            // couldn't be opened.
            IoUtils.closeQuietly(writer);
        }
    }
}
