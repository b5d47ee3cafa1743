// Stand-in for the shaded okhttp3.Callback, its Call parameters dropped; Call.a wraps it into a real one.
package ext.okhttp3;

import java.io.IOException;

public interface g {

    /** onFailure */
    void a(IOException e);

    /** onResponse */
    void a(ab response) throws IOException;
}
