/*
 * Sleep is a Thrift struct that carries two 64-bit values, start and stop, and records in one
 * shared bitfield whether each has been assigned. Thrift reading and writing look up a scheme in a
 * static map keyed by the protocol's scheme class. That is either a tagged standard scheme that
 * checks field ids and types, or a tuple scheme that writes the bare values in order. Java
 * serialization goes through the Thrift compact protocol, so a serialized stream holds the Thrift
 * encoding. The standard reader rejects input missing either field, and equality and hashing look
 * only at the values while compareTo also weighs the set-flags.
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

public class Sleep implements TBase<Sleep, Sleep._Fields>, Serializable, Cloneable, Comparable<Sleep> {
  private static final TStruct STRUCT_DESC = new TStruct("Sleep");

  /**
   * Type code 10 is the Thrift I64 type and the short is the field id; the standard reader matches
   * on exactly these pairs (id 1 or 2 with type 10).
   */
  private static final TField START_FIELD_DESC = new TField("start", (byte)10, (short)1);
  private static final TField STOP_FIELD_DESC = new TField("stop", (byte)10, (short)2);

  /**
   * Read and write only serve the two scheme classes registered in the static block below.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  private long start;
  private long stop;
  /**
   * Bit positions inside __isset_bitfield: bit 0 tracks start, bit 1 tracks stop, matching the
   * masks ~1 and ~2 used by the unset methods.
   */
  private static final int __START_ISSET_ID = 0;
  private static final int __STOP_ISSET_ID = 1;
  /**
   * Starts at zero, so a Sleep from the no-argument constructor reports both fields as unset.
   */
  private byte __isset_bitfield = 0;

  static {
    schemes.put(StandardScheme.class, new SleepStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SleepTupleSchemeFactory());

  Map map = new EnumMap(_Fields.class);
  // Requirement code 1 marks the field as required in Thrift metadata, consistent with the
  // standard reader throwing when either field is absent.
  map.put(_Fields.START, new FieldMetaData("start", (byte)1, new FieldValueMetaData((byte)10)));
  map.put(_Fields.STOP, new FieldMetaData("stop", (byte)1, new FieldValueMetaData((byte)10)));
  metaDataMap = Collections.unmodifiableMap(map);

  // Publishes the metadata in Thrift's global registry under Sleep.class so generic tooling can
  // look it up.
  FieldMetaData.addStructMetaDataMap(Sleep.class, metaDataMap);
  }

  public Sleep()
  {
  }

  /**
   * Both values are stored and both flags raised, so an instance built here passes the
   * required-field check after a round trip.
   */
  public Sleep(long start, long stop)
  {
    this();
    this.start = start;
    setStartIsSet(true);
    this.stop = stop;
    setStopIsSet(true);
  }

  /**
   * Values and flags are primitives, so the copy shares no state with other and later changes to
   * either do not affect the other.
   */
  public Sleep(Sleep other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.start = other.start;
    this.stop = other.stop;
  }

  public Sleep deepCopy()
  {
    return new Sleep(this);
  }

  /**
   * Values return to 0 and both flags drop; write still emits the zeros because it does not
   * consult the flags.
   */
  public void clear()
  {
    setStartIsSet(false);
    this.start = 0L;
    setStopIsSet(false);
    this.stop = 0L;
  }

  public long getStart()
  {
    return this.start;
  }

  public Sleep setStart(long start) {
    this.start = start;
    setStartIsSet(true);
    return this;
  }

  public void unsetStart()
  {
    // clear the "start is set" bit
    this.__isset_bitfield &= ~1;
  }

  public boolean isSetStart()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setStartIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public long getStop()
  {
    return this.stop;
  }

  public Sleep setStop(long stop) {
    this.stop = stop;
    setStopIsSet(true);
    return this;
  }

  public void unsetStop()
  {
    // clear the "stop is set" bit
    this.__isset_bitfield &= ~2;
  }

  public boolean isSetStop()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setStopIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  /**
   * A null value only clears the flag and leaves the stored number in place; a non-null value must
   * be a Long or the cast throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case START:
      if (value == null) {
        unsetStart();
      }
      else {
        setStart(((Long)value).longValue());
      }
      break;

    case STOP:
      if (value == null) {
        unsetStop();
      }
      else {
        setStop(((Long)value).longValue());
      }
      break;
    }
  }

  /**
   * Returns the boxed value whether or not its flag is set, so an unset field reads as 0L.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case START:
      return Long.valueOf(getStart());

    case STOP:
      return Long.valueOf(getStop());
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field)
    {
    case START:
      return isSetStart();
    case STOP:
      return isSetStop();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if ((that == null) || (!(that instanceof Sleep)))
      return false;
    return equals((Sleep)that);
  }

  /**
   * Compares only the two numbers, so instances with equal values but different set-flags are
   * equal.
   */
  public boolean equals(Sleep that)
  {
    if (that == null) {
      return false;
    }

    if (this.start != that.start) {
      return false;
    }

    if (this.stop != that.stop) {
      return false;
    }

    return true;
  }

  /**
   * Hashes the list [true, start, true, stop]; since it uses only the values it stays consistent
   * with equals.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    list.add(Boolean.valueOf(true));
    list.add(Long.valueOf(this.start));

    list.add(Boolean.valueOf(true));
    list.add(Long.valueOf(this.stop));

    return list.hashCode();
  }

  /**
   * Order is start-flag, start value, stop-flag, stop value. Because false sorts before true, an
   * unset start compares below a set one: unset vs start=5 gives -1 before any values are looked
   * at.
   */
  public int compareTo(Sleep other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    lastComparison = Boolean.valueOf(isSetStop()).compareTo(Boolean.valueOf(other.isSetStop()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStop()) {
      lastComparison = TBaseHelper.compareTo(this.stop, other.stop);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol's getScheme() picks the scheme class, so a TTupleProtocol gets the tuple scheme
   * and other protocols get the standard one.
   */
  public void read(TProtocol iprot) throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Prints the raw values even when a field is unset, so an unset field shows as 0.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("Sleep(");

    sb.append("start:");
    sb.append(this.start);
    sb.append(", ");
    sb.append("stop:");
    sb.append(this.stop);
    sb.append(")");
    return sb.toString();
  }

  public void validate()
  {
  }

  /**
   * The compact protocol is written straight into the object stream; readObject must decode it
   * with the same protocol.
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
      // Flags start cleared so that after read they reflect only what this stream held.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class SleepTupleSchemeFactory
    implements SchemeFactory
  {
    public Sleep.SleepTupleScheme getScheme()
    {
      return new Sleep.SleepTupleScheme();
    }
  }

  /**
   * Writes the two values back to back with no headers or flags, so both ends must agree on the
   * order; read has no way to detect an absent field and marks both as set.
   */
  private static class SleepTupleScheme extends TupleScheme<Sleep> {
    public void write(TProtocol prot, Sleep struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      oprot.writeI64(struct.start);
      oprot.writeI64(struct.stop);
    }

    public void read(TProtocol prot, Sleep struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      struct.start = iprot.readI64();
      struct.setStartIsSet(true);
      struct.stop = iprot.readI64();
      struct.setStopIsSet(true);
    }
  }

  private static class SleepStandardSchemeFactory
    implements SchemeFactory
  {
    public Sleep.SleepStandardScheme getScheme()
    {
      return new Sleep.SleepStandardScheme();
    }
  }

  private static class SleepStandardScheme extends StandardScheme<Sleep> {
    /**
     * Field headers are read until one with type 0, the stop marker that write emits last.
     */
    public void read(TProtocol iprot, Sleep struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0)
        {
          break;
        }
        switch (schemeField.id)
        {
        case 1:
          if (schemeField.type == 10) {
            struct.start = iprot.readI64();
            struct.setStartIsSet(true);
          } else {
            // A known id with an unexpected type is skipped rather than stored, leaving its flag
            // clear.
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 10) {
            struct.stop = iprot.readI64();
            struct.setStopIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          // Unknown ids are skipped, so data carrying extra fields still decodes.
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }

      iprot.readStructEnd();

      // A field counts as found only when its header had the right id and type code 10. Anything
      // else went to TProtocolUtil.skip without being stored, leaving the flag clear, so this check
      // rejects it.
      if (!struct.isSetStart()) {
        throw new TProtocolException("Required field 'start' was not found in serialized data! Struct: " + toString());
      }

      if (!struct.isSetStop()) {
        throw new TProtocolException("Required field 'stop' was not found in serialized data! Struct: " + toString());
      }

      struct.validate();
    }

    /**
     * Both fields are emitted unconditionally, whatever their flags say.
     */
    public void write(TProtocol oprot, Sleep struct) throws TException {
      struct.validate();

      TStruct tmp_struct = Sleep.STRUCT_DESC;
      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(Sleep.START_FIELD_DESC);
      oprot.writeI64(struct.start);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(Sleep.STOP_FIELD_DESC);
      oprot.writeI64(struct.stop);
      oprot.writeFieldEnd();
      // Writes the type-0 header that ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Maps each field to its Thrift id and name, so callers can find a field by wire id or by name.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    START((short)1, "start"), 
    STOP((short)2, "stop");

    /**
     * Filled by the static block at the end of the enum, which runs after both constants exist.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Any id other than 1 or 2 returns null, and fieldForId passes that null on unchanged.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) { case 1:
        return START;
      case 2:
        return STOP;
      }
      return null;
    }

    /**
     * Same lookup as findByThriftId, but an unknown id, for example 3, throws
     * IllegalArgumentException instead of returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Lookup is exact and case-sensitive on "start" or "stop"; any other name returns null.
     */
    public static _Fields findByName(String name)
    {
      return (_Fields)byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public final short getThriftFieldId() {
      return this._thriftId;
    }

    public final String getFieldName() {
      return this._fieldName;
    }

    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }
  }
}
