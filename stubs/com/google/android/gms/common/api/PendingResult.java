// Stands in for Google Play services: a result handed to its callback later.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a result that is already known and hands it to the callback on the main looper, as Play
 * services does once its answer arrives.
 */
public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
