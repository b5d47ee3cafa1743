// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.protocol.TProtocol); hands
// every read and write on to a libthrift 0.9.3 protocol. Its errors come out as the ext
// TTransportException, the only exception the callers' tuple schemes declare.
package ext.org.apache.thrift.protocol;

import ext.org.apache.thrift.transport.TTransportException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TStruct;

public abstract class f {
  private static final TStruct ANONYMOUS = new TStruct();

  final org.apache.thrift.protocol.TProtocol p;

  f(org.apache.thrift.protocol.TProtocol p) {
    this.p = p;
  }

  interface Write {
    void run() throws TException;
  }

  interface Read<T> {
    T run() throws TException;
  }

  static void put(Write op) throws TTransportException {
    try {
      op.run();
    } catch (TException e) {
      throw new TTransportException(e);
    }
  }

  static <T> T get(Read<T> op) throws TTransportException {
    try {
      return op.run();
    } catch (TException e) {
      throw new TTransportException(e);
    }
  }

  /** writeStructBegin: the binary and compact protocols write nothing for the struct's name. */
  public void a() throws TTransportException { put(() -> p.writeStructBegin(ANONYMOUS)); }

  /** writeStructEnd. */
  public void b() throws TTransportException { put(p::writeStructEnd); }

  /** writeFieldBegin. */
  public void a(c field) throws TTransportException {
    put(() -> p.writeFieldBegin(new TField(field.a, field.b, field.c)));
  }

  /** writeFieldEnd. */
  public void c() throws TTransportException { put(p::writeFieldEnd); }

  /** writeFieldStop. */
  public void d() throws TTransportException { put(p::writeFieldStop); }

  /** writeMapBegin. */
  public void a(e map) throws TTransportException {
    put(() -> p.writeMapBegin(new TMap(map.a, map.b, map.c)));
  }

  /** writeMapEnd. */
  public void e() throws TTransportException { put(p::writeMapEnd); }

  /** writeListBegin. */
  public void a(d list) throws TTransportException {
    put(() -> p.writeListBegin(new TList(list.a, list.b)));
  }

  /** writeListEnd. */
  public void f() throws TTransportException { put(p::writeListEnd); }

  public void a(boolean v) throws TTransportException { put(() -> p.writeBool(v)); }

  public void a(byte v) throws TTransportException { put(() -> p.writeByte(v)); }

  public void a(short v) throws TTransportException { put(() -> p.writeI16(v)); }

  public void a(int v) throws TTransportException { put(() -> p.writeI32(v)); }

  public void a(long v) throws TTransportException { put(() -> p.writeI64(v)); }

  public void a(String v) throws TTransportException { put(() -> p.writeString(v)); }

  /** readStructBegin. */
  public i g() throws TTransportException { return new i(get(p::readStructBegin).name); }

  /** readStructEnd. */
  public void h() throws TTransportException { put(p::readStructEnd); }

  /** readFieldBegin. */
  public c i() throws TTransportException {
    TField field = get(p::readFieldBegin);
    return new c(field.name, field.type, field.id);
  }

  /** readFieldEnd. */
  public void j() throws TTransportException { put(p::readFieldEnd); }

  /** readMapBegin. */
  public e k() throws TTransportException {
    TMap map = get(p::readMapBegin);
    return new e(map.keyType, map.valueType, map.size);
  }

  /** readMapEnd. */
  public void l() throws TTransportException { put(p::readMapEnd); }

  /** readListBegin. */
  public d m() throws TTransportException {
    TList list = get(p::readListBegin);
    return new d(list.elemType, list.size);
  }

  /** readListEnd. */
  public void n() throws TTransportException { put(p::readListEnd); }

  public boolean q() throws TTransportException { return get(p::readBool); }

  public byte r() throws TTransportException { return get(p::readByte); }

  public short s() throws TTransportException { return get(p::readI16); }

  public int t() throws TTransportException { return get(p::readI32); }

  public long u() throws TTransportException { return get(p::readI64); }

  public String w() throws TTransportException { return get(p::readString); }

  /** getScheme: the class a struct's schemes map is keyed by. */
  public Class<? extends ext.org.apache.thrift.a.a> B() {
    return ext.org.apache.thrift.a.c.class;
  }
}
