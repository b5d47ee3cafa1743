/*
 * A Thrift struct for an external event: a required long timestamp, required TimeAction and
 * ExternalEventType enums, a required string external_id and an optional string label. The object
 * fields use null for "not set". timestamp is a primitive, so its presence lives in bit 0 of
 * __isset_bitfield, kept by setTimestampIsSet and read by isSetTimestamp. Enums travel as their
 * int values and come back through findByValue, so an unknown int reads as null and then fails
 * validate. read and write go through the schemes map to a tagged standard scheme or a tuple
 * scheme that writes the required fields in order, plus a one-bit mask for label.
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

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An event an app registers or deregisters: when, start or stop, its kind, the app's id for it and
 * an optional label.
 */
public class ExternalEvent implements TBase<ExternalEvent, ExternalEvent._Fields>, java.io.Serializable, Cloneable, Comparable<ExternalEvent> {
  private static final TStruct STRUCT_DESC = new TStruct("ExternalEvent");

  /**
   * Type codes match the reader: 10 is read with readI64, 8 with readI32 for the enums, 11 with
   * readString.
   */
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", (byte)10, (short)1);
  private static final TField ACTION_FIELD_DESC = new TField("action", (byte)8, (short)2);
  private static final TField TYPE_FIELD_DESC = new TField("type", (byte)8, (short)3);
  private static final TField EXTERNAL_ID_FIELD_DESC = new TField("external_id", (byte)11, (short)4);
  private static final TField LABEL_FIELD_DESC = new TField("label", (byte)11, (short)5);

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * A long cannot be null, so whether it was set is tracked by the isset bit rather than by its
   * value.
   */
  private long timestamp; // required
  private TimeAction action; // required
  private ExternalEventType type; // required
  private String external_id; // required
  /**
   * Written only when non-null, in both schemes.
   */
  private String label; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    TIMESTAMP((short)1, "timestamp"),
    ACTION((short)2, "action"),
    TYPE((short)3, "type"),
    EXTERNAL_ID((short)4, "external_id"),
    LABEL((short)5, "label");

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // TIMESTAMP
          return TIMESTAMP;
        case 2: // ACTION
          return ACTION;
        case 3: // TYPE
          return TYPE;
        case 4: // EXTERNAL_ID
          return EXTERNAL_ID;
        case 5: // LABEL
          return LABEL;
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

  // isset id assignments
  private static final int __TIMESTAMP_ISSET_ID = 0;
  /**
   * A byte has room for eight flags; only bit 0, the timestamp's, is used.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TIMESTAMP, new FieldMetaData("timestamp", (byte)1,
        new FieldValueMetaData((byte)10)));
    // Metadata marks the enum fields as enum type 16, though on the wire they go as i32 with type
    // 8.
    tmpMap.put(_Fields.ACTION, new FieldMetaData("action", (byte)1,
        new EnumMetaData((byte)16, TimeAction.class)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte)1,
        new EnumMetaData((byte)16, ExternalEventType.class)));
    tmpMap.put(_Fields.EXTERNAL_ID, new FieldMetaData("external_id", (byte)1,
        new FieldValueMetaData((byte)11)));
    // Requiredness 2 marks label as optional; the other four use 1 for required.
    tmpMap.put(_Fields.LABEL, new FieldMetaData("label", (byte)2,
        new FieldValueMetaData((byte)11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ExternalEvent.class, metaDataMap);
  }

  public ExternalEvent() {
  }

  /**
   * Sets the timestamp bit along with the value; label is left null.
   */
  public ExternalEvent(
    long timestamp,
    TimeAction action,
    ExternalEventType type,
    String external_id)
  {
    this();
    this.timestamp = timestamp;
    setTimestampIsSet(true);
    this.action = action;
    this.type = type;
    this.external_id = external_id;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ExternalEvent(ExternalEvent other) {
    // Copying the whole bitfield carries the timestamp's set state; enums and Strings are
    // immutable, so sharing their references is enough for a deep copy.
    __isset_bitfield = other.__isset_bitfield;
    this.timestamp = other.timestamp;
    if (other.isSetAction()) {
      this.action = other.action;
    }
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetExternalId()) {
      this.external_id = other.external_id;
    }
    if (other.isSetLabel()) {
      this.label = other.label;
    }
  }

  public ExternalEvent deepCopy() {
    return new ExternalEvent(this);
  }

  @Override
  public void clear() {
    // Clears the bit and zeroes the value, so a cleared event reads as timestamp 0 with
    // isSetTimestamp false.
    setTimestampIsSet(false);
    this.timestamp = 0;
    this.action = null;
    this.type = null;
    this.external_id = null;
    this.label = null;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  /** Returns true if field timestamp is set (has been assigned a value) and false otherwise */
  public boolean isSetTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  public void setTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
  }

