// Stands in for Google Play services: the client that connects an app to its APIs.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * A connection that always succeeds: connect() finishes on the main looper, blockingConnect() at
 * once, and either way the connection callbacks hear onConnected on the main looper. No
 * connection fails here, so failure listeners are taken and never called.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new CopyOnWriteArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Every API is at hand once connected, so the API itself is not kept.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks.add(callbacks);
            return this;
        }

        /**
         * Drops the listener, where Play services keeps it to call when a connection fails.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    /**
     * Completes a pending connect() and tells the callbacks, unless disconnect() came first.
     */
    private final Runnable deliverConnected = new Runnable() {
        @Override
        public void run() {
            synchronized (GoogleApiClient.this) {
                if (connecting) {
                    connecting = false;
                    connected = true;
                }
                if (!connected) {
                    return;
                }
            }
            for (ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        }
    };

    GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /**
     * The context the client was built with; the location APIs reach the device through it.
     */
    public Context getContext() {
        return context;
    }

    public synchronized void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        handler.post(deliverConnected);
    }

    /**
     * Ignores the timeout and succeeds at once, where Play services blocks until it is connected
     * or timed out.
     */
    public synchronized ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        if (!connected) {
            // A connect() already pending delivers onConnected itself.
            if (!connecting) {
                handler.post(deliverConnected);
            }
            connecting = false;
            connected = true;
        }
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    public synchronized void disconnect() {
        handler.removeCallbacks(deliverConnected);
        connecting = false;
        connected = false;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        this.callbacks.remove(callbacks);
    }

    /**
     * Empty here, because no failure listener was kept; Play services removes it.
     */
    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
    }
}
