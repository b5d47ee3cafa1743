// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.transport.TIOStreamTransport,
// the name kept beside its shaded one a).
package ext.org.apache.thrift.transport;

import java.io.OutputStream;

public class TIOStreamTransport extends a {
  public TIOStreamTransport(OutputStream out) {
    super(out);
  }
}
