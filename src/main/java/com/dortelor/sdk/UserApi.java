package com.dortelor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.dortelor.core.model.thrift.DataAction;
import com.dortelor.core.model.thrift.MetaData;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.modules.authentication.AuthInfo;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.modules.api.PayloadUploader;
import com.dortelor.sdk.modules.logging.AndroidLogger;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.submission.PayloadSerializer;
import com.dortelor.sdk.util.Optional;

import okhttp3.Response;
import org.apache.thrift.TException;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;

/**
 * Provides access to the user's authentication state and metadata. Also provides listener support.
 */
public class UserApi {
    /**
     * These actions travel through LocalBroadcastManager, so only receivers registered in this
     * process get them.
     */
    public static final String ACTION_USER_AUTHENTICATION_ERROR =
            "com.dortelor.sdk.ACTION_USER_AUTHENTICATION_ERROR";
    public static final String EXTRA_USER_AUTH_ERROR_CODE =
            "com.dortelor.sdk.EXTRA_USER_AUTH_ERROR_CODE";
    public static final String ACTION_USER_AUTHENTICATED =
            "com.dortelor.sdk.ACTION_USER_AUTHENTICATED";

    private final Logger mLogger = new AndroidLogger("UserApi");
    private final AuthInfoStore mAuthenticationStore;
    private final PayloadUploader mPayloadApi;
    private final ExecutorService mExecutorService;
    private final PayloadSerializer mThriftUtil;

    /**
     * Adding the same listener twice keeps one entry, so it is told once per broadcast.
     */
    final Set<OnAuthenticatedListener> mListeners;

