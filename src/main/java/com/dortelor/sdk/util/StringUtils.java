/*
 * String helpers for left padding, joining the elements of an Iterable with a separator, and
 * repeating a string with separators between copies.
 */
package com.dortelor.sdk.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Iterator;

public final class StringUtils {

    /**
     * Left-pads with c to size characters, so "7", 2 and '0' give "07". Longer strings are
     * returned unchanged.
     */
    public static String padLeft(@NonNull String str, int size, char c) {
        if (str.length() < size) {
            StringBuilder sb = new StringBuilder(size);
            // Appends (size minus the current length) pad characters before the original text.
            int i = str.length();
            while (i < size) {
                sb.append(c);
                i++;
            }
            sb.append(str);
            str = sb.toString();
        }
        return str;
    }

    @Nullable
    public static String join(@Nullable Iterable<?> iterable, String separator) {
        // A null iterable yields null and an empty one yields the empty string. A single element
        // is returned without any separator.
        if (iterable == null) {
            return null;
        }
        Iterator<?> it = iterable.iterator();
        if (!it.hasNext()) {
            return "";
        }
        String first = it.next().toString();
        if (!it.hasNext()) {
            return first;
        }
        // Each following element is preceded by the separator, so [1, 2, 3] joined with ", " gives
        // "1, 2, 3".
        StringBuilder sb = new StringBuilder(256);
        if (first != null) {
            sb.append(first);
        }
        while (it.hasNext()) {
            sb.append(separator);
            String element = it.next().toString();
            if (element != null) {
                sb.append(element);
            }
        }
        return sb.toString();
    }

    public static String repeatWithSeparator(@NonNull String str, @NonNull String separator, int count) {
        if (count <= 0) return "";
        // Capacity is exact: "ab", "-" and 3 need 3*2 + 1*2 = 8 characters for "ab-ab-ab".
        StringBuilder sb = new StringBuilder(str.length() * count + separator.length() * (count - 1));
        int i = 0;
        while (i < count) {
            sb.append(str);
            if (i < count - 1) sb.append(separator);
            i++;
        }
        return sb.toString();
    }

}
