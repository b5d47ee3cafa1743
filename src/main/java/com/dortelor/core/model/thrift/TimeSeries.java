package com.dortelor.core.model.thrift;

import ext.org.apache.thrift.TBase;
import ext.org.apache.thrift.TBaseHelper;
import ext.org.apache.thrift.TException;
import ext.org.apache.thrift.a.a;
import ext.org.apache.thrift.a.b;
import ext.org.apache.thrift.a.d;
import ext.org.apache.thrift.a_2;
import ext.org.apache.thrift.g;
import ext.org.apache.thrift.meta_data.EnumMetaData;
import ext.org.apache.thrift.meta_data.FieldMetaData;
import ext.org.apache.thrift.meta_data.FieldValueMetaData;
import ext.org.apache.thrift.meta_data.ListMetaData;
import ext.org.apache.thrift.protocol.TProtocolException;
import ext.org.apache.thrift.protocol.c;
import ext.org.apache.thrift.protocol.f;
import ext.org.apache.thrift.protocol.i;
import ext.org.apache.thrift.protocol.j;
import ext.org.apache.thrift.transport.TTransportException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Thrift struct for one time series: a required type plus three optional fields. Serializable goes
 * through the Thrift protocol in writeObject/readObject rather than default field serialization.
 */
public class TimeSeries implements TBase<TimeSeries, TimeSeries._Fields>, Serializable, Cloneable, Comparable<TimeSeries> {
  private TimeSeriesType type; // required
  /**
   * A primitive long cannot be null, so whether base_timestamp is present is tracked in
   * __isset_bitfield; the list and enum fields use null to mean unset.
   */
  private long base_timestamp; // optional
  private List<Integer> base_offsets; // optional
  private List<List<Short>> i16_measurements; // optional

  /**
   * The thrift ids here must match the case labels in TimeSeriesStandardScheme.read and the ids in
   * the *_FIELD_DESC constants, or fields are read into the wrong slot or skipped.
   */
  public enum _Fields implements g {
    TYPE((short)1, "type"), BASE_TIMESTAMP((short)2, "base_timestamp"), BASE_OFFSETS((short)3, "base_offsets"), I16_MEASUREMENTS((short)4, "i16_measurements");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    private final short _thriftId;
    private final String _fieldName;

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids give null rather than an exception; use findByThriftIdOrThrow where a missing
     * field is an error.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // TYPE
          return TYPE;
        case 2: // BASE_TIMESTAMP
          return BASE_TIMESTAMP;
        case 3: // BASE_OFFSETS
          return BASE_OFFSETS;
        case 4: // I16_MEASUREMENTS
          return I16_MEASUREMENTS;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    @Override
    public final short getThriftFieldId() {
      return _thriftId;
    }

    public final String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __BASE_TIMESTAMP_ISSET_ID = 0;
  /**
   * Bit __BASE_TIMESTAMP_ISSET_ID records whether base_timestamp was assigned, so an explicit 0
   * can be told apart from never set.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields[] optionals = {_Fields.BASE_TIMESTAMP, _Fields.BASE_OFFSETS, _Fields.I16_MEASUREMENTS};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static
  {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte)1, new EnumMetaData((byte)16, TimeSeriesType.class)));
    tmpMap.put(_Fields.BASE_TIMESTAMP, new FieldMetaData("base_timestamp", (byte)2, new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.BASE_OFFSETS, new FieldMetaData("base_offsets", (byte)2, new ListMetaData((byte)15, new FieldValueMetaData((byte) 8))));
    tmpMap.put(_Fields.I16_MEASUREMENTS, new FieldMetaData("i16_measurements", (byte)2, new ListMetaData((byte) 15, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 6)))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.a(TimeSeries.class, metaDataMap);
  }

  public TimeSeries() {
  }

  public TimeSeries(
          TimeSeriesType type) {
    this();
    this.type = type;
  }

  /**
   * The bitfield is copied first so the presence of base_timestamp carries over along with its
   * value.
   */
  public TimeSeries(TimeSeries other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetType()) {
      this.type = other.type;
    }
    // Copied even when unset; it is harmless because the isset bit copied above still says unset.
    this.base_timestamp = other.base_timestamp;
    if (other.isSetBaseOffsets()) {
      List<Integer> __this__base_offsets = new ArrayList<Integer>(other.base_offsets);
      this.base_offsets = __this__base_offsets;
    }
    if (other.isSetI16Measurements()) {
      // Each inner list gets its own ArrayList, so the copy shares no list with other; the Short
      // elements themselves are shared.
      List<List<Short>> __this__i16_measurements = new ArrayList<List<Short>>(other.i16_measurements.size());
      for (final List<Short> other_element : other.i16_measurements) {
        List<Short> __value = new ArrayList<Short>(other_element);
        __this__i16_measurements.add(__value);
      }
      this.i16_measurements = __this__i16_measurements;
    }
  }

