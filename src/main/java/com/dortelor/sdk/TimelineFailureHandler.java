package com.dortelor.sdk;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

final class TimelineFailureHandler implements okhttp3.Callback {
    final TimelineApi timelineApi;
    final Callback callback;

    TimelineFailureHandler(TimelineApi timelineApi, Callback callback) {
        this.timelineApi = timelineApi;
        this.callback = callback;
    }


    @Override
    public final void onFailure(Call call, IOException e) {
        this.callback.onResponse(Callback.Status.OTHER_ERROR, null);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        this.timelineApi.handleResponse(response, this.callback);
    }
}
