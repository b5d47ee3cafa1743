/*
 * Holds one time-series record and converts it to and from Thrift protocols. The record has a
 * required type tag, an optional base timestamp, an optional list of int offsets and an optional
 * list of short-value lists. Callers fill it through fluent setters or through setFieldValue keyed
 * by the nested _Fields enum, whose ids 1 to 4 are the wire field ids. read and write look up a
 * scheme factory by the protocol's scheme class and pass the object to either the field-tagged
 * standard scheme or the positional tuple scheme. Java serialization reuses that path through the
 * compact protocol. Presence is a null check for the object fields and a bit in __isset_bitfield
 * for the primitive timestamp, and equals, hashCode, compareTo and both schemes decide what to
 * compare or send from those checks.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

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
 * Java serialization goes through writeObject and readObject below rather than default field
 * serialization, and equality and ordering are defined field by field in id order.
 */
public class TimeSeries implements TBase<TimeSeries, TimeSeries._Fields>, Serializable, Cloneable, Comparable<TimeSeries> {
  /**
   * Absent means null, since isSetType is only a null check; validate rejects a null value before
   * a standard write and after a standard read.
   */
  private TimeSeriesType type; // required
  /**
   * A primitive cannot be null, so presence lives in bit 0 of __isset_bitfield instead; the stored
   * number can be stale after unsetBaseTimestamp, which clears only the bit.
   */
  private long base_timestamp; // optional
  /**
   * Present whenever non-null, so an empty list counts as set and goes on the wire as a
   * zero-length list.
   */
  private List<Integer> base_offsets; // optional
  /**
   * Inner lists may differ in length, because each one is encoded with its own element count.
   */
  private List<List<Short>> i16_measurements; // optional

  /**
   * Each constant pairs the wire id with the field name; these ids must agree with the cases in
   * findByThriftId and in both schemes' switch and bit order.
   */
  public enum _Fields implements TFieldIdEnum {
    TYPE((short)1, "type"), BASE_TIMESTAMP((short)2, "base_timestamp"), BASE_OFFSETS((short)3, "base_offsets"), I16_MEASUREMENTS((short)4, "i16_measurements");

    /**
     * Filled once by the static block below from every constant, keyed by wire name, so findByName
     * is a single map lookup that yields null for unknown names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    private final short _thriftId;
    private final String _fieldName;

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 4 instead of throwing, which lets fieldForId report
     * unknown fields as absent.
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

    /**
     * For id 9, for example, findByThriftId yields null and this throws IllegalArgumentException
     * with a message naming field 9.
     */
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
   * Only bit 0 is used, for base_timestamp; the copy constructor copies the whole byte, and
   * readObject resets it before reading.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields[] optionals = {_Fields.BASE_TIMESTAMP, _Fields.BASE_OFFSETS, _Fields.I16_MEASUREMENTS};
  /**
   * In each FieldMetaData the first byte is the requirement, 1 for the required type and 2 for the
   * optional fields, matching the field comments above; the value bytes are the same type codes
   * the schemes use, 10 for i64, 15 for list, 8 for i32 and 6 for i16.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static
  {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte)1, new EnumMetaData((byte)16, TimeSeriesType.class)));
    tmpMap.put(_Fields.BASE_TIMESTAMP, new FieldMetaData("base_timestamp", (byte)2, new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.BASE_OFFSETS, new FieldMetaData("base_offsets", (byte)2, new ListMetaData((byte)15, new FieldValueMetaData((byte) 8))));
    tmpMap.put(_Fields.I16_MEASUREMENTS, new FieldMetaData("i16_measurements", (byte)2, new ListMetaData((byte) 15, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 6)))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class once, during class initialization, so FieldMetaData
    // lookups by class can find these descriptions.
    FieldMetaData.addStructMetaDataMap(TimeSeries.class, metaDataMap);
  }

  public TimeSeries() {
  }

  /**
   * Sets only the required field; the optional fields start absent, with null lists and the
   * timestamp bit clear.
   */
  public TimeSeries(
          TimeSeriesType type) {
    this();
    this.type = type;
  }

