// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.scheme.IScheme).
package ext.org.apache.thrift.a;

import ext.org.apache.thrift.TBase;
import ext.org.apache.thrift.TException;
import ext.org.apache.thrift.protocol.f;

public interface a<T extends TBase> {
  void read(f iprot, T struct) throws TException;

  void write(f oprot, T struct) throws TException;
}
