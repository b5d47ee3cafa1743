package com.dortelor.core.model.thrift;

import ext.org.apache.thrift.TBase;
import ext.org.apache.thrift.TBaseHelper;
import ext.org.apache.thrift.TException;
import ext.org.apache.thrift.a.a;
import ext.org.apache.thrift.a.b;
import ext.org.apache.thrift.a.d;
import ext.org.apache.thrift.g;
import ext.org.apache.thrift.meta_data.FieldMetaData;
import ext.org.apache.thrift.protocol.c;
import ext.org.apache.thrift.protocol.f;
import ext.org.apache.thrift.protocol.i;
import ext.org.apache.thrift.protocol.j;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The created edge of a fact. It has no fields: the struct alone is the fact.
 */
public class CreatedEdge implements TBase<CreatedEdge, CreatedEdge._Fields>, java.io.Serializable, Cloneable, Comparable<CreatedEdge> {
  private static final i STRUCT_DESC = new i("CreatedEdge");

  private static final Map<Class<? extends a>, b> schemes = new HashMap<Class<? extends a>, b>();

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements g {
    ;

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        default:
          return null;
      }
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public final short getThriftFieldId() {
      return _thriftId;
    }

    public final String getFieldName() {
      return _fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.a(CreatedEdge.class, metaDataMap);
  }

  public CreatedEdge() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CreatedEdge(CreatedEdge other) {
  }

  public CreatedEdge deepCopy() {
    return new CreatedEdge(this);
  }

  @Override
  public void clear() {
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CreatedEdge)
      return this.equals((CreatedEdge)that);
    return false;
  }

  public boolean equals(CreatedEdge that) {
    if (that == null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    return list.hashCode();
  }

  @Override
  public int compareTo(CreatedEdge other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(f iprot) throws TException {
    schemes.get(iprot.B()).getScheme().read(iprot, this);
  }

  public void write(f oprot) throws TException {
    schemes.get(oprot.B()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("CreatedEdge(");
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
  }

  private static class CreatedEdgeStandardSchemeFactory implements b {
    public CreatedEdgeStandardScheme getScheme() {
      return new CreatedEdgeStandardScheme();
    }
  }

  private static class CreatedEdgeStandardScheme extends ext.org.apache.thrift.a.c<CreatedEdge> {

    public void read(f iprot, CreatedEdge struct) throws TException {
      c schemeField;
      iprot.g();
      while (true)
      {
        schemeField = iprot.i();
        if (schemeField.b == 0) {
          break;
        }
        switch (schemeField.c) {
          default:
            ext.org.apache.thrift.protocol.g.a(iprot, schemeField.b);
        }
        iprot.j();
      }
      iprot.h();
      struct.validate();
    }

    public void write(f oprot, CreatedEdge struct) throws TException {
      struct.validate();

      oprot.a();
      oprot.d();
      oprot.b();
    }

  }

  private static class CreatedEdgeTupleSchemeFactory implements b {
    public CreatedEdgeTupleScheme getScheme() {
      return new CreatedEdgeTupleScheme();
    }
  }

  private static class CreatedEdgeTupleScheme extends d<CreatedEdge> {

    @Override
    public void write(f prot, CreatedEdge struct) throws TException {
    }

    @Override
    public void read(f prot, CreatedEdge struct) throws TException {
    }
  }

  static {
    schemes.put(ext.org.apache.thrift.a.c.class, new CreatedEdgeStandardSchemeFactory());
    schemes.put(d.class, new CreatedEdgeTupleSchemeFactory());
  }

}