  /**
   * The bitfield and timestamp are taken over as they are, while the offsets list and every inner
   * measurement list are rebuilt as new ArrayLists, so later changes to the source's lists do not
   * reach the copy.
   */
  public TimeSeries(TimeSeries other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetType()) {
      this.type = other.type;
    }
    // Copied unconditionally; whether it counts is decided by the bit copied from other above.
    this.base_timestamp = other.base_timestamp;
    if (other.isSetBaseOffsets()) {
      List<Integer> __this__base_offsets = new ArrayList<Integer>(other.base_offsets);
      this.base_offsets = __this__base_offsets;
    }
    if (other.isSetI16Measurements()) {
      // The outer list is presized to the source size, then each inner list is copied on its own,
      // so the two objects share no list at any level.
      List<List<Short>> __this__i16_measurements = new ArrayList<List<Short>>(other.i16_measurements.size());
      for (final List<Short> other_element : other.i16_measurements) {
        List<Short> __value = new ArrayList<Short>(other_element);
        __this__i16_measurements.add(__value);
      }
      this.i16_measurements = __this__i16_measurements;
    }
  }

  /**
   * Goes through the copy constructor, so the result shares no lists with this object.
   */
  public TimeSeries deepCopy() {
    return new TimeSeries(this);
  }

  /**
   * Brings the object back to the state of the no-argument constructor: type and lists null,
   * timestamp bit cleared and value zeroed.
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
   * Passing true changes nothing, because presence of type is just a non-null value; only false
   * has an effect, clearing it.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  public long getBaseTimestamp() {
    return this.base_timestamp;
  }

  /**
   * Always sets the presence bit too, so setBaseTimestamp(0) still counts as present and is
   * written out.
   */
  public TimeSeries setBaseTimestamp(long base_timestamp) {
    this.base_timestamp = base_timestamp;
    setBaseTimestampIsSet(true);
    return this;
  }

  /**
   * Clears bit 0 only, e.g. a bitfield of 1 becomes 0; base_timestamp keeps its old number, which
   * getBaseTimestamp still returns.
   */
  public void unsetBaseTimestamp() {
    __isset_bitfield &= ~(1 << __BASE_TIMESTAMP_ISSET_ID);
  }