  public TimeSeries deepCopy() {
    return new TimeSeries(this);
  }

  /**
   * Resets the isset bit and the value together, so a later isSetBaseTimestamp is false and
   * getBaseTimestamp returns 0.
   */
  public void clear() {
    this.type = null;
    setBaseTimestampIsSet(false);
    this.base_timestamp = 0;
    this.base_offsets = null;
    this.i16_measurements = null;
  }

  public TimeSeriesType getType() {
    return type;
  }

  public TimeSeries setType(TimeSeriesType type) {
    this.type = type;
    return this;
  }

  public void unsetType() {
    this.type = null;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return this.type != null;
  }

  /**
   * Passing true has no effect; type only counts as set once a non-null value is assigned.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  public long getBaseTimestamp() {
    return this.base_timestamp;
  }

  public TimeSeries setBaseTimestamp(long base_timestamp) {
    this.base_timestamp = base_timestamp;
    setBaseTimestampIsSet(true);
    return this;
  }

  public void unsetBaseTimestamp() {
    __isset_bitfield &= ~(1 << __BASE_TIMESTAMP_ISSET_ID);
  }

  /** Returns true if field base_timestamp is set (has been assigned a value) and false otherwise */
  public boolean isSetBaseTimestamp() {
    return a_2.a(__isset_bitfield, __BASE_TIMESTAMP_ISSET_ID);
  }

  public void setBaseTimestampIsSet(boolean value) {
    __isset_bitfield = a_2.a(__isset_bitfield, __BASE_TIMESTAMP_ISSET_ID, value);
  }

