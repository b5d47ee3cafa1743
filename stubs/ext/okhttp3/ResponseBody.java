// Stand-in for the shaded okhttp3.ResponseBody (its name never appears in the code); wraps the real one.
package ext.okhttp3;

import java.io.IOException;

public final class ResponseBody {

    private final okhttp3.ResponseBody body;

    ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }

    /** string */
    public String d() throws IOException {
        return body.string();
    }

    public void close() {
        body.close();
    }
}
