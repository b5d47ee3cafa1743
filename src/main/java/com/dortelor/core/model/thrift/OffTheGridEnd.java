/*
 * Carries one required 64-bit value, stop, as an Apache Thrift struct, and tracks whether it was
 * assigned with a bit in __isset_bitfield rather than with null. read and write pick a scheme
 * object by the protocol's scheme class. The standard scheme writes a tagged field followed by a
 * stop marker; when reading, it skips unknown or mistyped fields and then throws if stop never
 * arrived. The tuple scheme writes and reads only the bare value. Java serialization goes through
 * the same read and write, using a compact protocol over the object stream.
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

/**
 * A primitive long cannot be null, so presence of stop lives in the bit at index __STOP_ISSET_ID
 * of __isset_bitfield, and every setter or reader must update that bit along with the value.
 */
public class OffTheGridEnd implements TBase<OffTheGridEnd, OffTheGridEnd._Fields>, Serializable, Cloneable, Comparable<OffTheGridEnd> {
  private static final TStruct STRUCT_DESC = new TStruct("OffTheGridEnd");

  // field type 10 = i64
  private static final TField STOP_FIELD_DESC = new TField("stop", (byte) 10, (short)1);

  /**
   * Keyed by the class that TProtocol.getScheme() returns: the standard scheme for field-tagged
   * protocols and the tuple scheme for TTupleProtocol. Each lookup builds a fresh scheme object
   * from its factory, so schemes hold no state between calls.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new OffTheGridEndStandardSchemeFactory());
    schemes.put(TupleScheme.class, new OffTheGridEndTupleSchemeFactory());
  }

  private long stop;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    STOP((short)1, "stop");

    /**
     * Filled once from every constant's field name, so findByName("stop") returns STOP and any
     * other string, including null, returns null.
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
      // Any id other than 1 yields null, so fieldForId hands callers null for fields this struct
      // does not define.
      switch(fieldId) {
        case 1: // STOP
          return STOP;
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
   * Bit 0 records whether stop was assigned; the other seven bits of the byte stay unused.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 1 marks stop as required, and value type 10 is Thrift's i64. The map is
    // registered with FieldMetaData so generic Thrift code can look up this struct's fields by
    // class.
    tmpMap.put(_Fields.STOP, new FieldMetaData("stop", (byte) 1, 
        new FieldValueMetaData((byte) 10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(OffTheGridEnd.class, metaDataMap);
  }

  public OffTheGridEnd() {
  }

  public OffTheGridEnd(
    long stop)
  {
    this();
    this.stop = stop;
    // Without this, isSetStop would report false even though a value was passed, and compareTo
    // would rank the struct among unset ones.
    setStopIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public OffTheGridEnd(OffTheGridEnd other) {
    // Copying the whole bitfield carries the presence flag over with the value, so an unset
    // original yields an unset copy; a long has no nested state, so this copy is already deep.
    __isset_bitfield = other.__isset_bitfield;
    this.stop = other.stop;
  }

  public OffTheGridEnd deepCopy() {
    return new OffTheGridEnd(this);
  }

  @Override
  public void clear() {
    // Clears the bit and zeroes the value, which leaves the same state as the no-argument
    // constructor.
    setStopIsSet(false);
    this.stop = 0;
  }

  public long getStop() {
    return this.stop;
  }

  public OffTheGridEnd setStop(long stop) {
    this.stop = stop;
    setStopIsSet(true);
    return this;
  }

  public void unsetStop() {
    // Clears bit 0, the bit that __STOP_ISSET_ID names, without touching the stored value, so
    // getStop still returns the old number afterward.
    __isset_bitfield &= ~1;
  }

  /** Returns true if field stop is set (has been assigned a value) and false otherwise */
  public boolean isSetStop() {
    return EncodingUtils.testBit(__isset_bitfield, __STOP_ISSET_ID);
  }

