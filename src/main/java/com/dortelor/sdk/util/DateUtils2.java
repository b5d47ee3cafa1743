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
public final class DateUtils2 {
    private static final SimpleDateFormat ISO_FORMAT = new TimeZoneColonDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    public static Date addDays(@NonNull Date date, int i) {
        Calendar instance = Calendar.getInstance(Locale.US);
        instance.setTime(date);
        // Field 5 is Calendar.DAY_OF_MONTH. A negative i moves back, and months and years roll
        // over.
        instance.add(5, i);
        return instance.getTime();
    }

    public static Date plusFiveMinutes(Date time, int i) {
        Calendar instance = Calendar.getInstance(Locale.US);
        instance.setTime(time);
        // Field 14 is Calendar.MILLISECOND, and 300000 ms is five minutes.
        instance.add(14, 300000);
        return instance.getTime();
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
        return new SimpleDateFormat(format, Locale.US).format(new Date(millis));
    }

    public static String formatDate(Date date, String format) {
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
        return ISO_FORMAT.format(date.getTime());
    }

    public static Date now() {
        return new Date();
    }

    public static Date startOfToday() {
        Calendar instance = Calendar.getInstance(Locale.US);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. The result is local
        // midnight in the default zone.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return instance.getTime();
    }

    public static boolean isInFuture(Date date) {
        return date.after(new Date());
    }
}