  public int getBaseOffsetsSize() {
    return (this.base_offsets == null) ? 0 : this.base_offsets.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset; getBaseOffsetsSize returns 0 in
   * that case.
   */
  public java.util.Iterator<Integer> getBaseOffsetsIterator() {
    return (this.base_offsets == null) ? null : this.base_offsets.iterator();
  }

  /**
   * Creates the list on first use, which also marks base_offsets as set.
   */
  public void addToBaseOffsets(int elem) {
    if (this.base_offsets == null) {
      this.base_offsets = new ArrayList<Integer>();
    }
    this.base_offsets.add(elem);
  }

  public List<Integer> getBaseOffsets() {
    return this.base_offsets;
  }

  /**
   * Keeps the caller's list itself, so later changes to it show up here; passing null unsets the
   * field.
   */
  public TimeSeries setBaseOffsets(List<Integer> base_offsets) {
    this.base_offsets = base_offsets;
    return this;
  }

  public void unsetBaseOffsets() {
    this.base_offsets = null;
  }

  /** Returns true if field base_offsets is set (has been assigned a value) and false otherwise */
  public boolean isSetBaseOffsets() {
    return this.base_offsets != null;
  }

  public void setBaseOffsetsIsSet(boolean value) {
    if (!value) {
      this.base_offsets = null;
    }
  }

  public int getI16MeasurementsSize() {
    return (this.i16_measurements == null) ? 0 : this.i16_measurements.size();
  }

  public java.util.Iterator<List<Short>> getI16MeasurementsIterator() {
    return (this.i16_measurements == null) ? null : this.i16_measurements.iterator();
  }

  public void addToI16Measurements(List<Short> elem) {
    if (this.i16_measurements == null) {
      this.i16_measurements = new ArrayList<List<Short>>();
    }
    this.i16_measurements.add(elem);
  }

  public List<List<Short>> getI16Measurements() {
    return this.i16_measurements;
  }

  public TimeSeries setI16Measurements(List<List<Short>> i16_measurements) {
    this.i16_measurements = i16_measurements;
    return this;
  }

  public void unsetI16Measurements() {
    this.i16_measurements = null;
  }

  /** Returns true if field i16_measurements is set (has been assigned a value) and false otherwise */
  public boolean isSetI16Measurements() {
    return this.i16_measurements != null;
  }

  public void setI16MeasurementsIsSet(boolean value) {
    if (!value) {
      this.i16_measurements = null;
    }
  }

  /**
   * A null value unsets the field. Values are cast without checks: BASE_TIMESTAMP needs a Long,
   * and an Integer throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((TimeSeriesType)value);
      }
      break;

    case BASE_TIMESTAMP:
      if (value == null) {
        unsetBaseTimestamp();
      } else {
        setBaseTimestamp((Long)value);
      }
      break;

    case BASE_OFFSETS:
      if (value == null) {
        unsetBaseOffsets();
      } else {
        setBaseOffsets((List<Integer>)value);
      }
      break;

    case I16_MEASUREMENTS:
      if (value == null) {
        unsetI16Measurements();
      } else {
        setI16Measurements((List<List<Short>>)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TYPE:
      return getType();

    case BASE_TIMESTAMP:
      // Returns a boxed Long even when unset, holding 0; check isSet first to tell the cases
      // apart.
      return getBaseTimestamp();

    case BASE_OFFSETS:
      return getBaseOffsets();

    case I16_MEASUREMENTS:
      return getI16Measurements();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TYPE:
      return isSetType();
    case BASE_TIMESTAMP:
      return isSetBaseTimestamp();
    case BASE_OFFSETS:
      return isSetBaseOffsets();
    case I16_MEASUREMENTS:
      return isSetI16Measurements();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TimeSeries)
      return this.equals((TimeSeries)that);
    return false;
  }

  /**
   * Presence is part of equality: an unset base_timestamp never equals a set one, even when the
   * set value is 0.
   */
  public boolean equals(TimeSeries that) {
    if (that == null)
      return false;

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_base_timestamp = true && this.isSetBaseTimestamp();
    boolean that_present_base_timestamp = true && that.isSetBaseTimestamp();
    if (this_present_base_timestamp || that_present_base_timestamp) {
      if (!(this_present_base_timestamp && that_present_base_timestamp))
        return false;
      if (this.base_timestamp != that.base_timestamp)
        return false;
    }

    boolean this_present_base_offsets = true && this.isSetBaseOffsets();
    boolean that_present_base_offsets = true && that.isSetBaseOffsets();
    if (this_present_base_offsets || that_present_base_offsets) {
      if (!(this_present_base_offsets && that_present_base_offsets))
        return false;
      if (!this.base_offsets.equals(that.base_offsets))
        return false;
    }

    boolean this_present_i16_measurements = true && this.isSetI16Measurements();
    boolean that_present_i16_measurements = true && that.isSetI16Measurements();
    if (this_present_i16_measurements || that_present_i16_measurements) {
      if (!(this_present_i16_measurements && that_present_i16_measurements))
        return false;
      if (!this.i16_measurements.equals(that.i16_measurements))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence flags are hashed alongside the values so the hash agrees with equals, where
    // presence also counts.
    List<Object> list = new ArrayList<Object>();

    boolean present_type = true && (isSetType());
    list.add(present_type);
    if (present_type)
      list.add(type.getValue());

    boolean present_base_timestamp = true && (isSetBaseTimestamp());
    list.add(present_base_timestamp);
    if (present_base_timestamp)
      list.add(base_timestamp);

    boolean present_base_offsets = true && (isSetBaseOffsets());
    list.add(present_base_offsets);
    if (present_base_offsets)
      list.add(base_offsets);

    boolean present_i16_measurements = true && (isSetI16Measurements());
    list.add(present_i16_measurements);
    if (present_i16_measurements)
      list.add(i16_measurements);

    return list.hashCode();
  }

  @Override
  public int compareTo(TimeSeries other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. An unset field sorts before a set one because false
    // compares below true.
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.a(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBaseTimestamp()).compareTo(other.isSetBaseTimestamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBaseTimestamp()) {
      lastComparison = TBaseHelper.a(this.base_timestamp, other.base_timestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBaseOffsets()).compareTo(other.isSetBaseOffsets());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBaseOffsets()) {
      lastComparison = TBaseHelper.a(this.base_offsets, other.base_offsets);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetI16Measurements()).compareTo(other.isSetI16Measurements());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetI16Measurements()) {
      lastComparison = TBaseHelper.a(this.i16_measurements, other.i16_measurements);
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
    // The scheme is looked up in schemes, which holds only the two factories registered below; a
    // key not in that map gives null from get and the call fails.
    schemes.get(iprot.B()).getScheme().read(iprot, this);
  }

  public void write(f oprot) throws TException {
    schemes.get(oprot.B()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TimeSeries(");
    boolean first = true;

    // type is always printed, as "null" when unset; the optional fields appear only when set.
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }
    first = false;
    if (isSetBaseTimestamp()) {
      if (!first) sb.append(", ");
      sb.append("base_timestamp:");
      sb.append(this.base_timestamp);
      first = false;
    }
    if (isSetBaseOffsets()) {
      if (!first) sb.append(", ");
      sb.append("base_offsets:");
      if (this.base_offsets == null) {
        sb.append("null");
      } else {
        sb.append(this.base_offsets);
      }
      first = false;
    }
    if (isSetI16Measurements()) {
      if (!first) sb.append(", ");
      sb.append("i16_measurements:");
      if (this.i16_measurements == null) {
        sb.append("null");
      } else {
        sb.append(this.i16_measurements);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only type is checked; all other fields may be absent.
   */
  public void validate() throws TProtocolException {
    if (type == null) {
      throw new TProtocolException("Required field 'type' was not present! Struct: " + toString());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws IOException {
    try {
      write(new ext.org.apache.thrift.protocol.b(new ext.org.apache.thrift.transport.a(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws IOException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new ext.org.apache.thrift.protocol.b(new ext.org.apache.thrift.transport.a(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class TimeSeriesStandardSchemeFactory implements b {
    public TimeSeriesStandardScheme getScheme() {
      return new TimeSeriesStandardScheme();
    }
  }

  private static class TimeSeriesStandardScheme extends ext.org.apache.thrift.a.c<TimeSeries> {

    /**
     * Reads fields in any order until the stop marker. A field whose wire type differs from the
     * expected code is skipped, not treated as an error, and the struct keeps going.
     */
    public void read(f iprot, TimeSeries struct) throws TException {
      c schemeField;
      iprot.g();
      while (true)
      {
        schemeField = iprot.i();
        if (schemeField.b == 0) {
          break;
        }
        switch (schemeField.c) {
          case 1: // TYPE
            if (schemeField.b == 8) {
              struct.type = TimeSeriesType.findByValue(iprot.t());
              struct.setTypeIsSet(true);
            } else {
              // An unexpected wire type for a known field is skipped, so type stays null here and
              // the validate call at the end throws.
              ext.org.apache.thrift.protocol.g.a(iprot, schemeField.b);
            }
            break;
          case 2: // BASE_TIMESTAMP
            if (schemeField.b == 10) {
              struct.base_timestamp = iprot.u();
              struct.setBaseTimestampIsSet(true);
            } else {
              ext.org.apache.thrift.protocol.g.a(iprot, schemeField.b);
            }
            break;
          case 3: // BASE_OFFSETS
            if (schemeField.b == 15) {
              {
                ext.org.apache.thrift.protocol.d _list8 = iprot.m();
                // The declared count is used as the initial capacity, so a negative count makes
                // the ArrayList constructor throw IllegalArgumentException.
                struct.base_offsets = new ArrayList<Integer>(_list8.b);
                int _elem9;
                for (int _i10 = 0; _i10 < _list8.b; ++_i10)
                {
                  _elem9 = iprot.t();
                  struct.base_offsets.add(_elem9);
                }
                iprot.n();
              }
              struct.setBaseOffsetsIsSet(true);
            } else {
              ext.org.apache.thrift.protocol.g.a(iprot, schemeField.b);
            }
            break;
          case 4: // I16_MEASUREMENTS
            if (schemeField.b == 15) {
              {
                ext.org.apache.thrift.protocol.d _list11 = iprot.m();
                struct.i16_measurements = new ArrayList<List<Short>>(_list11.b);
                List<Short> _elem12;
                for (int _i13 = 0; _i13 < _list11.b; ++_i13)
                {
                  {
                    ext.org.apache.thrift.protocol.d _list14 = iprot.m();
                    _elem12 = new ArrayList<Short>(_list14.b);
                    short _elem15;
                    for (int _i16 = 0; _i16 < _list14.b; ++_i16)
                    {
                      _elem15 = iprot.s();
                      _elem12.add(_elem15);
                    }
                    iprot.n();
                  }
                  struct.i16_measurements.add(_elem12);
                }
                iprot.n();
              }
              struct.setI16MeasurementsIsSet(true);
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
      // Runs after the whole struct is consumed, so a missing type is reported only once the input
      // has been read past this struct.
      struct.validate();
    }

    public void write(f oprot, TimeSeries struct) throws TException {
      // Validation comes before the struct is started, so a missing type throws before any field
      // is written.
      struct.validate();

      oprot.a();
      if (struct.type != null) {
        oprot.a(TYPE_FIELD_DESC);
        oprot.a(struct.type.getValue());
        oprot.c();
      }
      if (struct.isSetBaseTimestamp()) {
        oprot.a(BASE_TIMESTAMP_FIELD_DESC);
        oprot.a(struct.base_timestamp);
        oprot.c();
      }
      if (struct.base_offsets != null) {
        if (struct.isSetBaseOffsets()) {
          oprot.a(BASE_OFFSETS_FIELD_DESC);
          {
            oprot.a(new ext.org.apache.thrift.protocol.d((byte) 8, struct.base_offsets.size()));
            for (int _iter17 : struct.base_offsets) {
              oprot.a(_iter17);
            }
            oprot.f();
          }
          oprot.c();
        }
      }
      if (struct.i16_measurements != null) {
        if (struct.isSetI16Measurements()) {
          oprot.a(I16_MEASUREMENTS_FIELD_DESC);
          {
            oprot.a(new ext.org.apache.thrift.protocol.d((byte) 15, struct.i16_measurements.size()));
            for (List<Short> _iter18 : struct.i16_measurements) {
              {
                oprot.a(new ext.org.apache.thrift.protocol.d((byte) 6, _iter18.size()));
                for (short _iter19 : _iter18) {
                  oprot.a(_iter19);
                }
                oprot.f();
              }
            }
            oprot.f();
          }
          oprot.c();
        }
      }
      oprot.d();
      oprot.b();
    }

  }

  private static class TimeSeriesTupleSchemeFactory implements b {
    public TimeSeriesTupleScheme getScheme() {
      return new TimeSeriesTupleScheme();
    }
  }

  private static class TimeSeriesTupleScheme extends d<TimeSeries> {

    @Override
    public void write(f prot, TimeSeries struct) throws TTransportException {
      // type is written with no presence bit and no validate call, so this scheme requires type to
      // be set before writing.
      j oprot = (j) prot;
      oprot.a(struct.type.getValue());
      BitSet optionals = new BitSet();
      if (struct.isSetBaseTimestamp()) {
        optionals.set(0);
      }
      if (struct.isSetBaseOffsets()) {
        optionals.set(1);
      }
      if (struct.isSetI16Measurements()) {
        optionals.set(2);
      }
      // Bit 0 is base_timestamp, bit 1 base_offsets and bit 2 i16_measurements. The width 3 and
      // this order must match read; for example, only base_timestamp and i16_measurements set
      // gives bits 0 and 2.
      oprot.a(optionals, 3);
      if (struct.isSetBaseTimestamp()) {
        oprot.a(struct.base_timestamp);
      }
      if (struct.isSetBaseOffsets()) {
        {
          oprot.a(struct.base_offsets.size());
          for (int _iter20 : struct.base_offsets) {
            oprot.a(_iter20);
          }
        }
      }
      if (struct.isSetI16Measurements()) {
        {
          // Each list is written as its count followed by its elements, with no type codes. For
          // example, [[1,2],[3]] is written as 2, then 2,1,2, then 1,3.
          oprot.a(struct.i16_measurements.size());
          for (List<Short> _iter21 : struct.i16_measurements) {
            {
              oprot.a(_iter21.size());
              for (short _iter22 : _iter21) {
                oprot.a(_iter22);
              }
            }
          }
        }
      }
    }

    @Override
    public void read(f prot, TimeSeries struct) throws TTransportException {
      j iprot = (j) prot;
      // Reads in exactly the order write emits: type, then the 3-bit presence set, then each
      // present field in bit order. Any change on one side must be made on the other.
      struct.type = TimeSeriesType.findByValue(iprot.t());
      struct.setTypeIsSet(true);
      // Optional fields whose bit is clear are left untouched, so they keep whatever the struct
      // held before the read.
      BitSet incoming = iprot.b(3);
      if (incoming.get(0)) {
        struct.base_timestamp = iprot.u();
        struct.setBaseTimestampIsSet(true);
      }
      if (incoming.get(1)) {
        {
          ext.org.apache.thrift.protocol.d _list23 = new ext.org.apache.thrift.protocol.d((byte) 8, iprot.t());
          struct.base_offsets = new ArrayList<Integer>(_list23.b);
          int _elem24;
          for (int _i25 = 0; _i25 < _list23.b; ++_i25)
          {
            _elem24 = iprot.t();
            struct.base_offsets.add(_elem24);
          }
        }
        struct.setBaseOffsetsIsSet(true);
      }
      if (incoming.get(2)) {
        {
          ext.org.apache.thrift.protocol.d _list26 = new ext.org.apache.thrift.protocol.d((byte) 15, iprot.t());
          struct.i16_measurements = new ArrayList<List<Short>>(_list26.b);
          List<Short> _elem27;
          for (int _i28 = 0; _i28 < _list26.b; ++_i28)
          {
            {
              ext.org.apache.thrift.protocol.d _list29 = new ext.org.apache.thrift.protocol.d((byte) 6, iprot.t());
              _elem27 = new ArrayList<Short>(_list29.b);
              short _elem30;
              for (int _i31 = 0; _i31 < _list29.b; ++_i31)
              {
                _elem30 = iprot.s();
                _elem27.add(_elem30);
              }
            }
            struct.i16_measurements.add(_elem27);
          }
        }
        struct.setI16MeasurementsIsSet(true);
      }
    }
  }

  /**
   * Keys are scheme classes, and each factory returns a new scheme instance per call.
   */
  private static final Map<Class<? extends a>, b> schemes = new HashMap<Class<? extends a>, b>();
  static {
    schemes.put(ext.org.apache.thrift.a.c.class, new TimeSeriesStandardSchemeFactory());
    schemes.put(d.class, new TimeSeriesTupleSchemeFactory());
  }

  private static final i STRUCT_DESC = new i("TimeSeries");
  /**
   * These ids must match the _Fields ids, and the type codes must match the ones
   * TimeSeriesStandardScheme.read checks before it accepts a field.
   */
  private static final c TYPE_FIELD_DESC = new c("type", (byte) 8, (short)1);
  private static final c BASE_TIMESTAMP_FIELD_DESC = new c("base_timestamp", (byte) 10, (short)2);
  private static final c BASE_OFFSETS_FIELD_DESC = new c("base_offsets", (byte) 15, (short)3);
  private static final c I16_MEASUREMENTS_FIELD_DESC = new c("i16_measurements", (byte) 15, (short)4);

}
