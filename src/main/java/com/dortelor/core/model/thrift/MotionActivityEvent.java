/*
 * Holds one motion reading: a 64-bit timestamp, a MotionActivity enum value and a nested
 * MotionActivityConfidence struct, all declared required. Serialization goes through read and
 * write, which pick a scheme from the static schemes map by the protocol's scheme class. The
 * standard scheme writes tagged fields and checks required fields after reading. The tuple scheme
 * writes the three values in a fixed order with no tags. Timestamp's set state is a bit in
 * __isset_bitfield, while the two reference fields count as set exactly when non-null; Java
 * serialization is routed through the compact protocol.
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
import org.apache.thrift.meta_data.StructMetaData;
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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MotionActivityEvent implements TBase<MotionActivityEvent, MotionActivityEvent._Fields>, Serializable, Cloneable, Comparable<MotionActivityEvent> {
  private static final TStruct STRUCT_DESC = new TStruct("MotionActivityEvent");
  /**
   * The type bytes 10, 8 and 12 and the ids 1 to 3 must match the checks in the standard scheme's
   * read (I64, I32, STRUCT) and the ids in _Fields, or fields are skipped on read.
   */
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", (byte)10, (short)1);
  private static final TField MOTION_ACTIVITY_FIELD_DESC = new TField("motion_activity", (byte)8, (short)2);
  private static final TField CONFIDENCE_FIELD_DESC = new TField("confidence", (byte)12, (short)3);

  /**
   * Filled once in the static block; read and write look up the protocol's getScheme() here, so a
   * protocol whose scheme class has no entry gets null and a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * A primitive cannot be null, so whether timestamp was assigned is tracked separately in bit 0
   * of __isset_bitfield.
   */
  private long timestamp; // required
  private MotionActivity motion_activity; // required
  private MotionActivityConfidence confidence; // required

  public static final Map<_Fields, FieldMetaData> metaDataMap;

  private static final int __TIMESTAMP_ISSET_ID = 0;
  /**
   * One bit per primitive field; only bit __TIMESTAMP_ISSET_ID (0) is used, so the value is 0 or
   * 1.
   */
  private byte __isset_bitfield = 0;
  static {
    schemes.put(StandardScheme.class, new MotionActivityEventStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MotionActivityEventTupleSchemeFactory());
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 1 marks each field as required in the metadata; the enum is described with
    // type 16 here though it travels on the wire as an I32.
    tmpMap.put(_Fields.TIMESTAMP, new FieldMetaData("timestamp", (byte)1, 
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.MOTION_ACTIVITY, new FieldMetaData("motion_activity", (byte)1, 
        new EnumMetaData((byte)16, MotionActivity.class)));
    tmpMap.put(_Fields.CONFIDENCE, new FieldMetaData("confidence", (byte)1, 
        new StructMetaData((byte)12, MotionActivityConfidence.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map under the class so generic metadata lookups by class can find it.
    FieldMetaData.addStructMetaDataMap(MotionActivityEvent.class, metaDataMap);
  }

  public MotionActivityEvent() {
  }

  /**
   * Marks timestamp as set; the reference fields become set only through non-null arguments, so
   * passing null leaves them unset and validate will later reject the struct.
   */
  public MotionActivityEvent(
    long timestamp,
    MotionActivity motion_activity,
    MotionActivityConfidence confidence)
  {
    this();
    this.timestamp = timestamp;
    setTimestampIsSet(true);
    this.motion_activity = motion_activity;
    this.confidence = confidence;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MotionActivityEvent(MotionActivityEvent other) {
    // The bitfield is copied first so the timestamp's set state carries over, since the timestamp
    // value itself is copied unconditionally.
    __isset_bitfield = other.__isset_bitfield;
    this.timestamp = other.timestamp;
    if (other.isSetMotionActivity()) {
      this.motion_activity = other.motion_activity;
    }
    if (other.isSetConfidence()) {
      // The enum constant above is shared as-is, while confidence is rebuilt through
      // MotionActivityConfidence's copy constructor.
      this.confidence = new MotionActivityConfidence(other.confidence);
    }
  }

  public MotionActivityEvent deepCopy() {
    return new MotionActivityEvent(this);
  }

  @Override
  public void clear() {
    // Returns to the no-arg state; a cleared event fails validate and therefore cannot be written.
    setTimestampIsSet(false);
    this.timestamp = 0;
    this.motion_activity = null;
    this.confidence = null;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public MotionActivityEvent setTimestamp(long timestamp) {
    this.timestamp = timestamp;
    setTimestampIsSet(true);
    return this;
  }

  public void unsetTimestamp() {
    // Clears only bit 0 and leaves the stored value, so getTimestamp still returns the old number;
    // for example, bitfield 1 becomes 0.
    __isset_bitfield &= ~(1 << __TIMESTAMP_ISSET_ID);
  }

  /** Returns true if field timestamp is set (has been assigned a value) and false otherwise */
  public boolean isSetTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  public void setTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
  }

  public MotionActivity getMotionActivity() {
    return this.motion_activity;
  }

  public MotionActivityEvent setMotionActivity(MotionActivity motion_activity) {
    this.motion_activity = motion_activity;
    return this;
  }

  public void unsetMotionActivity() {
    this.motion_activity = null;
  }

  /** Returns true if field motion_activity is set (has been assigned a value) and false otherwise */
  public boolean isSetMotionActivity() {
    return this.motion_activity != null;
  }

  /**
   * Passing true has no effect, because these fields are set only by holding a non-null value.
   */
  public void setMotionActivityIsSet(boolean value) {
    if (!value) {
      this.motion_activity = null;
    }
  }

  public MotionActivityConfidence getConfidence() {
    return this.confidence;
  }

  public MotionActivityEvent setConfidence(MotionActivityConfidence confidence) {
    this.confidence = confidence;
    return this;
  }

  public void unsetConfidence() {
    this.confidence = null;
  }

  /** Returns true if field confidence is set (has been assigned a value) and false otherwise */
  public boolean isSetConfidence() {
    return this.confidence != null;
  }

  public void setConfidenceIsSet(boolean value) {
    if (!value) {
      this.confidence = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value is cast to the field's type, so TIMESTAMP
   * needs a Long (unboxed) and any other type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TIMESTAMP:
      if (value == null) {
        unsetTimestamp();
      } else {
        setTimestamp((Long)value);
      }
      break;

    case MOTION_ACTIVITY:
      if (value == null) {
        unsetMotionActivity();
      } else {
        setMotionActivity((MotionActivity)value);
      }
      break;

    case CONFIDENCE:
      if (value == null) {
        unsetConfidence();
      } else {
        setConfidence((MotionActivityConfidence)value);
      }
      break;

    }
  }

  /**
   * Timestamp is boxed and returned even when its set bit is clear, yielding 0 or the last stored
   * value.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TIMESTAMP:
      return Long.valueOf(getTimestamp());

    case MOTION_ACTIVITY:
      return getMotionActivity();

    case CONFIDENCE:
      return getConfidence();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TIMESTAMP:
      return isSetTimestamp();
    case MOTION_ACTIVITY:
      return isSetMotionActivity();
    case CONFIDENCE:
      return isSetConfidence();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MotionActivityEvent)
      return this.equals((MotionActivityEvent)that);
    return false;
  }

  /**
   * Timestamp is compared regardless of its set bit, so two events differing only in set state are
   * equal; each reference field matches when both are null or both are equal.
   */
  public boolean equals(MotionActivityEvent that) {
    if (that == null)
      return false;

    boolean this_present_timestamp = true;
    boolean that_present_timestamp = true;
    if (this_present_timestamp || that_present_timestamp) {
      if (!(this_present_timestamp && that_present_timestamp))
        return false;
      if (this.timestamp != that.timestamp)
        return false;
    }

    boolean this_present_motion_activity = true && this.isSetMotionActivity();
    boolean that_present_motion_activity = true && that.isSetMotionActivity();
    if (this_present_motion_activity || that_present_motion_activity) {
      if (!(this_present_motion_activity && that_present_motion_activity))
        return false;
      if (!this.motion_activity.equals(that.motion_activity))
        return false;
    }

    boolean this_present_confidence = true && this.isSetConfidence();
    boolean that_present_confidence = true && that.isSetConfidence();
    if (this_present_confidence || that_present_confidence) {
      if (!(this_present_confidence && that_present_confidence))
        return false;
      if (!this.confidence.equals(that.confidence))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in the same field order as equals, so equal
    // events hash alike; timestamp is always included.
    List<Object> list = new ArrayList<Object>();

    boolean present_timestamp = true;
    list.add(present_timestamp);
    if (present_timestamp)
      list.add(timestamp);

    boolean present_motion_activity = true && (isSetMotionActivity());
    list.add(present_motion_activity);
    if (present_motion_activity)
      list.add(motion_activity.getValue());

    boolean present_confidence = true && (isSetConfidence());
    list.add(present_confidence);
    if (present_confidence)
      list.add(confidence);

    return list.hashCode();
  }

  @Override
  public int compareTo(MotionActivityEvent other) {
    // Different classes order by class name; otherwise each field in turn sorts unset before set
    // (false before true), then by value.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unlike equals, the timestamp set bit takes part here: with timestamps of 5 on both sides, an
    // event whose bit is clear compares as less than one whose bit is set.
    lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(other.isSetTimestamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.timestamp, other.timestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMotionActivity()).compareTo(other.isSetMotionActivity());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMotionActivity()) {
      // Enum constants implement Comparable, so this orders by declaration order, not by wire
      // value.
      lastComparison = TBaseHelper.compareTo(this.motion_activity, other.motion_activity);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConfidence()).compareTo(other.isSetConfidence());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConfidence()) {
      lastComparison = TBaseHelper.compareTo(this.confidence, other.confidence);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol decides the encoding: a standard protocol reads tagged fields, a tuple protocol
    // reads positional values.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Timestamp is printed even when unset; null reference fields print as "null".
    StringBuilder sb = new StringBuilder("MotionActivityEvent(");

    sb.append("timestamp:");
    sb.append(this.timestamp);
    sb.append(", ");
    sb.append("motion_activity:");
    if (this.motion_activity == null) {
      sb.append("null");
    } else {
      sb.append(this.motion_activity);
    }
    sb.append(", ");
    sb.append("confidence:");
    if (this.confidence == null) {
      sb.append("null");
    } else {
      sb.append(this.confidence);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the reference fields can be checked here; the timestamp's presence is checked by the
   * standard read itself, since a primitive always holds some value.
   */
  public void validate() throws TProtocolException {
    if (motion_activity == null) {
      throw new TProtocolException("Required field 'motion_activity' was not present! Struct: " + toString());
    }
    if (confidence == null) {
      throw new TProtocolException("Required field 'confidence' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization writes the compact Thrift encoding instead of the default field layout; any
   * TException is wrapped so callers see an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Starts from a cleared set state so that only a timestamp actually found in the stream
      // counts as set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class MotionActivityEventStandardSchemeFactory implements SchemeFactory {
    public MotionActivityEventStandardScheme getScheme() {
      return new MotionActivityEventStandardScheme();
    }
  }

  private static class MotionActivityEventStandardScheme extends StandardScheme<MotionActivityEvent> {

    /**
     * Reads fields until a STOP marker (type 0); unknown ids and known ids with an unexpected type
     * are skipped, so extra fields from other writers are tolerated.
     */
    public void read(TProtocol iprot, MotionActivityEvent struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // STOP
          break;
        }
        switch (schemeField.id) {
          case 1: // TIMESTAMP
            if (schemeField.type == 10) { // I64
              struct.timestamp = iprot.readI64();
              struct.setTimestampIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MOTION_ACTIVITY
            if (schemeField.type == 8) { // I32
              // If findByValue yields null for the integer read, motion_activity stays unset and
              // the validate call after the loop rejects the struct.
              struct.motion_activity = MotionActivity.findByValue(iprot.readI32());
              struct.setMotionActivityIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CONFIDENCE
            if (schemeField.type == 12) { // STRUCT
              // A fresh instance is read into, so any earlier confidence object on this struct is
              // replaced rather than updated.
              struct.confidence = new MotionActivityConfidence();
              struct.confidence.read(iprot);
              struct.setConfidenceIsSet(true);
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

      // Checked after the loop because fields may arrive in any order and validate cannot see the
      // primitive's bit.
      if (!struct.isSetTimestamp()) {
        throw new TProtocolException("Required field 'timestamp' was not found in serialized data! Struct: " + struct.toString());
      }
      struct.validate();
    }

    public void write(TProtocol oprot, MotionActivityEvent struct) throws TException {
      // Validating first means a missing enum or confidence throws before any bytes reach the
      // protocol.
      struct.validate();

      TStruct STRUCT_DESC = MotionActivityEvent.STRUCT_DESC;
      oprot.writeStructBegin(STRUCT_DESC);
      // Timestamp is written unconditionally, even when its set bit is clear.
      oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
      oprot.writeI64(struct.timestamp);
      oprot.writeFieldEnd();
      if (struct.motion_activity != null) {
        oprot.writeFieldBegin(MOTION_ACTIVITY_FIELD_DESC);
        oprot.writeI32(struct.motion_activity.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.confidence != null) {
        oprot.writeFieldBegin(CONFIDENCE_FIELD_DESC);
        struct.confidence.write(oprot);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field loop in the standard read.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MotionActivityEventTupleSchemeFactory implements SchemeFactory {
    public MotionActivityEventTupleScheme getScheme() {
      return new MotionActivityEventTupleScheme();
    }
  }

  private static class MotionActivityEventTupleScheme extends TupleScheme<MotionActivityEvent> {

    @Override
    public void write(TProtocol prot, MotionActivityEvent struct) throws TException {
      // Writes no ids or stop marker, so the reader must consume an i64, an i32 and the nested
      // struct in this exact order; validate is not called, so a null enum or confidence throws
      // NullPointerException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI64(struct.timestamp);
      oprot.writeI32(struct.motion_activity.getValue());
      struct.confidence.write(oprot);
    }

    @Override
    public void read(TProtocol prot, MotionActivityEvent struct) throws TException {
      // Mirrors the write order and marks every field set without checking; validate is not run,
      // so an unrecognized enum integer leaves motion_activity null here.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.timestamp = iprot.readI64();
      struct.setTimestampIsSet(true);
      struct.motion_activity = MotionActivity.findByValue(iprot.readI32());
      struct.setMotionActivityIsSet(true);
      struct.confidence = new MotionActivityConfidence();
      struct.confidence.read(iprot);
      struct.setConfidenceIsSet(true);
    }
  }

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    TIMESTAMP((short)1, "timestamp"),
    MOTION_ACTIVITY((short)2, "motion_activity"),
    CONFIDENCE((short)3, "confidence");

    /**
     * Built once in the static initializer from each constant's field name, for findByName.
     */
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
      // Maps wire ids to constants; any other id returns null, which fieldForId passes straight to
      // its caller.
      switch (fieldId) {
        case 1: // TIMESTAMP
          return TIMESTAMP;
        case 2: // MOTION_ACTIVITY
          return MOTION_ACTIVITY;
        case 3: // CONFIDENCE
          return CONFIDENCE;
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
      // Exact, case-sensitive lookup of the wire field name; an unknown name gives null.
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
}
