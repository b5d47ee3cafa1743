// Stand-in for the shaded okhttp3.Request and its Builder; wraps the real ones.
package ext.okhttp3;

import okhttp3.HttpUrl;

public final class Request {

    final okhttp3.Request request;

    Request(okhttp3.Request request) {
        this.request = request;
    }

    public HttpUrl url() {
        return request.url();
    }

    public String header(String name) {
        return request.header(name);
    }

    public static class Builder {

        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        /** url */
        public Builder a(String url) {
            builder.url(url);
            return this;
        }

        /** header */
        public Builder a(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** addHeader */
        public Builder b(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** post */
        public Builder a(RequestBody body) {
            builder.post(body.toReal());
            return this;
        }

        public Builder method(String method, RequestBody body) {
            builder.method(method, body == null ? null : body.toReal());
            return this;
        }

        /** build */
        public Request a() {
            return build();
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
