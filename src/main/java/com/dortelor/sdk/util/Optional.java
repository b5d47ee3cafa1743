/*
 * Holds either a value or nothing. absent() and fromNullable(null) return the shared Absent
 * singleton, while of() and fromNullable with a non-null value wrap it in Present. Callers work
 * only through the abstract methods, so code need not know which subclass it holds.
 */
package com.dortelor.sdk.util;

import android.support.annotation.Nullable;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {
    private static final long serialVersionUID = 0;

    public abstract boolean equals(@Nullable Object obj);

    public abstract T get();

    public abstract int hashCode();

    public abstract boolean isAbsent();

    public abstract boolean isPresent();

    public abstract Optional<T> or(Optional<? extends T> optional);

    public abstract T or(T t);

    @Nullable
    public abstract T orNull();

    public abstract String toString();

    public static <T> Optional<T> absent() {
        return Absent.instance();
    }

    public static <T> Optional<T> of(T reference) {
        return new Present(reference);
    }

    public static <T> Optional<T> fromNullable(@Nullable T nullableReference) {
        return nullableReference == null ? absent() : new Present(nullableReference);
    }

    Optional() {
    }
}
