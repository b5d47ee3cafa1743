// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.TUnion): a union holds one
// set field and its value, and carries its own standard and tuple read and write, since the
// subclasses speak the ext protocol.
package ext.org.apache.thrift;

import ext.org.apache.thrift.protocol.TProtocolException;
import ext.org.apache.thrift.protocol.c;
import ext.org.apache.thrift.protocol.f;
import ext.org.apache.thrift.protocol.i;

public abstract class TUnion<T extends TUnion<?, ?>, F extends g> implements TBase<T, F> {
  protected F setField_;
  protected Object value_;

  protected TUnion() {
  }

  protected TUnion(F setField, Object value) {
    setFieldValue(setField, value);
  }

  /** Copies other's set field; a struct value is deep-copied, any other value is shared. */
  protected TUnion(TUnion<T, F> other) {
    setField_ = other.setField_;
    value_ = other.value_ instanceof TBase ? ((TBase<?, ?>) other.value_).deepCopy() : other.value_;
  }

  public F getSetField() {
    return setField_;
  }

  public Object getFieldValue() {
    return value_;
  }

  @Override
  public Object getFieldValue(g field) {
    if (field != setField_) {
      throw new IllegalArgumentException("Cannot get the value of field " + field
          + " because union's set field is " + setField_);
    }
    return value_;
  }

  @Override
  public boolean isSet(g field) {
    return setField_ == field;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void setFieldValue(g field, Object value) {
    checkType((F) field, value);
    setField_ = (F) field;
    value_ = value;
  }

  @Override
  public void clear() {
    setField_ = null;
    value_ = null;
  }

  /** Standard form: a struct holding the one set field. Tuple form: its id, then the value. */
  @Override
  public void read(f iprot) throws TException {
    setField_ = null;
    value_ = null;
    if (iprot.B() == ext.org.apache.thrift.a.d.class) {
      short id = iprot.s();
      value_ = tupleSchemeReadValue(iprot, id);
      if (value_ != null) {
        setField_ = enumForId(id);
      }
      return;
    }
    iprot.g();
    for (c field = iprot.i(); field.b != 0; field = iprot.i()) {
      Object value = standardSchemeReadValue(iprot, field);
      if (value != null) {
        value_ = value;
        setField_ = enumForId(field.c);
      }
      iprot.j();
    }
    iprot.h();
  }

  @Override
  public void write(f oprot) throws TException {
    if (setField_ == null || value_ == null) {
      throw new TProtocolException("Cannot write a TUnion with no set value!");
    }
    if (oprot.B() == ext.org.apache.thrift.a.d.class) {
      oprot.a(setField_.getThriftFieldId());
      tupleSchemeWriteValue(oprot);
      return;
    }
    oprot.a();
    oprot.a(getFieldDesc(setField_));
    standardSchemeWriteValue(oprot);
    oprot.c();
    oprot.d();
    oprot.b();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("<").append(getClass().getSimpleName()).append(" ");
    if (setField_ != null) {
      sb.append(getFieldDesc(setField_).a).append(":").append(value_);
    }
    return sb.append(">").toString();
  }

  protected abstract void checkType(F setField, Object value) throws ClassCastException;

  protected abstract Object standardSchemeReadValue(f iprot, c field) throws TException;

  protected abstract void standardSchemeWriteValue(f oprot) throws TException;

  protected abstract Object tupleSchemeReadValue(f iprot, short fieldID) throws TException;

  protected abstract void tupleSchemeWriteValue(f oprot) throws TException;

  protected abstract i getStructDesc();

  protected abstract c getFieldDesc(F setField);

  protected abstract F enumForId(short id);
}
