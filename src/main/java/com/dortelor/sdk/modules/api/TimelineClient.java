/*
 * Fetches a user's timeline for a date range with a GET to the stored user id's timeline path and
 * sends the result to an OkHttp callback. Each range bound is turned into a compact digit string:
 * the year, then a two-digit month and a two-digit day.
 */
package com.dortelor.sdk.modules.api;

import android.content.Context;

import com.dortelor.sdk.modules.api.request.HttpRequestFactory;
import com.dortelor.sdk.modules.authentication.AuthInfo;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.StringUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Callback;

import java.io.IOException;

public final class TimelineClient extends BaseApiClient {


    TimelineClient(Context context,
                          OkHttpClient httpClient,
                          HttpRequestFactory requestFactory,
                          AuthInfoStore authManager) {
        super(context, httpClient, requestFactory, authManager);
    }

    public final void getTimelineAsync(int fromYear, int fromMonth, int fromDay, int toYear,
                                       int toMonth, int toDay, Callback callback) {
        // Month and day are padded to two digits while the year is appended unpadded. For example,
        // month 3 and day 9 become 03 and 09 after the year, and 11 and 25 stay as they are.
        String from =
                fromYear + StringUtils.padLeft(Integer.toString(fromMonth), 2, '0') + StringUtils.padLeft(Integer.toString(fromDay), 2, '0');
        String to =
                toYear + StringUtils.padLeft(Integer.toString(toMonth), 2, '0') + StringUtils.padLeft(Integer.toString(toDay), 2, '0');

        // The URL is built from the stored user path plus the from and to query values. With no
        // stored auth info no request is built, and an IOException is passed to the callback.
        Optional<AuthInfo> authInfo = authManager.load();
        if (authInfo.isPresent()) {
            // The values are inserted without URL encoding, which works because non-negative input
            // yields only digits.
            String url = authInfo.get().userId + "/timeline?from=" + from + "&to=" + to;
            Request request = requestFactory.get(url);
            httpClient.newCall(request).enqueue(callback);
        } else {
            // The failure is reported synchronously with a null Call before any request exists.
            callback.onFailure(null, new IOException("No authorization token: cannot execute request"));
        }
    }

}