    UserApi(Context context,
            AuthInfoStore authenticationStore,
            PayloadUploader payloadApi,
            ExecutorService executorService,
            PayloadSerializer thriftUtil) {

        mAuthenticationStore = authenticationStore;
        mPayloadApi = payloadApi;
        mExecutorService = executorService;
        mThriftUtil = thriftUtil;
        mListeners = new CopyOnWriteArraySet<>();

        // Each broadcast goes to every listener in the set at the time it is delivered.
        BroadcastReceiver authenticatedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (OnAuthenticatedListener listener : mListeners) {
                    listener.onAuthenticated();
                }
            }
        };

        BroadcastReceiver errorReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without an error code reaches listeners as -1.
                int errorCode = intent.getIntExtra(EXTRA_USER_AUTH_ERROR_CODE, -1);
                for (OnAuthenticatedListener listener : mListeners) {
                    listener.onError(errorCode);
                }
            }
        };

        LocalBroadcastManager.getInstance(context)
                .registerReceiver(authenticatedReceiver, new IntentFilter(ACTION_USER_AUTHENTICATED));
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(errorReceiver, new IntentFilter(ACTION_USER_AUTHENTICATION_ERROR));
    }

    /**
     * Check whether the user is authenticated.
     *
     * @return {@code true} if authenticated, {@code false} otherwise.
     */
    public boolean isAuthenticated() {
        // Authenticated means the store currently holds auth info. It is loaded again on every
        // call, so a logout shows up at once.
        return mAuthenticationStore.load().isPresent();
    }

    /**
     * Get the user's ID after authentication.
     *
     * @return the id, if the user is authenticated. absent otherwise.
     */
    public Optional<String> getId() {
        // Absent whenever the store holds no auth info, same test as isAuthenticated().
        Optional<AuthInfo> info = mAuthenticationStore.load();
        if (info.isPresent()) {
            return Optional.of(info.get().userId);
        }
        return Optional.absent();
    }

    /**
     * Get the user's access token after authentication.
     *
     * @return the token, if the user is authenticated. absent otherwise.
     */
    public Optional<String> getAccessToken() {
        Optional<AuthInfo> info = mAuthenticationStore.load();
        if (info.isPresent()) {
            return Optional.of(info.get().accessToken);
        }
        return Optional.absent();
    }

    /**
     * Check whether access to the Dortelor API is enabled.
     *
     * @return {@code true} if access is enabled, {@code false} if it's disabled.
     */
    public boolean isApiAccessEnabled() {
        // Access counts as disabled once the store records a failed token refresh. It stays
        // disabled until resetDisabledApiAccess() clears the flag.
        return !mAuthenticationStore.isTokenRefreshFailed();
    }

    /**
     * Reset disabled Dortelor API access. See {@link #isApiAccessEnabled()}.
     */
    public void resetDisabledApiAccess() {
        mAuthenticationStore.setTokenRefreshFailed(false);
    }

    /**
     * Add a listener on user authentication.
     */
    @Deprecated
    public void addOnAuthenticatedListener(OnAuthenticatedListener listener) {
        mListeners.add(listener);
    }

    /**
     * Remove the listener on user authentication.
     */
    @Deprecated
    public void removeOnAuthenticatedListener(OnAuthenticatedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Add a metadata field for the authenticated user.
     *
     * @param key the key.
     * @param value the value associated with the key.
     * @param callback the callback to invoke with the response, if any.
     */
    public void addMetaDataField(String key, String value, Callback<Void> callback) {
        // A single label is sent as its own ADD submission.
        MetaData metaData = new MetaData();
        metaData.setAction(DataAction.ADD);
        metaData.putToLabels(key, value);

        // The task runs on the injected executor, and the callback is invoked from doInBackground,
        // so it runs on that executor's thread, not the UI thread.
        new MetaDataSubmissionTask(metaData, callback)
                .executeOnExecutor(mExecutorService);
    }

    /**
     * Remove a metadata field for the authenticated user.
     *
     * @param key the key.
     * @param callback the callback to invoke with the response, if any.
     */
    public void removeMetaDataField(String key, Callback<Void> callback) {
        MetaData metaData = new MetaData();
        metaData.setAction(DataAction.REMOVE);
        // A removal sends the key with an empty value under the REMOVE action.
        metaData.putToLabels(key, "");
        new MetaDataSubmissionTask(metaData, callback)
                .executeOnExecutor(mExecutorService);
    }

    /**
     * Add multiple metadata fields for the authenticated user.
     *
     * @param metaData the key-value pairs, modeled as a map.
     * @param callback the callback to invoke with the response, if any.
     */
    public void addMetaDataFields(Map<String, String> metaData, Callback<Void> callback) {
        // All map entries go together in one ADD submission.
        MetaData md = new MetaData(metaData, DataAction.ADD);
        new MetaDataSubmissionTask(md, callback).executeOnExecutor(mExecutorService);
    }

    /**
     * A listener interface for receiving user authentication events.
     */
    public interface OnAuthenticatedListener {
        /**
         * On authenticated (successfully).
         */
        void onAuthenticated();

        /**
         * On authentication error.
         *
         * @param errorCode the error code.
         */
        void onError(int errorCode);
    }

    /**
     * Uploads one MetaData submission and reports the result to the callback with null data.
     */
    private class MetaDataSubmissionTask extends AsyncTask<Void, Void, Void> {
        private final MetaData mMetaData;
        private final Callback<Void> mCallback;

        public MetaDataSubmissionTask(MetaData metaData, Callback<Void> callback) {
            mMetaData = metaData;
            mCallback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Authentication is checked when the task runs, not when the field was added.
            Optional<AuthInfo> authInfoOptional = mAuthenticationStore.load();
            if (authInfoOptional.isAbsent()){
                mLogger.error("Not submitting metadata: SDK is not authenticated yet");
                // The callback is called without a null check, so callers must pass one.
                mCallback.onResponse(Callback.Status.OTHER_ERROR, null);
                return null;
            }

            // Serialization runs outside the try, so its failures are not turned into an
            // OTHER_ERROR callback.
            Payload payload = mThriftUtil.serialize(mMetaData);
            try {
                Response response = mPayloadApi.uploadPayload(payload);
                // The result maps only to SUCCESS or OTHER_ERROR, and the callback is told before
                // the response is closed.
                mCallback.onResponse(response.isSuccessful() ?
                                Callback.Status.SUCCESS : Callback.Status.OTHER_ERROR,
                        null);
                response.body().close();
            } catch (IOException e) {
                // An IOException caused by a TException is logged with that cause. Any other
                // IOException is logged as a submission error.
                if (e.getCause() != null && e.getCause() instanceof TException) {
                    // If the payload has no description, orNull() puts "null" into the message.
                    mLogger.error(e.getCause(),
                            "Error deserializing payload: " +
                                    mThriftUtil.describe(payload).orNull());
                } else {
                    mLogger.error(e,
                            "Error submitting payload: " +
                                    mThriftUtil.describe(payload).orNull());
                }
                // Every IOException reaches the caller as OTHER_ERROR.
                mCallback.onResponse(Callback.Status.OTHER_ERROR, null);
            }

            return null;
        }
    }
}
