// Stand-in for the shaded okhttp3.Interceptor; OkHttpClient.Builder wraps it into a real one.
package ext.okhttp3;

import java.io.IOException;

public interface Interceptor {

    Response intercept(Chain chain) throws IOException;

    interface Chain {

        Request request();

        Response proceed(Request request) throws IOException;
    }
}
