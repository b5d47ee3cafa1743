// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.protocol.TCompactProtocol);
// hands on to libthrift 0.9.3.
package ext.org.apache.thrift.protocol;

import ext.org.apache.thrift.transport.a;

public class b extends f {
  public b(a transport) {
    this(new org.apache.thrift.protocol.TCompactProtocol(transport.real()));
  }

  b(org.apache.thrift.protocol.TProtocol p) {
    super(p);
  }
}
