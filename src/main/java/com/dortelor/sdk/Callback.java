/*
 * Async reply carrying a status and a result that may be null.
 */
package com.dortelor.sdk;

import android.support.annotation.Nullable;

public interface Callback<T> {
    enum Status {
        SUCCESS,
        VALIDATION_ERROR,
        OTHER_ERROR
    }

    void onResponse(Status status, @Nullable T result);
}
