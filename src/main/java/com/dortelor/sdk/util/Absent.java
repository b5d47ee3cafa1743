/*
 * Represents the empty Optional as one shared instance. instance() hands out ABSENT cast to any
 * element type, and every accessor reports emptiness, so get() throws while both or() overloads
 * and orNull() fall back to the given default or null.
 */
package com.dortelor.sdk.util;

import android.support.annotation.Nullable;

final class Absent<T> extends Optional<T> {
    static final Absent<Object> ABSENT = new Absent();
    private static final long serialVersionUID = 0L;

    static <T> Optional<T> instance() {
        return (Optional<T>) ABSENT;
    }

    private Absent() {
    }

    public final boolean isPresent() {
        return false;
    }

    public final boolean isAbsent() {
        return true;
    }

    public final T get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    public final T or(T defaultValue) {
        return defaultValue;
    }

    public final Optional<T> or(Optional<? extends T> secondChoice) {
        return (Optional) secondChoice;
    }

    @Nullable
    public final T orNull() {
        return null;
    }

    public final boolean equals(@Nullable Object object) {
        return object == this;
    }

    public final int hashCode() {
        return 1502476572;
    }

    public final String toString() {
        return "Optional.absent()";
    }

    /**
     * Deserialization returns the shared ABSENT, which keeps the single instance that equals
     * depends on, since equals compares by identity.
     */
    private Object readResolve() {
        return ABSENT;
    }
}
