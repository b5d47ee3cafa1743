/*
 * Holds a trip-end record with a required 64-bit stop value, a required DetectionTrigger and an
 * optional single byte, and moves it to and from Thrift protocols. Presence of the two primitive
 * fields is tracked as bits in one byte, while the trigger counts as present when it is non-null;
 * equality, ordering and both wire formats branch on these presence tests. read and write look up
 * a scheme factory by the protocol's scheme class, choosing either the field-tagged standard
 * format or the positional tuple format. Java serialization is routed through the same write and
 * read calls over a compact protocol.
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
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TripEnd implements TBase<TripEnd, TripEnd._Fields>, Serializable, Cloneable, Comparable<TripEnd> {
  private static final TStruct STRUCT_DESC = new TStruct("TripEnd");

  /**
   * Each descriptor pairs the wire name with a Thrift type code (10 for i64, 8 for i32, 3 for
   * byte) and the field id; the standard reader matches incoming fields on these same ids and
   * codes.
   */
  private static final TField STOP_FIELD_DESC = new TField("stop", (byte)10, (short)1);
  private static final TField TRIP_CLOSE_TRIGGER_FIELD_DESC = new TField("trip_close_trigger", (byte)8, (short)2);
  private static final TField CLOSE_REASON_FIELD_DESC = new TField("close_reason", (byte)3, (short)3);

  /**
   * Keyed by scheme class, so read and write can pick the serializer that matches whatever
   * protocol they receive.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TripEndStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TripEndTupleSchemeFactory());
  }

  /**
   * A primitive cannot be null, so whether stop and close_reason hold real values is recorded in
   * __isset_bitfield; the trigger instead uses null for absent.
   */
  private long stop; // required
  private DetectionTrigger trip_close_trigger; // required
  private byte close_reason; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    STOP((short)1, "stop"),
    TRIP_CLOSE_TRIGGER((short)2, "trip_close_trigger"),
    CLOSE_REASON((short)3, "close_reason");

    /**
     * Filled once at class load from every constant, so findByName is a map lookup that returns
     * null for unknown names.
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
      switch(fieldId) {
        case 1: // STOP
          return STOP;
        case 2: // TRIP_CLOSE_TRIGGER
          return TRIP_CLOSE_TRIGGER;
        case 3: // CLOSE_REASON
          return CLOSE_REASON;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null miss of findByThriftId into an exception for callers that treat an unknown
      // id as an error.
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

    @Override
    public final short getThriftFieldId() {
      return _thriftId;
    }

    public final String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __STOP_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: bit 0 marks stop, bit 1 marks close_reason. With both
   * set the byte is 3; unsetStop then clears bit 0, leaving 2.
   */
  private static final int __CLOSE_REASON_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.CLOSE_REASON};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement levels use Thrift's codes, 1 for required and 2 for optional; the trigger is
    // described as an enum type (code 16) backed by DetectionTrigger.
    tmpMap.put(_Fields.STOP, new FieldMetaData("stop", (byte)1, 
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.TRIP_CLOSE_TRIGGER, new FieldMetaData("trip_close_trigger", (byte)1, 
        new EnumMetaData((byte)16, DetectionTrigger.class)));
    tmpMap.put(_Fields.CLOSE_REASON, new FieldMetaData("close_reason", (byte)2, 
        new FieldValueMetaData((byte)3)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only map under this class so Thrift's metadata lookups can find these
    // field descriptions.
    FieldMetaData.addStructMetaDataMap(TripEnd.class, metaDataMap);
  }

  public TripEnd() {
  }

  /**
   * Marks stop as present but leaves close_reason unset; the trigger counts as present only if the
   * argument is non-null.
   */
  public TripEnd(
    long stop,
    DetectionTrigger trip_close_trigger)
  {
    this();
    this.stop = stop;
    setStopIsSet(true);
    this.trip_close_trigger = trip_close_trigger;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TripEnd(TripEnd other) {
    // Copying the whole flag byte carries over presence of both primitive fields in one step,
    // matching the raw values copied below.
    __isset_bitfield = other.__isset_bitfield;
    this.stop = other.stop;
    if (other.isSetTripCloseTrigger()) {
      // Enum constants are singletons, so sharing the reference is a complete copy.
      this.trip_close_trigger = other.trip_close_trigger;
    }
    this.close_reason = other.close_reason;
  }

  @Override
  public TripEnd deepCopy() {
    return new TripEnd(this);
  }

  /**
   * Returns the instance to the state of a freshly constructed one: both flag bits cleared,
   * primitives zeroed and the trigger nulled.
   */
  public void clear() {
    setStopIsSet(false);
    this.stop = 0;
    this.trip_close_trigger = null;
    setCloseReasonIsSet(false);
    this.close_reason = (byte)0;

  }

  public long getStop() {
    return this.stop;
  }

  public TripEnd setStop(long stop) {
    this.stop = stop;
    setStopIsSet(true);
    return this;
  }

  public void unsetStop() {
    // Clears only the flag bit; the stored number stays in the field and getStop still returns it.
    __isset_bitfield &= ~(1 << __STOP_ISSET_ID);
  }

  /** Returns true if field stop is set (has been assigned a value) and false otherwise */
  public boolean isSetStop() {
    return EncodingUtils.testBit(__isset_bitfield, __STOP_ISSET_ID);
  }

  public void setStopIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOP_ISSET_ID, value);
  }

  public DetectionTrigger getTripCloseTrigger() {
    return this.trip_close_trigger;
  }

  public TripEnd setTripCloseTrigger(DetectionTrigger trip_close_trigger) {
    this.trip_close_trigger = trip_close_trigger;
    return this;
  }

  public void unsetTripCloseTrigger() {
    this.trip_close_trigger = null;
  }

  /** Returns true if field trip_close_trigger is set (has been assigned a value) and false otherwise */
  public boolean isSetTripCloseTrigger() {
    return this.trip_close_trigger != null;
  }

  /**
   * Only false has an effect, nulling the trigger; true leaves it unchanged because presence is
   * just the non-null test.
   */
  public void setTripCloseTriggerIsSet(boolean value) {
    if (!value) {
      this.trip_close_trigger = null;
    }
  }

  public byte getCloseReason() {
    return this.close_reason;
  }

  public TripEnd setCloseReason(byte close_reason) {
    this.close_reason = close_reason;
    setCloseReasonIsSet(true);
    return this;
  }

  public void unsetCloseReason() {
    __isset_bitfield &= ~(1 << __CLOSE_REASON_ISSET_ID);
  }

  /** Returns true if field close_reason is set (has been assigned a value) and false otherwise */
  public boolean isSetCloseReason() {
    return EncodingUtils.testBit(__isset_bitfield, __CLOSE_REASON_ISSET_ID);
  }

  public void setCloseReasonIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLOSE_REASON_ISSET_ID, value);
  }

  /**
   * Generic setter behind the _Fields API: null unsets the field, otherwise the value is cast and
   * unboxed, so a value of the wrong boxed type fails with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case STOP:
      if (value == null) {
        unsetStop();
      } else {
        setStop((Long)value);
      }
      break;

    case TRIP_CLOSE_TRIGGER:
      if (value == null) {
        unsetTripCloseTrigger();
      } else {
        setTripCloseTrigger((DetectionTrigger)value);
      }
      break;

    case CLOSE_REASON:
      if (value == null) {
        unsetCloseReason();
      } else {
        setCloseReason((Byte)value);
      }
      break;

    }
  }

  /**
   * Primitives come back boxed even when their flag is clear, so a caller sees 0 rather than null
   * for an unset stop or close_reason.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STOP:
      return Long.valueOf(getStop());

    case TRIP_CLOSE_TRIGGER:
      return getTripCloseTrigger();

    case CLOSE_REASON:
      return Byte.valueOf(getCloseReason());

    }
    // With the three current constants every non-null field returns above, so this throw is not
    // reached.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STOP:
      return isSetStop();
    case TRIP_CLOSE_TRIGGER:
      return isSetTripCloseTrigger();
    case CLOSE_REASON:
      return isSetCloseReason();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TripEnd)
      return this.equals((TripEnd)that);
    return false;
  }

  public boolean equals(TripEnd that) {
    if (that == null)
      return false;

    // Both presence values are fixed true, so stop is always compared whatever its flag bit: two
    // instances with different stored stop numbers differ even when stop is unset on both.
    boolean this_present_stop = true;
    boolean that_present_stop = true;
    if (this_present_stop || that_present_stop) {
      if (!(this_present_stop && that_present_stop))
        return false;
      if (this.stop != that.stop)
        return false;
    }

    // An absent trigger equals only another absent trigger; if exactly one side has it, the
    // objects differ.
    boolean this_present_trip_close_trigger = true && this.isSetTripCloseTrigger();
    boolean that_present_trip_close_trigger = true && that.isSetTripCloseTrigger();
    if (this_present_trip_close_trigger || that_present_trip_close_trigger) {
      if (!(this_present_trip_close_trigger && that_present_trip_close_trigger))
        return false;
      if (!this.trip_close_trigger.equals(that.trip_close_trigger))
        return false;
    }

    // close_reason is compared only when flagged on both sides, so a leftover byte behind a
    // cleared flag does not affect equality.
    boolean this_present_close_reason = true && this.isSetCloseReason();
    boolean that_present_close_reason = true && that.isSetCloseReason();
    if (this_present_close_reason || that_present_close_reason) {
      if (!(this_present_close_reason && that_present_close_reason))
        return false;
      if (this.close_reason != that.close_reason)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of presence markers and values in field order, mirroring equals: stop always
    // contributes, the trigger by its integer value and close_reason only when flagged, so equal
    // objects build equal lists.
    List<Object> list = new ArrayList<Object>();

    boolean present_stop = true;
    list.add(present_stop);
    if (present_stop)
      list.add(stop);

    boolean present_trip_close_trigger = true && (isSetTripCloseTrigger());
    list.add(present_trip_close_trigger);
    if (present_trip_close_trigger)
      list.add(trip_close_trigger.getValue());

    boolean present_close_reason = true && (isSetCloseReason());
    list.add(present_close_reason);
    if (present_close_reason)
      list.add(close_reason);

    return list.hashCode();
  }

  @Override
  public int compareTo(TripEnd other) {
    // Instances of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field compares presence first, with unset sorting before set because false precedes
    // true, then the value when both have it. Example: equal stops fall through to the trigger;
    // trigger absent here but present on the other side gives a negative result.
    lastComparison = Boolean.valueOf(isSetStop()).compareTo(other.isSetStop());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStop()) {
      lastComparison = TBaseHelper.compareTo(this.stop, other.stop);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTripCloseTrigger()).compareTo(other.isSetTripCloseTrigger());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTripCloseTrigger()) {
      // Enum constants compare by declaration order through Comparable, not by their Thrift
      // integer value.
      lastComparison = TBaseHelper.compareTo(this.trip_close_trigger, other.trip_close_trigger);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCloseReason()).compareTo(other.isSetCloseReason());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCloseReason()) {
      lastComparison = TBaseHelper.compareTo(this.close_reason, other.close_reason);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class selects the factory, and each call gets a fresh scheme object
    // that decodes into this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // stop and the trigger always appear, the trigger as null when absent; close_reason appears
    // only when flagged. Example: stop 7 with no trigger and no reason gives TripEnd(stop:7,
    // trip_close_trigger:null).
    StringBuilder sb = new StringBuilder("TripEnd(");
    boolean first = true;

    sb.append("stop:");
    sb.append(this.stop);
    first = false;
    if (!first) sb.append(", ");
    sb.append("trip_close_trigger:");
    if (this.trip_close_trigger == null) {
      sb.append("null");
    } else {
      sb.append(this.trip_close_trigger);
    }
    first = false;
    if (isSetCloseReason()) {
      if (!first) sb.append(", ");
      sb.append("close_reason:");
      sb.append(this.close_reason);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the trigger can be checked here; stop is a primitive with no null, so the standard reader
   * checks its flag itself.
   */
  public void validate() throws TProtocolException {
    // check for required fields
    if (trip_close_trigger == null) {
      throw new TProtocolException("Required field 'trip_close_trigger' was not present! Struct: " + toString());
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization writes the compact Thrift encoding in place of the default field
      // layout; a Thrift failure surfaces as IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Java serialization does not run the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class TripEndStandardSchemeFactory implements SchemeFactory {
    @Override
    public TripEndStandardScheme getScheme() {
      return new TripEndStandardScheme();
    }
  }

  /**
   * Field-tagged format: every field is preceded by its id and type, so a reader can skip fields
   * it does not know.
   */
  private static class TripEndStandardScheme extends StandardScheme<TripEnd> {

    @Override
    public void read(TProtocol iprot, TripEnd struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Fields are read until the stop marker (type 0) in any id order; an unknown id, or a
        // known id with an unexpected type, is skipped rather than rejected.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // STOP
          break;
        }
        switch (schemeField.id) {
          case 1: // STOP
            if (schemeField.type == 10) { // I64
              struct.stop = iprot.readI64();
              struct.setStopIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TRIP_CLOSE_TRIGGER
            if (schemeField.type == 8) { // I32
              // The wire carries the enum's integer, which DetectionTrigger.findByValue maps back
              // to a constant.
              struct.trip_close_trigger = DetectionTrigger.findByValue(iprot.readI32());
              struct.setTripCloseTriggerIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CLOSE_REASON
            if (schemeField.type == 3) { // BYTE
              struct.close_reason = iprot.readByte();
              struct.setCloseReasonIsSet(true);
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

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetStop()) {
        // stop is the required field validate cannot see, so its flag is checked here once the
        // struct end has been reached.
        throw new TProtocolException("Required field 'stop' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, TripEnd struct) throws TException {
      // Validation runs before any bytes are written, so a missing trigger fails without emitting
      // a partial struct.
      struct.validate();

      TStruct struct_ = TripEnd.STRUCT_DESC;
      oprot.writeStructBegin(STRUCT_DESC);
      // stop is written whatever its flag says; close_reason below is written only when flagged.
      oprot.writeFieldBegin(STOP_FIELD_DESC);
      oprot.writeI64(struct.stop);
      oprot.writeFieldEnd();
      // After validate this null test always passes; it mirrors the trigger's presence rule.
      if (struct.trip_close_trigger != null) {
        oprot.writeFieldBegin(TRIP_CLOSE_TRIGGER_FIELD_DESC);
        oprot.writeI32(struct.trip_close_trigger.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.isSetCloseReason()) {
        oprot.writeFieldBegin(CLOSE_REASON_FIELD_DESC);
        oprot.writeByte(struct.close_reason);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TripEndTupleSchemeFactory implements SchemeFactory {
    @Override
    public TripEndTupleScheme getScheme() {
      return new TripEndTupleScheme();
    }
  }

  /**
   * Writes fields by position with no ids: stop, the trigger's integer, a one-bit presence set,
   * then close_reason only if that bit is 1. Reader and writer must follow this exact order.
   */
  private static class TripEndTupleScheme extends TupleScheme<TripEnd> {

    @Override
    public void write(TProtocol prot, TripEnd struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI64(struct.stop);
      // The trigger must already be non-null here, since getValue is called on it directly.
      oprot.writeI32(struct.trip_close_trigger.getValue());
      BitSet optionals = new BitSet();
      if (struct.isSetCloseReason()) {
        optionals.set(0);
      }
      // One bit covers the single optional field. Example: with close_reason set, bit 0 is 1 and
      // the byte follows; unset writes 0 and nothing more.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetCloseReason()) {
        oprot.writeByte(struct.close_reason);
      }
    }

    @Override
    public void read(TProtocol prot, TripEnd struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The tuple format always carries stop, so it is marked set after reading.
      struct.stop = iprot.readI64();
      struct.setStopIsSet(true);
      struct.trip_close_trigger = DetectionTrigger.findByValue(iprot.readI32());
      struct.setTripCloseTriggerIsSet(true);
      // Reads the one-bit set the writer produced; close_reason is decoded only when bit 0 is on,
      // and otherwise left untouched.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.close_reason = iprot.readByte();
        struct.setCloseReasonIsSet(true);
      }
    }
  }

}
