// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.protocol.TProtocol, the name
// kept beside its shaded one f).
package ext.org.apache.thrift.protocol;

public abstract class TProtocol extends f {
  TProtocol(org.apache.thrift.protocol.TProtocol p) {
    super(p);
  }
}
