// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.transport.TIOStreamTransport);
// hands on to libthrift 0.9.3.
package ext.org.apache.thrift.transport;

import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TTransport;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

public class a implements Closeable {
  private final TIOStreamTransport transport;

  public a(InputStream in) {
    transport = new TIOStreamTransport(in);
  }

  public a(OutputStream out) {
    transport = new TIOStreamTransport(out);
  }

  /** The libthrift transport the ext protocols write to and read from. */
  public TTransport real() {
    return transport;
  }

  /** Closes the stream, which flushes what a buffered or gzip stream still holds. */
  @Override
  public void close() {
    transport.close();
  }
}
