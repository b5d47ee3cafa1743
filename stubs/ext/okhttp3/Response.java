// Stand-in for the shaded okhttp3.Response, with both its shaded and its kept member names; wraps the
// real response. Every instance is an ab.
package ext.okhttp3;

public abstract class Response {

    final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    /** code */
    public int b() {
        return response.code();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    /** isSuccessful */
    public boolean c() {
        return response.isSuccessful();
    }

    /** message */
    public String d() {
        return response.message();
    }

    /** isRedirect */
    public boolean i() {
        return response.isRedirect();
    }

    public String header(String name, String defaultValue) {
        return response.header(name, defaultValue);
    }

    public ResponseBody body() {
        return new ResponseBody(response.body());
    }

    /** body */
    public ResponseBody g() {
        return body();
    }
}