  public void setStopIsSet(boolean value) {
    // EncodingUtils.setBit returns a new byte with only the chosen bit changed, so the result has
    // to be stored back.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOP_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case STOP:
      // A null value means unset, not zero; a non-null value must be a Long, or the cast throws
      // ClassCastException.
      if (value == null) {
        unsetStop();
      } else {
        setStop((Long)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STOP:
      // Returns the boxed value even when the bit is clear, so callers that care about presence
      // must check isSet first.
      return Long.valueOf(getStop());

    }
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
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof OffTheGridEnd)
      return this.equals((OffTheGridEnd)that);
    return false;
  }

  public boolean equals(OffTheGridEnd that) {
    if (that == null)
      return false;

    // Both presence flags are fixed to true, so equality rests on the stop values alone and the
    // isset bit is never consulted.
    boolean this_present_stop = true;
    boolean that_present_stop = true;
    if (this_present_stop || that_present_stop) {
      if (!(this_present_stop && that_present_stop))
        return false;
      if (this.stop != that.stop)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the list [true, stop] and, like equals, ignores the isset bit; for stop = 5 the list
    // is [true, 5L].
    List<Object> list = new ArrayList<Object>();

    boolean present_stop = true;
    list.add(present_stop);
    if (present_stop)
      list.add(stop);

    return list.hashCode();
  }

  @Override
  public int compareTo(OffTheGridEnd other) {
    // Instances of different runtime classes are ordered by class name instead of by field.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first, and Boolean ordering puts false before true, so an unset struct
    // sorts ahead of any set one before values are considered.
    lastComparison = Boolean.valueOf(isSetStop()).compareTo(other.isSetStop());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStop()) {
      // Values are compared only when both are set, because the step above already returned if
      // presence differed.
      lastComparison = TBaseHelper.compareTo(this.stop, other.stop);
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
    StringBuilder sb = new StringBuilder("OffTheGridEnd(");

    sb.append("stop:");
    // Prints the raw value whether or not it is set, so a freshly constructed or cleared struct
    // shows stop:0.
    sb.append(this.stop);
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // TCompactProtocol reports the standard scheme, so Java serialization writes the tagged form
      // in compact encoding. TException is wrapped so the method fits the ObjectOutputStream
      // contract.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // deserialization does not run field initializers, so reset the isset bits
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class OffTheGridEndStandardSchemeFactory implements SchemeFactory {
    public OffTheGridEndStandardScheme getScheme() {
      return new OffTheGridEndStandardScheme();
    }
  }

  private static class OffTheGridEndStandardScheme extends StandardScheme<OffTheGridEnd> {

    public void read(TProtocol iprot, OffTheGridEnd struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads fields until the protocol reports type 0, the stop marker that ends the struct;
        // fields may arrive in any order.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // STOP
          break;
        }
        switch (schemeField.id) {
          case 1: // STOP
            // A field with id 1 but the wrong wire type is skipped rather than read, so stop stays
            // unset and the required-field check below rejects the struct.
            if (schemeField.type == 10) { // i64
              struct.stop = iprot.readI64();
              struct.setStopIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so data written with extra fields still decodes.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetStop()) {
        throw new TProtocolException("Required field 'stop' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    public void write(TProtocol oprot, OffTheGridEnd struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // stop is required, so it is written whether or not its bit is set; an unset struct still
      // goes out with the value the field holds, 0 for a fresh instance.
      oprot.writeFieldBegin(STOP_FIELD_DESC);
      oprot.writeI64(struct.stop);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class OffTheGridEndTupleSchemeFactory implements SchemeFactory {
    public OffTheGridEndTupleScheme getScheme() {
      return new OffTheGridEndTupleScheme();
    }
  }

  private static class OffTheGridEndTupleScheme extends TupleScheme<OffTheGridEnd> {

    @Override
    public void write(TProtocol prot, OffTheGridEnd struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // No field header, id or stop marker is written, so the reader must follow the same tuple
      // layout; a single required field needs no presence bitset.
      oprot.writeI64(struct.stop);
    }

    @Override
    public void read(TProtocol prot, OffTheGridEnd struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The tuple encoding cannot omit the value, so the bit is set as soon as it is read.
      struct.stop = iprot.readI64();
      struct.setStopIsSet(true);
    }
  }

}