  /** Returns true if field base_timestamp is set (has been assigned a value) and false otherwise */
  public boolean isSetBaseTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __BASE_TIMESTAMP_ISSET_ID);
  }

  public void setBaseTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BASE_TIMESTAMP_ISSET_ID, value);
  }

  /**
   * Gives 0 both for an absent list and for an empty one; isSetBaseOffsets tells the two apart.
   */
  public int getBaseOffsetsSize() {
    return (this.base_offsets == null) ? 0 : this.base_offsets.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is absent, so callers must check before
   * iterating.
   */
  public java.util.Iterator<Integer> getBaseOffsetsIterator() {
    return (this.base_offsets == null) ? null : this.base_offsets.iterator();
  }

  /**
   * Creates the list on first use, so adding an element also makes the field present.
   */
  public void addToBaseOffsets(int elem) {
    if (this.base_offsets == null) {
      this.base_offsets = new ArrayList<Integer>();
    }
    this.base_offsets.add(elem);
  }

  /**
   * Hands out the stored list itself, so changes made through it alter this object.
   */
  public List<Integer> getBaseOffsets() {
    return this.base_offsets;
  }

  /**
   * Keeps the caller's list by reference; passing null makes the field absent.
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

  /**
   * Adds the given inner list by reference, creating the outer list first if needed, so later
   * changes to elem show up in this object.
   */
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
   * A null value unsets the field; otherwise the value is cast to the field's type, so a value of
   * the wrong class fails with ClassCastException, and BASE_TIMESTAMP expects a boxed Long that is
   * unboxed.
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

  /**
   * For BASE_TIMESTAMP the long is boxed and returned even when unset, so it may be 0 or a stale
   * number; check isSet first. A null field fails at the switch with NullPointerException, and
   * none of the four constants reaches the trailing throw.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TYPE:
      return getType();

    case BASE_TIMESTAMP:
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
    // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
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
   * For each field, differing presence makes the objects unequal, and values are compared only
   * when both have the field. So two objects with base_timestamp unset are equal even when their
   * stored numbers differ.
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
      // List.equals compares element by element, so the inner measurement lists are compared by
      // content as well.
      if (!this.i16_measurements.equals(that.i16_measurements))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes presence flags and present values in field order, matching equals. An unset field
    // adds only false, so a stale timestamp does not change the hash, and type adds its getValue()
    // number rather than the enum object.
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

  /**
   * Orders by class name first, then field by field in id order: presence before value, where an
   * absent field sorts first because false is less than true. E.g. with equal types, an object
   * without base_timestamp sorts before one with base_timestamp 5.
   */
  @Override
  public int compareTo(TimeSeries other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBaseTimestamp()).compareTo(other.isSetBaseTimestamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBaseTimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.base_timestamp, other.base_timestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBaseOffsets()).compareTo(other.isSetBaseOffsets());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBaseOffsets()) {
      lastComparison = TBaseHelper.compareTo(this.base_offsets, other.base_offsets);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetI16Measurements()).compareTo(other.isSetI16Measurements());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetI16Measurements()) {
      lastComparison = TBaseHelper.compareTo(this.i16_measurements, other.i16_measurements);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Only StandardScheme and TupleScheme are registered in schemes, so the protocol's getScheme()
   * must report one of those two classes.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * type is always printed, as null when absent, and first is cleared right after it. Every later
   * present field is therefore prefixed with ", ", e.g. TimeSeries(type:null, base_timestamp:5).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TimeSeries(");
    boolean first = true;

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
   * Checks only the required type field. Both standard-scheme methods call it and the tuple scheme
   * does not.
   */
  public void validate() throws TProtocolException {
    if (type == null) {
      throw new TProtocolException("Required field 'type' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization hook that writes the object in Thrift's compact protocol over the object
   * stream, without defaultWriteObject, and wraps any TException in IOException; readObject must
   * read the same encoding back.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Reads exactly the compact encoding writeObject produced; the reset below makes the timestamp
   * bit come only from the stream.
   */
  private void readObject(java.io.ObjectInputStream in) throws IOException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class TimeSeriesStandardSchemeFactory implements SchemeFactory {
    public TimeSeriesStandardScheme getScheme() {
      return new TimeSeriesStandardScheme();
    }
  }

  /**
   * Each field on the wire carries its id and type code, so fields may arrive in any order and
   * unknown ones can be skipped.
   */
  private static class TimeSeriesStandardScheme extends StandardScheme<TimeSeries> {

    public void read(TProtocol iprot, TimeSeries struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Type code 0 is the stop marker written by writeFieldStop, ending the field loop.
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TYPE
            // A known id with an unexpected type code is skipped rather than failing, leaving that
            // field as it was.
            if (schemeField.type == 8) {
              struct.type = TimeSeriesType.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // BASE_TIMESTAMP
            if (schemeField.type == 10) {
              struct.base_timestamp = iprot.readI64();
              struct.setBaseTimestampIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // BASE_OFFSETS
            if (schemeField.type == 15) {
              {
                TList _list8 = iprot.readListBegin();
                // The list is presized from the count in the list header and then filled with that
                // many i32 values.
                struct.base_offsets = new ArrayList<Integer>(_list8.size);
                int _elem9;
                for (int _i10 = 0; _i10 < _list8.size; ++_i10)
                {
                  _elem9 = iprot.readI32();
                  struct.base_offsets.add(_elem9);
                }
                iprot.readListEnd();
              }
              struct.setBaseOffsetsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // I16_MEASUREMENTS
            if (schemeField.type == 15) {
              {
                // Reads the outer list header, then for each element a nested list header and its
                // i16 values, closing each level with readListEnd.
                TList _list11 = iprot.readListBegin();
                struct.i16_measurements = new ArrayList<List<Short>>(_list11.size);
                List<Short> _elem12;
                for (int _i13 = 0; _i13 < _list11.size; ++_i13)
                {
                  {
                    TList _list14 = iprot.readListBegin();
                    _elem12 = new ArrayList<Short>(_list14.size);
                    short _elem15;
                    for (int _i16 = 0; _i16 < _list14.size; ++_i16)
                    {
                      _elem15 = iprot.readI16();
                      _elem12.add(_elem15);
                    }
                    iprot.readListEnd();
                  }
                  struct.i16_measurements.add(_elem12);
                }
                iprot.readListEnd();
              }
              struct.setI16MeasurementsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids other than 1 to 4 are skipped whole, so data carrying extra fields still parses.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the stop marker, so a stream that never carried field 1 fails here with
      // TProtocolException. Fields absent from the stream keep whatever this object held before
      // the read.
      struct.validate();
    }

    /**
     * Validates before emitting anything, so a null type fails without a partial struct. Fields
     * then go out in id order, unset optional ones are omitted, and the stop field closes the
     * struct.
     */
    public void write(TProtocol oprot, TimeSeries struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeI32(struct.type.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.isSetBaseTimestamp()) {
        oprot.writeFieldBegin(BASE_TIMESTAMP_FIELD_DESC);
        oprot.writeI64(struct.base_timestamp);
        oprot.writeFieldEnd();
      }
      if (struct.base_offsets != null) {
        if (struct.isSetBaseOffsets()) {
          oprot.writeFieldBegin(BASE_OFFSETS_FIELD_DESC);
          {
            // The header gives element type 8, the code the reader pairs with readI32, and the
            // element count.
            oprot.writeListBegin(new TList((byte) 8, struct.base_offsets.size()));
            for (int _iter17 : struct.base_offsets) {
              oprot.writeI32(_iter17);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.i16_measurements != null) {
        if (struct.isSetI16Measurements()) {
          oprot.writeFieldBegin(I16_MEASUREMENTS_FIELD_DESC);
          {
            // The outer list declares element type 15, list, and each inner list gets its own
            // header with type 6, i16, and its own size.
            oprot.writeListBegin(new TList((byte) 15, struct.i16_measurements.size()));
            for (List<Short> _iter18 : struct.i16_measurements) {
              {
                oprot.writeListBegin(new TList((byte) 6, _iter18.size()));
                for (short _iter19 : _iter18) {
                  oprot.writeI16(_iter19);
                }
                oprot.writeListEnd();
              }
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TimeSeriesTupleSchemeFactory implements SchemeFactory {
    public TimeSeriesTupleScheme getScheme() {
      return new TimeSeriesTupleScheme();
    }
  }

  /**
   * Positional encoding without field headers: the type, then a 3-bit presence set, then the
   * present optional values in a fixed order. read must consume exactly what write emits, so any
   * change to one method needs the same change in the other.
   */
  private static class TimeSeriesTupleScheme extends TupleScheme<TimeSeries> {

    @Override
    public void write(TProtocol prot, TimeSeries struct) throws TException {
      // The cast throws ClassCastException if this scheme is reached with a protocol that is not a
      // TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The required type goes first as its integer value and has no presence bit of its own.
      oprot.writeI32(struct.type.getValue());
      // Bit 0 marks base_timestamp, bit 1 base_offsets and bit 2 i16_measurements; e.g. with the
      // timestamp and measurements set the bits are {0, 2}.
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
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetBaseTimestamp()) {
        oprot.writeI64(struct.base_timestamp);
      }
      if (struct.isSetBaseOffsets()) {
        {
          // Only an i32 count precedes the elements; no element type is written in this scheme.
          oprot.writeI32(struct.base_offsets.size());
          for (int _iter20 : struct.base_offsets) {
            oprot.writeI32(_iter20);
          }
        }
      }
      if (struct.isSetI16Measurements()) {
        {
          oprot.writeI32(struct.i16_measurements.size());
          for (List<Short> _iter21 : struct.i16_measurements) {
            {
              // Each inner list is prefixed by its own count, so rows of different lengths
              // round-trip.
              oprot.writeI32(_iter21.size());
              for (short _iter22 : _iter21) {
                oprot.writeI16(_iter22);
              }
            }
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, TimeSeries struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads in the order write used: type, the 3-bit set, then each optional value whose bit is
      // on. Bits that are off leave those fields as they were.
      struct.type = TimeSeriesType.findByValue(iprot.readI32());
      struct.setTypeIsSet(true);
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.base_timestamp = iprot.readI64();
        struct.setBaseTimestampIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The TList is built locally to carry the count read from the stream; its element type
          // is fixed here and is not read from the wire.
          TList _list23 = new TList((byte) 8, iprot.readI32());
          struct.base_offsets = new ArrayList<Integer>(_list23.size);
          int _elem24;
          for (int _i25 = 0; _i25 < _list23.size; ++_i25)
          {
            _elem24 = iprot.readI32();
            struct.base_offsets.add(_elem24);
          }
        }
        struct.setBaseOffsetsIsSet(true);
      }
      if (incoming.get(2)) {
        {
          TList _list26 = new TList((byte) 15, iprot.readI32());
          struct.i16_measurements = new ArrayList<List<Short>>(_list26.size);
          List<Short> _elem27;
          for (int _i28 = 0; _i28 < _list26.size; ++_i28)
          {
            {
              TList _list29 = new TList((byte) 6, iprot.readI32());
              _elem27 = new ArrayList<Short>(_list29.size);
              short _elem30;
              for (int _i31 = 0; _i31 < _list29.size; ++_i31)
              {
                _elem30 = iprot.readI16();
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
   * Keyed by the scheme class a protocol reports; read and write look the factory up here on every
   * call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TimeSeriesStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TimeSeriesTupleSchemeFactory());
  }

  /**
   * Field descriptors for the standard write; each pairs a name with the type code and the id that
   * the standard read switches on.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TimeSeries");
  private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short)1);
  private static final TField BASE_TIMESTAMP_FIELD_DESC = new TField("base_timestamp", (byte) 10, (short)2);
  private static final TField BASE_OFFSETS_FIELD_DESC = new TField("base_offsets", (byte) 15, (short)3);
  private static final TField I16_MEASUREMENTS_FIELD_DESC = new TField("i16_measurements", (byte) 15, (short)4);

}
