// Stand-in for the shaded okhttp3.Call (its name never appears in the code); hands on to the real call.
package ext.okhttp3;

import java.io.IOException;

public final class Call {

    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    public Response execute() throws IOException {
        return new ab(call.execute());
    }

    /** enqueue, with the callback wrapped into a real one */
    public void a(g callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.a(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                callback.a(new ab(response));
            }
        });
    }
}
