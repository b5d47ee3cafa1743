/*
 * Wraps a value for Optional. Every accessor returns the wrapped reference, and both or()
 * overloads ignore their fallback.
 */
package com.dortelor.sdk.util;

import android.support.annotation.Nullable;

final class Present<T> extends Optional<T> {
    private static final long serialVersionUID = 0;
    private final T reference;

    Present(T reference) {
        this.reference = reference;
    }

    public final boolean isPresent() {
        return true;
    }

    public final boolean isAbsent() {
        return false;
    }

    public final T get() {
        return this.reference;
    }

    public final T or(T defaultValue) {
        return this.reference;
    }

    public final Optional<T> or(Optional<? extends T> second) {
        return this;
    }

    public final T orNull() {
        return this.reference;
    }

    /**
     * Equal only to another Present whose wrapped value is equal, and never equal to Absent.
     */
    public final boolean equals(@Nullable Object object) {
        if (object instanceof Present) {
            return this.reference.equals(((Present) object).reference);
        }
        return false;
    }

    public final int hashCode() {
        // Offsets the wrapped value's hash by the same constant that Absent returns as its own
        // hash.
        return this.reference.hashCode() + 1502476572;
    }

    public final String toString() {
        return "Optional.of(" + this.reference + ")";
    }
}
