// Stand-in for the shaded okio.BufferedSink; wraps the real Okio sink a request body writes to.
package ext.okio;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class BufferedSink {

    private final okio.BufferedSink sink;

    public BufferedSink(okio.BufferedSink sink) {
        this.sink = sink;
    }

    public OutputStream outputStream() {
        return sink.outputStream();
    }

    /** outputStream */
    public OutputStream d() {
        return sink.outputStream();
    }

    public BufferedSink writeString(String string, Charset charset) throws IOException {
        sink.writeString(string, charset);
        return this;
    }
}