  public TimeAction getAction() {
    return this.action;
  }

  /** Returns true if field action is set (has been assigned a value) and false otherwise */
  public boolean isSetAction() {
    return this.action != null;
  }

  public ExternalEventType getType() {
    return this.type;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return this.type != null;
  }

  public String getExternalId() {
    return this.external_id;
  }

  /** Returns true if field external_id is set (has been assigned a value) and false otherwise */
  public boolean isSetExternalId() {
    return this.external_id != null;
  }

  public String getLabel() {
    return this.label;
  }

  /**
   * Returns this for chaining; passing null unsets the label.
   */
  public ExternalEvent setLabel(String label) {
    this.label = label;
    return this;
  }

  /** Returns true if field label is set (has been assigned a value) and false otherwise */
  public boolean isSetLabel() {
    return this.label != null;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TIMESTAMP:
      // For timestamp, null only clears the bit and leaves the stored value as it was; any
      // non-null value must be a Long or the cast throws.
      if (value == null) {
        setTimestampIsSet(false);
      } else {
        this.timestamp = (Long) value;
        setTimestampIsSet(true);
      }
      break;
    case ACTION:
      this.action = (TimeAction) value;
      break;
    case TYPE:
      this.type = (ExternalEventType) value;
      break;
    case EXTERNAL_ID:
      this.external_id = (String) value;
      break;
    case LABEL:
      this.label = (String) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TIMESTAMP:
      // Autoboxed, and returned even when the bit is unset, for example 0 after clear.
      return this.timestamp;
    case ACTION:
      return this.action;
    case TYPE:
      return this.type;
    case EXTERNAL_ID:
      return this.external_id;
    case LABEL:
      return this.label;
    }
    throw new IllegalStateException();
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    switch (field) {
    case TIMESTAMP:
      return isSetTimestamp();
    case ACTION:
      return isSetAction();
    case TYPE:
      return isSetType();
    case EXTERNAL_ID:
      return isSetExternalId();
    case LABEL:
      return isSetLabel();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ExternalEvent)
      return this.equals((ExternalEvent)that);
    return false;
  }

  public boolean equals(ExternalEvent that) {
    if (that == null)
      return false;

    // Timestamp counts as always present here, so equals compares only the values and ignores the
    // isset bit on both sides.
    boolean this_present_timestamp = true;
    boolean that_present_timestamp = true;
    if (this_present_timestamp || that_present_timestamp) {
      if (!(this_present_timestamp && that_present_timestamp))
        return false;
      if (this.timestamp != that.timestamp)
        return false;
    }

    boolean this_present_action = true && this.isSetAction();
    boolean that_present_action = true && that.isSetAction();
    if (this_present_action || that_present_action) {
      if (!(this_present_action && that_present_action))
        return false;
      if (!this.action.equals(that.action))
        return false;
    }

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_external_id = true && this.isSetExternalId();
    boolean that_present_external_id = true && that.isSetExternalId();
    if (this_present_external_id || that_present_external_id) {
      if (!(this_present_external_id && that_present_external_id))
        return false;
      if (!this.external_id.equals(that.external_id))
        return false;
    }

    boolean this_present_label = true && this.isSetLabel();
    boolean that_present_label = true && that.isSetLabel();
    if (this_present_label || that_present_label) {
      if (!(this_present_label && that_present_label))
        return false;
      if (!this.label.equals(that.label))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Timestamp is always added as present, matching equals.
    boolean present_timestamp = true;
    list.add(present_timestamp);
    if (present_timestamp)
      list.add(timestamp);

    boolean present_action = true && (isSetAction());
    list.add(present_action);
    // The enum's int value is hashed rather than the enum object, whose identity hash would differ
    // between JVM runs.
    if (present_action)
      list.add(action.getValue());

    boolean present_type = true && (isSetType());
    list.add(present_type);
    if (present_type)
      list.add(type.getValue());

    boolean present_external_id = true && (isSetExternalId());
    list.add(present_external_id);
    if (present_external_id)
      list.add(external_id);

    boolean present_label = true && (isSetLabel());
    list.add(present_label);
    if (present_label)
      list.add(label);

    return list.hashCode();
  }

  @Override
  public int compareTo(ExternalEvent other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order and the first difference decides; an event with its
    // timestamp bit unset sorts before one with it set, whatever the values.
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
    lastComparison = Boolean.valueOf(isSetAction()).compareTo(other.isSetAction());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAction()) {
      // Enums compare by declaration order through Enum.compareTo, not by their wire ints.
      lastComparison = TBaseHelper.compareTo(this.action, other.action);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetExternalId()).compareTo(other.isSetExternalId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExternalId()) {
      lastComparison = TBaseHelper.compareTo(this.external_id, other.external_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLabel()).compareTo(other.isSetLabel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLabel()) {
      lastComparison = TBaseHelper.compareTo(this.label, other.label);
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
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ExternalEvent(");
    sb.append("timestamp:");
    sb.append(this.timestamp);
    sb.append(", action:");
    sb.append(this.action);
    sb.append(", type:");
    sb.append(this.type);
    sb.append(", external_id:");
    sb.append(this.external_id);
    // label appears only when set; the other fields print even when unset, the objects as null and
    // timestamp as its raw value.
    if (isSetLabel()) {
      sb.append(", label:");
      sb.append(this.label);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the object fields; an unknown enum int turned into null by findByValue on read
   * fails here as not present.
   */
  public void validate() throws TProtocolException {
    // check for required fields
    if (action == null) {
      throw new TProtocolException("Required field 'action' was not present! Struct: " + toString());
    }
    if (type == null) {
      throw new TProtocolException("Required field 'type' was not present! Struct: " + toString());
    }
    if (external_id == null) {
      throw new TProtocolException("Required field 'external_id' was not present! Struct: " + toString());
    }
  }

  private static class ExternalEventStandardSchemeFactory implements SchemeFactory {
    public ExternalEventStandardScheme getScheme() {
      return new ExternalEventStandardScheme();
    }
  }

  private static class ExternalEventStandardScheme extends StandardScheme<ExternalEvent> {

    public void read(TProtocol iprot, ExternalEvent struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TIMESTAMP
            if (schemeField.type == 10) {
              // The bit is set only when a correctly typed timestamp arrives, which the check
              // after the loop relies on.
              struct.timestamp = iprot.readI64();
              struct.setTimestampIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ACTION
            if (schemeField.type == 8) {
              // An int with no matching constant yields null, and validate then rejects the
              // struct.
              struct.action = TimeAction.findByValue(iprot.readI32());
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TYPE
            if (schemeField.type == 8) {
              struct.type = ExternalEventType.findByValue(iprot.readI32());
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // EXTERNAL_ID
            if (schemeField.type == 11) {
              struct.external_id = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // LABEL
            if (schemeField.type == 11) {
              struct.label = iprot.readString();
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

      // timestamp is a primitive, so validate cannot tell it missing; the isset bit does.
      if (!struct.isSetTimestamp()) {
        throw new TProtocolException("Required field 'timestamp' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    public void write(TProtocol oprot, ExternalEvent struct) throws TException {
      // validate does not look at timestamp, so an event whose bit is unset still writes its
      // current value.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
      oprot.writeI64(struct.timestamp);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ACTION_FIELD_DESC);
      oprot.writeI32(struct.action.getValue());
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TYPE_FIELD_DESC);
      oprot.writeI32(struct.type.getValue());
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(EXTERNAL_ID_FIELD_DESC);
      oprot.writeString(struct.external_id);
      oprot.writeFieldEnd();
      // An unset label is left out of the output altogether, so readers see it as absent.
      if (struct.isSetLabel()) {
        oprot.writeFieldBegin(LABEL_FIELD_DESC);
        oprot.writeString(struct.label);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ExternalEventTupleSchemeFactory implements SchemeFactory {
    public ExternalEventTupleScheme getScheme() {
      return new ExternalEventTupleScheme();
    }
  }

  private static class ExternalEventTupleScheme extends TupleScheme<ExternalEvent> {

    @Override
    public void write(TProtocol prot, ExternalEvent struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Required fields go first, untagged, in id order; read below must consume them in exactly
      // this order.
      oprot.writeI64(struct.timestamp);
      oprot.writeI32(struct.action.getValue());
      oprot.writeI32(struct.type.getValue());
      oprot.writeString(struct.external_id);
      BitSet optionals = new BitSet();
      if (struct.isSetLabel()) {
        optionals.set(0);
      }
      // One optional field, so the mask is one bit wide: bit 0 says whether label follows.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetLabel()) {
        oprot.writeString(struct.label);
      }
    }

    @Override
    public void read(TProtocol prot, ExternalEvent struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.timestamp = iprot.readI64();
      // In this encoding timestamp is always present, so the bit is set unconditionally.
      struct.setTimestampIsSet(true);
      struct.action = TimeAction.findByValue(iprot.readI32());
      struct.type = ExternalEventType.findByValue(iprot.readI32());
      struct.external_id = iprot.readString();
      // Reads a mask of the same one-bit width the writer used, then the label only if bit 0 is
      // set.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.label = iprot.readString();
      }
    }
  }

  static {
    // One factory per scheme class; read and write pick between them by the protocol's getScheme.
    schemes.put(StandardScheme.class, new ExternalEventStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ExternalEventTupleSchemeFactory());
  }

}
