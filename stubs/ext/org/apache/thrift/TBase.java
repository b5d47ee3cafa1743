// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.TBase). Reads and writes
// through the ext protocol; the g-typed field accessors reach the struct's _Fields-typed ones.
package ext.org.apache.thrift;

import ext.org.apache.thrift.protocol.f;

import java.io.Serializable;

public interface TBase<T extends TBase<?, ?>, F extends g> extends Comparable<T>, Serializable {
  void read(f iprot) throws TException;

  void write(f oprot) throws TException;

  g fieldForId(int fieldId);

  TBase<T, F> deepCopy();

  void clear();

  default boolean isSet(g field) {
    return (Boolean) TBaseHelper.call(this, "isSet", new Class<?>[] {field.getClass()}, field);
  }

  default Object getFieldValue(g field) {
    return TBaseHelper.call(this, "getFieldValue", new Class<?>[] {field.getClass()}, field);
  }

  default void setFieldValue(g field, Object value) {
    Class<?>[] types = {field.getClass(), Object.class};
    TBaseHelper.call(this, "setFieldValue", types, field, value);
  }
}
