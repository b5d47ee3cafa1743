// Stand-in for the shaded okhttp3.OkHttpClient; hands on to the real OkHttp 3 client.
package ext.okhttp3;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class OkHttpClient {

    final okhttp3.OkHttpClient client;

    OkHttpClient(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }

    public static final class Builder {

        private final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

        /** connectTimeout */
        public Builder a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public Builder b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout */
        public Builder c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** followRedirects */
        public Builder a(boolean followRedirects) {
            builder.followRedirects(followRedirects);
            return this;
        }

        /** addInterceptor */
        public Builder a(Interceptor interceptor) {
            builder.addInterceptor(wrap(interceptor));
            return this;
        }

        /** addNetworkInterceptor */
        public Builder b(Interceptor interceptor) {
            builder.addNetworkInterceptor(wrap(interceptor));
            return this;
        }

        public OkHttpClient build() {
            return new OkHttpClient(builder.build());
        }

        /** A real interceptor that runs the given one over the real chain. */
        private static okhttp3.Interceptor wrap(Interceptor interceptor) {
            return chain -> interceptor.intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return new Request(chain.request());
                }

                @Override
                public Response proceed(Request request) throws IOException {
                    return new ab(chain.proceed(request.request));
                }
            }).response;
        }
    }
}
