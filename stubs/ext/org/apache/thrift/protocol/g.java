// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.protocol.TProtocolUtil);
// hands on to libthrift 0.9.3.
package ext.org.apache.thrift.protocol;

import ext.org.apache.thrift.TException;

public final class g {
  private g() {
  }

  /** skip: passes over one value of the given type. */
  public static void a(f prot, byte type) throws TException {
    f.put(() -> org.apache.thrift.protocol.TProtocolUtil.skip(prot.p, type));
  }
}
