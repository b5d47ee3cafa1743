// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.protocol.TTupleProtocol);
// hands on to libthrift 0.9.3.
package ext.org.apache.thrift.protocol;

import ext.org.apache.thrift.transport.TTransportException;
import ext.org.apache.thrift.transport.a;

import org.apache.thrift.protocol.TTupleProtocol;

import java.util.BitSet;

public class j extends b {
  public j(a transport) {
    super(new TTupleProtocol(transport.real()));
  }

  /** writeBitSet. */
  public void a(BitSet bits, int vectorWidth) throws TTransportException {
    put(() -> ((TTupleProtocol) p).writeBitSet(bits, vectorWidth));
  }

  /** readBitSet. */
  public BitSet b(int i) throws TTransportException {
    return get(() -> ((TTupleProtocol) p).readBitSet(i));
  }

  @Override
  public Class<? extends ext.org.apache.thrift.a.a> B() {
    return ext.org.apache.thrift.a.d.class;
  }
}
