/*
 * Makes the device and user registration calls. Creating a user posts JSON to users without
 * reading stored auth info. Registering the SDK and requesting notification credentials first load
 * the stored auth info and build their path from its user id. When nothing is stored, those two
 * calls pass an IOException to the callback instead of sending anything, so auth info has to be
 * stored beforehand for them to reach the network.
 */
package com.dortelor.sdk.modules.api;

import android.content.Context;

import com.dortelor.core.model.thrift.DeviceInfo;
import com.dortelor.sdk.modules.api.request.AppAuthRequest;
import com.dortelor.sdk.modules.api.request.HttpRequestFactory;
import com.dortelor.sdk.modules.api.request.PushTokenRequest;
import com.dortelor.sdk.modules.authentication.AuthInfo;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.modules.deviceinfo.DeviceInfoProvider;
import com.dortelor.sdk.util.Optional;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Callback;

import java.io.IOException;

public final class DeviceClient extends BaseApiClient {

    private final DeviceInfoProvider deviceInfoProvider;

    DeviceClient(Context context,
                        OkHttpClient httpClient,
                        HttpRequestFactory requestFactory,
                        AuthInfoStore authManager, DeviceInfoProvider deviceInfoProvider) {
        super(context, httpClient, requestFactory, authManager);
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public final void createUserAsync(AppAuthRequest appAuthRequest, Callback callback) {
        Request request = requestFactory.postJson("users", appAuthRequest, false);
        httpClient.newCall(request).enqueue(callback);
    }

    public final void registerSdkAsync(Callback callback) {
        DeviceInfo deviceInfo = deviceInfoProvider.getDeviceInfo();
        Optional<AuthInfo> authInfo = authManager.load();
        if (authInfo.isPresent()) {
            // The device info is sent as thrift to the path userId/sdk, so user id 42 gives
            // 42/sdk.
            Request request = requestFactory.postThrift(authInfo.get().userId + "/sdk", deviceInfo);
            httpClient.newCall(request).enqueue(callback);
        } else {
            // The failure is delivered synchronously on the caller's thread with a null Call, so
            // callbacks must not dereference the call argument.
            callback.onFailure(null, new IOException("No authorization token: cannot execute request"));
        }
    }


    public final void requestNotificationCredentialsAsync(PushTokenRequest gcmTokenRequest,
                                                          Callback callback) {
        Optional<AuthInfo> authInfo = authManager.load();
        if (authInfo.isPresent()) {
            // Unlike the other JSON posts in this package, the third postJson argument is true
            // here.
            Request request = requestFactory.postJson(
                    authInfo.get().userId + "/notification_credentials",
                    gcmTokenRequest,
                    true);
            httpClient.newCall(request).enqueue(callback);
        } else {
            callback.onFailure(null, new IOException("No authorization token: cannot execute request"));
        }
    }
}
