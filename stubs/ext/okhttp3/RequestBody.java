// Stand-in for the shaded okhttp3.RequestBody; turned into a real request body when posted.
package ext.okhttp3;

import ext.okio.BufferedSink;

import java.io.IOException;

public abstract class RequestBody {

    /** contentType, under its shaded name; subclasses override one of the two. */
    public MediaType a() {
        return null;
    }

    public MediaType contentType() {
        return a();
    }

    public abstract void writeTo(BufferedSink sink) throws IOException;

    okhttp3.RequestBody toReal() {
        return new okhttp3.RequestBody() {
            @Override
            public okhttp3.MediaType contentType() {
                MediaType type = RequestBody.this.contentType();
                return type == null ? null : type.mediaType;
            }

            @Override
            public void writeTo(okio.BufferedSink sink) throws IOException {
                RequestBody.this.writeTo(new BufferedSink(sink));
            }
        };
    }
}
