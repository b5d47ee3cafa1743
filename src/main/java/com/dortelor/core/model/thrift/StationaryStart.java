package com.dortelor.core.model.thrift;

import ext.org.apache.thrift.TBase;
import ext.org.apache.thrift.TBaseHelper;
import ext.org.apache.thrift.TException;
import ext.org.apache.thrift.a.a;
import ext.org.apache.thrift.a.b;
import ext.org.apache.thrift.a.d;
import ext.org.apache.thrift.a_2;
import ext.org.apache.thrift.g;
import ext.org.apache.thrift.meta_data.FieldMetaData;
import ext.org.apache.thrift.meta_data.FieldValueMetaData;
import ext.org.apache.thrift.protocol.TProtocolException;
import ext.org.apache.thrift.protocol.c;
import ext.org.apache.thrift.protocol.f;
import ext.org.apache.thrift.protocol.i;
import ext.org.apache.thrift.protocol.j;
import ext.org.apache.thrift.transport.TTransportException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Struct with one required long, start. A long cannot be null, so __isset_bitfield records whether
 * start has been assigned. This lets a stored 0 be told apart from never set.
 */
public class StationaryStart implements TBase<StationaryStart, StationaryStart._Fields>, java.io.Serializable, Cloneable, Comparable<StationaryStart> {
  private static final i STRUCT_DESC = new i("StationaryStart");

  private static final c START_FIELD_DESC = new c("start", (byte)10, (short)1);

  private static final Map<Class<? extends a>, b> schemes = new HashMap<Class<? extends a>, b>();

  private long start; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements g {
    START((short)1, "start");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // START
          return START;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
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

  // isset id assignments
  private static final int __START_ISSET_ID = 0;
  /**
   * Only bit __START_ISSET_ID (0) is used. unsetStart clears mask ~1 by hand instead of going
   * through that id, so the two agree only while the id stays 0.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.START, new FieldMetaData("start", (byte)1,
        new FieldValueMetaData((byte)10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.a(StationaryStart.class, metaDataMap);
  }

  public StationaryStart() {
  }

  public StationaryStart(
    long start)
  {
    this();
    this.start = start;
    setStartIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public StationaryStart(StationaryStart other) {
    // Copying the bitfield keeps an unset start unset in the copy.
    __isset_bitfield = other.__isset_bitfield;
    this.start = other.start;
  }

  public StationaryStart deepCopy() {
    return new StationaryStart(this);
  }

  @Override
  public void clear() {
    // Leaves start at 0 and marked unset, the same state the no-arg constructor gives.
    setStartIsSet(false);
    this.start = 0;
  }

  public long getStart() {
    return this.start;
  }

  public StationaryStart setStart(long start) {
    this.start = start;
    setStartIsSet(true);
    return this;
  }

  public void unsetStart() {
    __isset_bitfield &= ~1;
  }

  /** Returns true if field start is set (has been assigned a value) and false otherwise */
  public boolean isSetStart() {
    return a_2.a(__isset_bitfield, __START_ISSET_ID);
  }

  public void setStartIsSet(boolean value) {
    __isset_bitfield = a_2.a(__isset_bitfield, __START_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case START:
      // A null value unsets start. Any non-Long value fails the cast with ClassCastException.
      if (value == null) {
        unsetStart();
      } else {
        setStart((Long)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case START:
      // Returns the boxed value even when start is unset, which is 0 after clear.
      return Long.valueOf(getStart());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case START:
      return isSetStart();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof StationaryStart)
      return this.equals((StationaryStart)that);
    return false;
  }

  /**
   * Compares only the start values; the isset bit is not consulted. hashCode below likewise uses
   * only the value.
   */
  public boolean equals(StationaryStart that) {
    if (that == null)
      return false;

    boolean this_present_start = true;
    boolean that_present_start = true;
    if (this_present_start || that_present_start) {
      if (!(this_present_start && that_present_start))
        return false;
      if (this.start != that.start)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_start = true;
    list.add(Boolean.valueOf(present_start));
    if (present_start)
      list.add(Long.valueOf(start));

    return list.hashCode();
  }

  @Override
  public int compareTo(StationaryStart other) {
    int lastComparison = 0;

    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Unset sorts before set, since false compares below true. The values are compared only when
    // both sides are set.
    lastComparison = Boolean.valueOf(isSetStart()).compareTo(Boolean.valueOf(other.isSetStart()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStart()) {
      lastComparison = TBaseHelper.a(this.start, other.start);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(f iprot) throws TException {
    // The scheme is looked up by the class iprot.B() returns. Only the two classes registered in
    // the static block at the end have entries.
    schemes.get(iprot.B()).getScheme().read(iprot, this);
  }

  public void write(f oprot) throws TException {
    schemes.get(oprot.B()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("StationaryStart(");

    sb.append("start:");
    sb.append(this.start);
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new ext.org.apache.thrift.protocol.b(new ext.org.apache.thrift.transport.a(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // Cleared first so the required-field check after reading sees only what this read set.
      __isset_bitfield = 0;
      read(new ext.org.apache.thrift.protocol.b(new ext.org.apache.thrift.transport.a(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class StationaryStartStandardSchemeFactory implements b {
    public StationaryStartStandardScheme getScheme() {
      return new StationaryStartStandardScheme();
    }
  }

  private static class StationaryStartStandardScheme extends ext.org.apache.thrift.a.c<StationaryStart> {

    public void read(f iprot, StationaryStart struct) throws TException {
      c schemeField;
      iprot.g();
      while (true)
      {
        schemeField = iprot.i();
        // A b of 0 ends the field loop. Ids other than 1, and id 1 with any b other than 10, are
        // skipped.
        if (schemeField.b == 0) { 
          break;
        }
        switch (schemeField.c) {
          case 1: // START
            if (schemeField.b == 10) {
              struct.start = iprot.u();
              struct.setStartIsSet(true);
            } else { 
              ext.org.apache.thrift.protocol.g.a(iprot, schemeField.b);
            }
            break;
          default:
            ext.org.apache.thrift.protocol.g.a(iprot, schemeField.b);
        }
        iprot.j();
      }
      iprot.h();
      // start is required, so data without it is rejected after the whole struct has been
      // consumed.
      if (!struct.isSetStart()) {
        throw new TProtocolException("Required field 'start' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    public void write(f oprot, StationaryStart struct) throws TException {
      // validate has an empty body, so this call never throws.
      struct.validate();

      oprot.a();
      oprot.a(START_FIELD_DESC);
      oprot.a(struct.start);
      oprot.c();
      oprot.d();
      oprot.b();
    }

  }

  private static class StationaryStartTupleSchemeFactory implements b {
    public StationaryStartTupleScheme getScheme() {
      return new StationaryStartTupleScheme();
    }
  }

  private static class StationaryStartTupleScheme extends d<StationaryStart> {

    @Override
    public void write(f prot, StationaryStart struct) throws TTransportException {
      j oprot = (j) prot;
      oprot.a(struct.start);
    }

    @Override
    public void read(f prot, StationaryStart struct) throws TTransportException {
      j iprot = (j) prot;
      struct.start = iprot.u();
      struct.setStartIsSet(true);
    }
  }

  static {
    // Standard and tuple schemes are keyed by these two classes. read and write find no factory
    // for a protocol whose B() returns any other class.
    schemes.put(ext.org.apache.thrift.a.c.class, new StationaryStartStandardSchemeFactory());
    schemes.put(d.class, new StationaryStartTupleSchemeFactory());
  }

}
