/*
 * Holds one required 64-bit value, start, as a Thrift struct, and encodes it through the standard
 * or tuple scheme or through Java serialization. Because a primitive long cannot be null, a bit in
 * __isset_bitfield records whether start has been assigned. The constructors, setters, clear and
 * both readers keep that bit in step with the field. read and write find a scheme factory in the
 * schemes map by the protocol's scheme class, and the static block at the end registers one
 * factory per encoding.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationaryStart implements TBase<StationaryStart, StationaryStart._Fields>, java.io.Serializable, Cloneable, Comparable<StationaryStart> {
  private static final TStruct STRUCT_DESC = new TStruct("StationaryStart");

  /**
   * Type code 10 is Thrift's i64. Id 1 must match _Fields.START and the reader's case 1.
   */
  private static final TField START_FIELD_DESC = new TField("start", (byte)10, (short)1);

  /**
   * Keyed by the scheme class a protocol reports. For a key with no entry, get returns null and
   * read or write throws NullPointerException at the chained getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * The value counts as present only while bit __START_ISSET_ID is on. It still reads as 0 when
   * unset after clear or the no-argument constructor.
   */
  private long start; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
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
   * Bit 0 tracks start. For example, setStart(5) makes the field 1, and unsetStart makes it 0
   * again.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement code 1 marks start as required, and value type 10 is i64.
    tmpMap.put(_Fields.START, new FieldMetaData("start", (byte)1,
        new FieldValueMetaData((byte)10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(StationaryStart.class, metaDataMap);
  }

  public StationaryStart() {
  }

  /**
   * Marks start as present, so this instance passes the standard reader's presence check after a
   * round trip.
   */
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
    // Clears the presence bit and resets the value to 0.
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
    // Uses the literal mask ~1 rather than __START_ISSET_ID. The two agree only while that id is
    // 0.
    __isset_bitfield &= ~1;
  }

  /** Returns true if field start is set (has been assigned a value) and false otherwise */
  public boolean isSetStart() {
    return EncodingUtils.testBit(__isset_bitfield, __START_ISSET_ID);
  }

  public void setStartIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __START_ISSET_ID, value);
  }

  /**
   * A null value unsets start, and any other value is cast to Long. For example, (START, 7L)
   * stores 7 and sets the bit, while an Integer throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case START:
      if (value == null) {
        unsetStart();
      } else {
        setStart((Long)value);
      }
      break;

    }
  }

  /**
   * Returns the boxed value even when start is unset, so callers who need to tell 0 from absent
   * must check isSet first.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case START:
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
   * Compares only the long values. The present flags are constant true for this required
   * primitive, so the isset bit is never consulted.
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
    // Builds the list [true, start], which ignores the isset bit in the same way as equals.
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

    // Instances of different runtime classes are ordered by class name. Otherwise an unset start
    // sorts before a set one, because false sorts before true, and two set values compare
    // numerically; for example, 3 against 9 gives a negative result.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    lastComparison = Boolean.valueOf(isSetStart()).compareTo(Boolean.valueOf(other.isSetStart()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStart()) {
      lastComparison = TBaseHelper.compareTo(this.start, other.start);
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
   * Both directions pick the scheme matching the protocol, so the same instance reads and writes
   * in either encoding.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("StationaryStart(");

    sb.append("start:");
    sb.append(this.start);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty, so neither scheme adds checks beyond the standard reader's presence test.
   */
  public void validate() {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // Clears the presence bit first so that only the decoded data decides it.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class StationaryStartStandardSchemeFactory implements SchemeFactory {
    public StationaryStartStandardScheme getScheme() {
      return new StationaryStartStandardScheme();
    }
  }

  private static class StationaryStartStandardScheme extends StandardScheme<StationaryStart> {

    /**
     * Reads fields until the stop marker (type 0), skipping unknown ids and an id 1 with the wrong
     * type. It then throws TProtocolException if start never arrived. For example, a struct
     * holding only an unknown field 5 is skipped and then fails that check.
     */
    public void read(TProtocol iprot, StationaryStart struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // START
            if (schemeField.type == 10) {
              struct.start = iprot.readI64();
              struct.setStartIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      if (!struct.isSetStart()) {
        throw new TProtocolException("Required field 'start' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    /**
     * Writes start whether or not its bit is set, so an unset instance goes out as 0.
     */
    public void write(TProtocol oprot, StationaryStart struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(START_FIELD_DESC);
      oprot.writeI64(struct.start);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class StationaryStartTupleSchemeFactory implements SchemeFactory {
    public StationaryStartTupleScheme getScheme() {
      return new StationaryStartTupleScheme();
    }
  }

  private static class StationaryStartTupleScheme extends TupleScheme<StationaryStart> {

    @Override
    public void write(TProtocol prot, StationaryStart struct) throws TException {
      // Writes the bare i64 with no header, field id or presence bit, so the reader must assume
      // that same layout. The cast requires a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI64(struct.start);
    }

    @Override
    public void read(TProtocol prot, StationaryStart struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The field's presence is implied by the layout, so the bit is set unconditionally.
      struct.start = iprot.readI64();
      struct.setStartIsSet(true);
    }
  }

  static {
    // Static initializers run in textual order, so schemes already exists when this block fills
    // it.
    schemes.put(StandardScheme.class, new StationaryStartStandardSchemeFactory());
    schemes.put(TupleScheme.class, new StationaryStartTupleSchemeFactory());
  }

}
