package com.dortelor.sdk;

import ext.okhttp3.ab;
import ext.okhttp3.g;

import java.io.IOException;

final class TimelineResponseHandler implements g {
    final TimelineApi timelineApi;
    final Callback callback;

    TimelineResponseHandler(TimelineApi timelineApi, Callback callback) {
        this.timelineApi = timelineApi;
        this.callback = callback;
    }


    @Override
    public final void a(IOException e) {
        this.callback.onResponse(Callback.Status.OTHER_ERROR, null);
    }

    @Override
    public final void a(ab response) throws IOException {
        this.timelineApi.handleResponse(response, this.callback);
    }
}
