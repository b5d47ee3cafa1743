/*
 * Adapts SimpleDateFormat to offsets written with a colon. format inserts ':' before the last two
 * output characters, turning "+0100" into "+01:00". parse removes the third-last character of any
 * input longer than three characters before parsing.
 */
package com.dortelor.sdk.util;

import android.support.annotation.NonNull;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class TimeZoneColonDateFormat extends SimpleDateFormat {
    TimeZoneColonDateFormat(String pattern, Locale locale) {
        super(pattern, locale);
    }

    public final StringBuffer format(@NonNull Date date, @NonNull StringBuffer toAppendTo, @NonNull FieldPosition pos) {
        StringBuffer stringBuffer = super.format(date, toAppendTo, pos);
        return stringBuffer.insert(stringBuffer.length() - 2, ":");
    }

    public final Date parse(@NonNull String text, @NonNull ParsePosition pos) {
        if (text.length() > 3) {
            text = text.substring(0, text.length() - 3) + text.substring(text.length() - 2);
        }
        return super.parse(text, pos);
    }
}
