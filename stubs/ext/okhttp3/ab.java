// Stand-in for okhttp3.Response under its shaded name ab; all members are in Response.
package ext.okhttp3;

public final class ab extends Response {

    ab(okhttp3.Response response) {
        super(response);
    }
}
