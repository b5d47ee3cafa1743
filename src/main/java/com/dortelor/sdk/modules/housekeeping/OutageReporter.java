/*
 * Housekeeping job that measures how long it has been since the foreground state provider last
 * recorded a heartbeat, and writes that gap to an "outage" log. runTask does nothing when no
 * heartbeat is present; otherwise the elapsed milliseconds go to the LogEntryWriter.
 */
package com.dortelor.sdk.modules.housekeeping;

import android.content.Context;

import com.dortelor.sdk.modules.configuration.LoggingConfig;
import com.dortelor.sdk.modules.foreground.ForegroundStateProvider;
import com.dortelor.sdk.modules.logging.LogEntryWriter;
import com.dortelor.sdk.util.Optional;

import java.util.Date;

public final class OutageReporter implements HousekeepingTask {

    private final ForegroundStateProvider dataSource;
    private final LogEntryWriter outageLogger;

    public OutageReporter(Context context, LoggingConfig config, ForegroundStateProvider dataSource) {
        this.dataSource = dataSource;
        outageLogger = new LogEntryWriter(context, config, "outage");
    }

    @Override
    public void runTask() {
        Optional<Date> lastForegroundStateTime = dataSource.getLastHeartbeat();
        if (!lastForegroundStateTime.isAbsent())  {
            // For example, a heartbeat at 10:00:00 and a run at 10:05:00 log 300000; a heartbeat
            // later than the current clock would give a negative value.
            long outageMs = System.currentTimeMillis() - lastForegroundStateTime.get().getTime();
            outageLogger.log(outageMs);
        }
    }
}
