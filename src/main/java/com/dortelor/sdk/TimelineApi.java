/*
 * Requests timeline data for a date range and turns the HTTP response into a callback status. The
 * client runs the request asynchronously, and TimelineResponseHandler passes the response back
 * into handleResponse.
 */
package com.dortelor.sdk;

import com.dortelor.sdk.modules.api.TimelineClient;
import com.dortelor.sdk.modules.api.response.TimelineData;
import com.dortelor.sdk.modules.logging.AndroidLogger;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.JsonDeserializer;

import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;

public class TimelineApi {
    private final Logger mLogger = new AndroidLogger("TimelineApi");
    private final TimelineClient mApi;

    TimelineApi(TimelineClient api) {
        mApi = api;
    }

    /**
     * A single day is requested as a range whose start and end dates are equal.
     */
    public void retrieveTimeline(int year, int month, int day, Callback<TimelineData> callback) {
        mApi.getTimelineAsync(year, month, day, year, month, day,
                new TimelineResponseHandler(this, callback));
    }

    public void retrieveTimeline(int yearFrom, int monthFrom, int dayFrom, int yearTo, int monthTo,
                                 int dayTo, Callback<TimelineData> callback) {
        mApi.getTimelineAsync(yearFrom, monthFrom, dayFrom, yearTo, monthTo, dayTo,
                new TimelineResponseHandler(this, callback));
    }

    /**
     * A successful response has its body read fully as text; okhttp's string() also closes it.
     * That text is parsed into TimelineData, and invalid JSON is logged and reported as
     * OTHER_ERROR with null data. A failed HTTP status closes the body unread and reports
     * OTHER_ERROR. An IOException while reading goes to the caller.
     */
    final void handleResponse(Response response,
                              Callback<TimelineData> callback) throws IOException {
        if (response.isSuccessful()) {
            String contents = response.body().string();
            try {
                TimelineData timelineData =
                        JsonDeserializer.fromJson(contents, TimelineData.class);
                callback.onResponse(Callback.Status.SUCCESS, timelineData);
            } catch (JSONException e) {
                mLogger.error(e, "Couldn't deserialize Timeline JSON: " + contents);
                callback.onResponse(Callback.Status.OTHER_ERROR, null);
            }
        } else {
            response.body().close();
            callback.onResponse(Callback.Status.OTHER_ERROR, null);
        }
    }
}
