/*
 * Adapts a JsonSerializable into an OkHttp request body sent as application/json, calling toJson
 * only when OkHttp writes the body.
 */
package com.dortelor.sdk.modules.api.request;

import com.dortelor.sdk.util.JsonSerializable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import org.json.JSONException;

final class JsonRequestBody extends RequestBody {

    final HttpRequestFactory factory;
    final JsonSerializable payload;

    JsonRequestBody(HttpRequestFactory factory, JsonSerializable payload) {
        this.factory = factory;
        this.payload = payload;
    }

    @Override
    public final MediaType contentType() {
        return MediaType.parse("application/json");
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        Charset charset;
        // UTF-8 is tried first, with the platform default charset as the fallback if it is
        // reported unsupported.
        try {
            charset = Charset.forName("utf-8");
        } catch (UnsupportedCharsetException e) {
            charset = Charset.defaultCharset();
        }
        try {
            sink.writeString(payload.toJson(), charset);
        } catch (JSONException e) {
            throw new IOException("Error serializing data: " + payload, e);
        }
    }
}
