/*
 * Static helpers for date arithmetic, parsing and formatting with Locale.US patterns. The
 * Calendar-based helpers work in the default time zone. parseDate and formatDate build a new
 * SimpleDateFormat on each call. The ISO helpers share one formatter, so they are the only ones
 * whose concurrent use must be serialized by callers.
 */
package com.dortelor.sdk.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * ISO_FORMAT is shared, and SimpleDateFormat is not thread-safe. Concurrent parseIso and formatIso
 * calls need outside synchronization.
 */
public final class DateTimeUtils {
    private static final SimpleDateFormat ISO_FORMAT = new TimeZoneColonDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    public static Date addDays(@NonNull Date date, int days) {
        // Locale.US picks the calendar system; the time zone is still the default one.
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(date);
        // A negative count moves back, and months and years roll over.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date plusFiveMinutes(Date time, int i) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(time);
        // 300000 ms is five minutes.
        calendar.add(Calendar.MILLISECOND, 300000);
        return calendar.getTime();
    }

    @Nullable
    public static Date parseDate(String date, String format) {
        try {
            // Text that doesn't match gives null. An invalid pattern throws
            // IllegalArgumentException instead.
            return new SimpleDateFormat(format, Locale.US).parse(date);
        } catch (ParseException ignored) { }
        return null;
    }

    public static String formatDate(long millis, String format) {
        // A new formatter per call means callers share no formatter state. The text is in the
        // default time zone.
        return new SimpleDateFormat(format, Locale.US).format(new Date(millis));
    }

    public static String formatDate(Date date, String format) {
        // Goes through the millisecond value, so a null date throws NullPointerException.
        return formatDate(date.getTime(), format);
    }

    @Nullable
    public static Date parseIso(String dateStr) {
        try {
            // Expects yyyy-MM-ddTHH:mm:ss.SSS followed by a +hh:mm offset. A mismatch gives null.
            return ISO_FORMAT.parse(dateStr);
        } catch (ParseException ignored) { }
        return null;
    }

    public static String formatIso(long millis) {
        // Formats in the default time zone.
        return ISO_FORMAT.format(millis);
    }

    public static String formatIso(Date date) {
        // Same result as the long overload, for the instant the Date holds.
        return ISO_FORMAT.format(date.getTime());
    }

    public static Date now() {
        return new Date();
    }

    public static Date startOfToday() {
        // Starts from the current instant and then clears the time fields, so the date part is
        // today's in the default zone.
        Calendar calendar = Calendar.getInstance(Locale.US);
        // The result is local midnight in the default zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static boolean isInFuture(Date date) {
        // Compares with the clock at the moment of the call. A date equal to now to the
        // millisecond counts as not in the future.
        return date.after(new Date());
    }
}
