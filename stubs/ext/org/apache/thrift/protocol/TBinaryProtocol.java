// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.protocol.TBinaryProtocol);
// hands on to libthrift 0.9.3.
package ext.org.apache.thrift.protocol;

import ext.org.apache.thrift.transport.a;

public class TBinaryProtocol extends TProtocol {
  public TBinaryProtocol(a transport) {
    super(new org.apache.thrift.protocol.TBinaryProtocol(transport.real()));
  }
}
