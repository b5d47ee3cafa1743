/*
 * Bridges JavaScript calls from a Cordova WebView to the SDK singleton obtained through
 * Sdk.getInstance. execute picks a branch by the action string: most branches run their SDK call
 * on Cordova's thread pool and answer later through the CallbackContext, while the unsupported
 * ones answer with an error at once. The initWithAppID and initWithUserName actions go through
 * initSdk, which turns the SDK's authentication outcome into a success or an error.
 * setTripTimeoutCallback parks a kept-open callback in mTimeoutCallback, and onTripTimeout fires
 * it whenever the SDK reports a timeout. jsonObjectToMap flattens metadata objects from JavaScript
 * into string maps for the SDK.
 */
package com.dortelor.plugin;

import android.content.Context;
import android.util.Log;

import com.dortelor.core.model.thrift.TransportMode;
import com.dortelor.sdk.AuthenticationListener;
import com.dortelor.sdk.Callback;
import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.TripApi;
import com.dortelor.sdk.modules.config.SdkConfig;
import com.dortelor.sdk.modules.trip.Trip;
import com.dortelor.sdk.util.Optional;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CordovaDortelorSDK extends CordovaPlugin implements TripApi.TripTimeoutListener {

    private static final boolean DEBUG = true;

    /**
     * Stays null until setTripTimeoutCallback runs, and each later call replaces it, so only the
     * most recent JavaScript callback hears about timeouts.
     */
    private CallbackContext mTimeoutCallback;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        // Only logs the appId preference; the SDK itself is set up in MyApplication and in
        // execute's init actions.
        log("initialize", preferences.getString("appId", null));
    }

    @Override
    protected void pluginInitialize() {
        log("pluginInitialize");
    }

    @Override
    public void onStart() {
        log("onStart");
    }

    @Override
    public boolean execute(final String action, final JSONArray data, final CallbackContext callback) throws JSONException {
        log("Received action '%s'", action);
        // False only for a null or unknown action. Cordova treats a false return as an invalid
        // action, and an error is still sent on the callback in those cases.
        boolean validRequest;
        // Captured as a final local so every runnable below can pass it to Sdk.getInstance.
        final Context context = cordova.getActivity().getApplicationContext();

        if (action == null) {
            validRequest = false;
            callback.error("Action cannot be null");
        } else if (action.equals("getSDKVersion")) {
            validRequest = true;
            // The SDK call runs off the calling thread, so execute returns true before the
            // callback receives its result.
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    callback.success(Sdk.getInstance(context).getVersion());
                }
            });
        } else if (action.equals("getSDKFlavor")) {
            validRequest = true;
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    callback.success(Sdk.getInstance(context).getFlavor());
                }
            });
        } else if (action.equals("getUserId")) {
            validRequest = true;
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Optional<String> userId = Sdk.getInstance(context).user().getId();
                    // An absent id is reported as an error rather than as an empty success.
                    if (userId.isPresent()) {
                        log("user id: %s", userId.get());
                        callback.success(userId.get());
                    } else {
                        log("user id not found");
                        callback.error("No user id found");
                    }
                }
            });
        } else if (action.equals("getUserToken")) {
            validRequest = true;
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Optional<String> token = Sdk.getInstance(context).user().getAccessToken();
                    if (token.isPresent()) {
                        log("token found");
                        callback.success(token.get());
                    } else {
                        log("no token found");
                        callback.error("No token found");
                    }
                }
            });

            // NOTE: registration isn't supported right now
        } else if (action.equals("registerUser")) {
            // Unsupported actions still return true, so JavaScript gets its error callback instead
            // of an invalid-action failure.
            validRequest = true;
            callback.error("Unsupported method");
        } else if (action.equals("registerUserWithCredentials")) {
            validRequest = true;
            callback.error("Unsupported method");
        } else if (action.equals("isAuthenticated")) {
            validRequest = true;
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    boolean authenticated = Sdk.getInstance(context).user().isAuthenticated();
                    log("user authenticated: %s", authenticated);
                    // CallbackContext.success has no boolean form, so the result is built by hand
                    // and JavaScript receives a real boolean.
                    PluginResult result = new PluginResult(PluginResult.Status.OK, authenticated);
                    callback.sendPluginResult(result);
                }
            });
        } else if (action.equals("initSDK")) {
            validRequest = true;
            // Both user credentials are null. Unlike the other init actions, this one runs on the
            // calling thread and reports success as soon as init returns, without waiting for an
            // authentication result.
            SdkConfig config = new SdkConfig(new SdkConfig.UserCredentials(null, null));

            Sdk.getInstance(context).init(config);
            callback.success();
        } else if (action.equals("initWithAppID")) {
            validRequest = true;
            // Arguments are read before the runnable is queued. If one is missing, JSONException
            // leaves execute directly instead of surfacing on the pool thread.
            final String appId = data.getString(0);
            final String secret = data.getString(1);
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    SdkConfig config = new SdkConfig(new SdkConfig.AppCredentials(appId, secret));

                    initSdk(context, config, callback);
                }
            });
        } else if (action.equals("initWithUserName")) {
            validRequest = true;
            // Same early argument read as initWithAppID; a missing username or password throws out
            // of execute.
            final String username = data.getString(0);
            final String password = data.getString(1);
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    SdkConfig config = new SdkConfig(new SdkConfig.UserCredentials(username, password));

                    initSdk(context, config, callback);
                }
            });
        } else if (action.equals("startTrip")) {
            validRequest = true;
            final Map<String, String> metadata = null;
            if (data.length() > 0) {
                // metadata passed from JS is not used; it stays null
            }
            // The hint stays null unless a second argument exists. For example, ["m", 2] gives
            // findByValue(2), and ["m"] gives no hint.
            TransportMode hint = null;
            if (data.length() > 1) {
                // getInt throws JSONException out of execute if the second argument can't be read
                // as an int.
                hint = TransportMode.findByValue(data.getInt(1));
            }
            // hint is assigned twice, so a final copy is needed for the anonymous runnable to
            // capture it.
            final TransportMode hintParam = hint;
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // An ongoing trip is rejected with an error, and startTrip is only called when
                    // none is running.
                    if (Sdk.getInstance(context).trip().isTripOngoing()) {
                        callback.error("Trip already started");
                    } else {
                        Sdk.getInstance(context).trip().startTrip(metadata, hintParam);
                        callback.success();
                    }
                }
            });
        } else if (action.equals("stopTrip")) {
            validRequest = true;

            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Optional<Trip> trip = Sdk.getInstance(context).trip().stopTrip();
                    // An absent trip means stopTrip found nothing to stop.
                    if (trip.isAbsent()) {
                        callback.error("No trip ongoing");
                    } else {
                        try {
                            // toJson yields a string, so it is re-parsed to send JavaScript an
                            // object rather than text; a parse failure falls to the catch below.
                            callback.success(new JSONObject(trip.get().toJson()));
                        } catch (JSONException e) {
                            callback.error("Could not parse finished trip");
                        }
                    }
                }
            });
        } else if (action.equals("isTripOngoing")) {
            validRequest = true;
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    PluginResult result = new PluginResult(PluginResult.Status.OK, Sdk.getInstance(context).trip().isTripOngoing());
                    callback.sendPluginResult(result);
                }
            });
        } else if (action.equals("setTripTimeoutCallback")) {
            validRequest = true;
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The plugin instance itself is registered, so the SDK's timeout reports
                    // arrive at onTripTimeout.
                    Sdk.getInstance(context).trip().setTripTimeoutListener(CordovaDortelorSDK.this);
                    mTimeoutCallback = callback;
                    // don't send a result yet
                    PluginResult result = new PluginResult(PluginResult.Status.NO_RESULT);
                    // Keeping the callback open lets onTripTimeout send results on it later;
                    // otherwise Cordova would discard it after this first result.
                    result.setKeepCallback(true);
                    callback.sendPluginResult(result);
                }
            });
        } else if (action.equals("getCurrentTripDistance")) {
            validRequest = true;

            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    callback.success(Sdk.getInstance(context).trip().getTripDistance());
                }
            });
        } else if (action.equals("setUserMetadata")) {
            validRequest = true;
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Parsed inside the runnable, so a missing or non-object first argument
                        // reaches the catch and is answered as "could not parse JSON".
                        JSONObject metadataObject = data.getJSONObject(0);
                        Map<String, String> metadataMap = jsonObjectToMap(metadataObject);
                        Sdk.getInstance(context).user().addMetaDataFields(metadataMap, new Callback<Void>() {
                            @Override
                            public void onResponse(Status status, Void result) {
                                // VALIDATION_ERROR and OTHER_ERROR both produce the same error
                                // message.
                                if (status == Status.SUCCESS) {
                                    callback.success();
                                } else {
                                    callback.error("error submitting metadata");
                                }
                            }
                        });
                    } catch (JSONException e) {
                        callback.error("could not parse JSON");
                    }
                }
            });
        } else if (action.equals("getUserMetadata")) {
            validRequest = true;
            callback.error("Unsupported method");
        } else if (action.equals("getTimeline")) {
            validRequest = true;
            callback.error("Unsupported method");
        } else if (action.equals("getMoments")) {
            validRequest = true;
            callback.error("Unsupported method");
        } else if (action.equals("registerForPushNotificationsWithDeviceToken")) {
            validRequest = true;
            callback.error("Unsupported method");
        } else {
            validRequest = false;
            callback.error("Unknown action: " + action);
        }

        return validRequest;
    }

    /**
     * Both init actions use this method, and the callback is answered only when the SDK calls the
     * listener back after init.
     */
    private void initSdk(Context context, SdkConfig config, final CallbackContext callback) {
        AuthenticationListener sdkListener = new AuthenticationListener() {
            @Override
            public void onAuthenticationSucceeded() {
                callback.success();
            }

            @Override
            public void onAuthenticationFailed(String errorMessage) {
                callback.error(errorMessage);
            }
        };

        Sdk sdk = Sdk.getInstance(context);
        // The listener is set before init so any outcome reported during init reaches it. Because
        // the SDK is a singleton, a later call replaces this listener, and the earlier JavaScript
        // callback then gets no answer.
        sdk.setAuthenticationListener(sdkListener);
        sdk.init(config);
    }

    /**
     * Formats with String.format, so a stray '%' in msg without matching params throws. Output
     * goes to error level under the tag DortelorSDK, and only while DEBUG is true.
     */
    private void log(String msg, Object... params) {
        if (DEBUG) {
            Log.e("DortelorSDK", String.format(msg, params));
        }
    }

    @Override
    public void onTripTimeout(Trip trip) {
        // Does nothing until setTripTimeoutCallback has run. The trip is not forwarded, so JS
        // learns only that a timeout happened. The callback is kept for the next timeout.
        if (mTimeoutCallback != null) {
            PluginResult result = new PluginResult(PluginResult.Status.OK);
            result.setKeepCallback(true);
            mTimeoutCallback.sendPluginResult(result);
        }
    }

    private Map<String, String> jsonObjectToMap(JSONObject obj) {
        // Each key of obj becomes a map entry. For example, {"a":"x","b":"y"} yields a→x and b→y,
        // and an empty object yields an empty map.
        Map<String, String> map = new HashMap<>();
        Iterator<String> iterator = obj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                // An entry whose value getString rejects is dropped rather than failing the whole
                // conversion.
                String value = obj.getString(key);
                map.put(key, value);
            } catch (JSONException e) {
                // skip entries that cannot be read as a string
            }
        }
        return map;
    }
}
