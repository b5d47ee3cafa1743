/*
 * Persists bandwidth use per network type in the "bandwidth-quota" preferences, one string per
 * type made of "yyyy-MM-dd,bytes" pairs joined by ";". Every read parses that string into a
 * day-to-bytes map and drops days 30 or more days before today, so totals cover a rolling window.
 * addUsage loads the map, adds to today's bucket, prunes and writes the whole string back.
 * resetUsage clears the entire preferences file, wiping every network type at once.
 */
package com.dortelor.sdk.modules.housekeeping;

import android.content.Context;

import com.dortelor.sdk.modules.housekeeping.BandwidthQuota.NetworkType;
import com.dortelor.sdk.util.DateTimeUtils;
import com.dortelor.sdk.util.Preferences;
import com.dortelor.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores usage information on bandwidth quota.
 */
final class QuotaStore {

    private final Preferences preferences;
    private final Context context;

    QuotaStore(Context context) {
        this.context = context;
        this.preferences = new Preferences(context, "bandwidth-quota");
    }

    /**
     * Sums the pruned map, so a missing or empty entry gives 0.
     */
    public long getTotalUsage(NetworkType networkType) {
        Map<Date, Long> usage = loadUsage(networkType);
        long totalBytes = 0;
        for (long bytes : usage.values()) {
            totalBytes += bytes;
        }
        return totalBytes;
    }

    public void addUsage(long bytes, NetworkType networkType) {
        Map<Date, Long> usage = loadUsage(networkType);
        // Usage is bucketed by start of day, so all transfers on one day land on the same key; 100
        // bytes and then 50 bytes give a single entry of 150.
        Date today = DateTimeUtils.startOfToday();
        Long usedToday = usage.get(today);
        usage.put(today, (usedToday == null ? 0L : usedToday) + bytes);

        // Prune old dates and save usage
        Map<Date, Long> pruned = pruneOldUsage(usage);
        List<String> lines = new ArrayList<>();
        for (Date date : pruned.keySet()) {
            String dateStr = DateTimeUtils.formatDate(date, "yyyy-MM-dd");
            String line = dateStr + "," + pruned.get(date);
            lines.add(line);
        }
        // The key is the enum name, e.g. "MOBILE", which matches the key loadUsage reads.
        preferences.putString(networkType.name(), StringUtils.join(lines, ";"));
    }

    /**
     * Loads historical usage information for the given network type.
     *
     * @return a mapping from day to usage in bytes
     */
    private Map<Date, Long> loadUsage(NetworkType networkType) {
        Map<Date, Long> usage = new HashMap<>();
        String rawData = preferences.getString(networkType.name(), null);
        if (rawData != null) {
            // The usage is stored as "yyyy-MM-dd,bytes" pairs separated by ";"
            String[] pairs = rawData.split(";");
            for (String pair : pairs) {
                // Splitting on "," gives the date and then the bytes. The byte count is parsed
                // before the date is checked, and a pair whose date comes back null is skipped.
                String[] data = pair.split(",");
                Date date = DateTimeUtils.parseDate(data[0], "yyyy-MM-dd");
                long bytes = Long.parseLong(data[1]);
                if (date != null) {
                    usage.put(date, bytes);
                }
            }
        }
        return pruneOldUsage(usage);
    }

    private Map<Date, Long> pruneOldUsage(Map<Date, Long> usage) {
        // Prune dates which are older than 30 days
        Map<Date, Long> pruned = new HashMap<>();
        for (Date date : usage.keySet()) {
            // A day is kept while that day plus 30 is after the start of today. On any given day,
            // today and the previous 29 days stay, and the day exactly 30 days back is dropped.
            if (DateTimeUtils.addDays(date, 30).after(DateTimeUtils.startOfToday())) {
                pruned.put(date, usage.get(date));
            }
        }
        return pruned;
    }

    final void resetUsage() {
        this.preferences.clear();
    }
}
