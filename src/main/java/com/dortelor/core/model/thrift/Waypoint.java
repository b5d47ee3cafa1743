/*
 * Serializes a required 64-bit timestamp and an optional GeoLocation through Thrift. read and
 * write look up a scheme in the shared static schemes map by the protocol's scheme class. That map
 * holds a standard scheme, which writes tagged fields, and a tuple scheme, which writes them by
 * position. Whether timestamp was assigned is kept in a bit of __isset_bitfield, because a long
 * cannot be null. location counts as set whenever it is non-null. equals, hashCode and compareTo
 * combine these presence flags with the values, and the two readers and writers must agree on the
 * wire layout.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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
 * One point of a trip: the time it was taken (epoch ms) and, when known, where.
 */
public class Waypoint implements TBase<Waypoint, Waypoint._Fields>, java.io.Serializable, Cloneable, Comparable<Waypoint> {
  /**
   * Descriptors used only by the standard writer. The type codes are Thrift TType values, 10 for
   * I64 and 12 for STRUCT, and the last argument is the field ID that readers switch on.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Waypoint");

  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", (byte)10, (short)1);
  private static final TField LOCATION_FIELD_DESC = new TField("location", (byte)12, (short)2);

  /**
   * Keyed by scheme class, and read and write create a fresh scheme from the factory on every
   * call. The static block at the end of the class fills the map, and this initializer runs first
   * because static initializers execute in textual order.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  private long timestamp; // required
  private GeoLocation location; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    TIMESTAMP((short)1, "timestamp"),
    LOCATION((short)2, "location");

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // TIMESTAMP
          return TIMESTAMP;
        case 2: // LOCATION
          return LOCATION;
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
   * Bit 0, __TIMESTAMP_ISSET_ID, records whether timestamp was assigned. The copy constructor
   * copies the whole byte at once.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The byte after each name is the Thrift requirement type: 1 is REQUIRED for timestamp and 2
    // is OPTIONAL for location.
    tmpMap.put(_Fields.TIMESTAMP, new FieldMetaData("timestamp", (byte)1,
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.LOCATION, new FieldMetaData("location", (byte)2,
        new StructMetaData((byte)12, GeoLocation.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally, so Thrift metadata lookups by Waypoint.class find these field
    // descriptions.
    FieldMetaData.addStructMetaDataMap(Waypoint.class, metaDataMap);
  }

  public Waypoint() {
  }

  public Waypoint(
    long timestamp)
  {
    this();
    this.timestamp = timestamp;
    // Marks timestamp as present for isSetTimestamp and compareTo. The no-arg constructor leaves
    // the bit clear even though its value 0 is still written.
    setTimestampIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Waypoint(Waypoint other) {
    // The bitfield and the primitive are copied directly. location is rebuilt with the GeoLocation
    // copy constructor rather than shared with other.
    __isset_bitfield = other.__isset_bitfield;
    this.timestamp = other.timestamp;
    if (other.isSetLocation()) {
      this.location = new GeoLocation(other.location);
    }
  }

  public Waypoint deepCopy() {
    return new Waypoint(this);
  }

  @Override
  public void clear() {
    setTimestampIsSet(false);
    this.timestamp = 0;
    this.location = null;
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

  public GeoLocation getLocation() {
    return this.location;
  }

  /**
   * Returns this for chaining. Passing null unsets location, since its presence is only a non-null
   * test.
   */
  public Waypoint setLocation(GeoLocation location) {
    this.location = location;
    return this;
  }

  /** Returns true if field location is set (has been assigned a value) and false otherwise */
  public boolean isSetLocation() {
    return this.location != null;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TIMESTAMP:
      // A null clears only the isset bit. The old timestamp stays in the field, getTimestamp still
      // returns it, and write still sends it.
      if (value == null) {
        setTimestampIsSet(false);
      } else {
        this.timestamp = (Long) value;
        setTimestampIsSet(true);
      }
      break;
    case LOCATION:
      this.location = (GeoLocation) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TIMESTAMP:
      // Autoboxes to Long even when the isset bit is clear.
      return this.timestamp;
    case LOCATION:
      return this.location;
    }
    // Reached only by a _Fields constant that has no case in the switch above.
    throw new IllegalStateException();
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    switch (field) {
    case TIMESTAMP:
      return isSetTimestamp();
    case LOCATION:
      return isSetLocation();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Waypoint)
      return this.equals((Waypoint)that);
    return false;
  }

  public boolean equals(Waypoint that) {
    if (that == null)
      return false;

    // timestamp is always treated as present here, so only the two values are compared and the
    // isset bit plays no part in equality.
    boolean this_present_timestamp = true;
    boolean that_present_timestamp = true;
    if (this_present_timestamp || that_present_timestamp) {
      if (!(this_present_timestamp && that_present_timestamp))
        return false;
      if (this.timestamp != that.timestamp)
        return false;
    }

    // Both absent counts as equal and one absent counts as unequal. Otherwise GeoLocation.equals
    // decides.
    boolean this_present_location = true && this.isSetLocation();
    boolean that_present_location = true && that.isSetLocation();
    if (this_present_location || that_present_location) {
      if (!(this_present_location && that_present_location))
        return false;
      if (!this.location.equals(that.location))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of each field's presence flag followed by its value when present. timestamp
    // therefore always contributes its value, matching equals, and location only when set.
    List<Object> list = new ArrayList<Object>();

    boolean present_timestamp = true;
    list.add(present_timestamp);
    if (present_timestamp)
      list.add(timestamp);

    boolean present_location = true && (isSetLocation());
    list.add(present_location);
    if (present_location)
      list.add(location);

    return list.hashCode();
  }

  @Override
  public int compareTo(Waypoint other) {
    // Structs of different runtime classes, such as a subclass, are ordered by class name before
    // any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a struct without timestamp sorts ahead of one
    // with it. Values are compared only once both flags agree and are set.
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
    lastComparison = Boolean.valueOf(isSetLocation()).compareTo(other.isSetLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocation()) {
      lastComparison = TBaseHelper.compareTo(this.location, other.location);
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
    // Thrift's TTupleProtocol reports TupleScheme.class and other protocols report
    // StandardScheme.class, which selects one of the two registered factories.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Waypoint(");
    sb.append("timestamp:");
    // timestamp is printed even when its isset bit is clear; location only when set.
    sb.append(this.timestamp);
    if (isSetLocation()) {
      sb.append(", location:");
      sb.append(this.location);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so write never rejects a struct. The only required-field check is the one in
   * the standard reader.
   */
  public void validate() {
  }

  private static class WaypointStandardSchemeFactory implements SchemeFactory {
    public WaypointStandardScheme getScheme() {
      return new WaypointStandardScheme();
    }
  }

  private static class WaypointStandardScheme extends StandardScheme<Waypoint> {

    public void read(TProtocol iprot, Waypoint struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Type 0 is TType.STOP, which ends the field list.
        if (schemeField.type == 0) {
          break;
        }
        // Unknown field IDs, and known IDs arriving with an unexpected wire type, are skipped
        // rather than rejected. Data with extra fields therefore still parses.
        switch (schemeField.id) {
          case 1: // TIMESTAMP
            if (schemeField.type == 10) {
              struct.timestamp = iprot.readI64();
              struct.setTimestampIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LOCATION
            if (schemeField.type == 12) {
              // A new GeoLocation is read in place, replacing any location the struct held before.
              struct.location = new GeoLocation();
              struct.location.read(iprot);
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

    public void write(TProtocol oprot, Waypoint struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // timestamp is written unconditionally, so a struct whose bit is clear still sends 0 and
      // reads back as set.
      oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
      oprot.writeI64(struct.timestamp);
      oprot.writeFieldEnd();
      if (struct.isSetLocation()) {
        oprot.writeFieldBegin(LOCATION_FIELD_DESC);
        struct.location.write(oprot);
        oprot.writeFieldEnd();
      }
      // This STOP marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class WaypointTupleSchemeFactory implements SchemeFactory {
    public WaypointTupleScheme getScheme() {
      return new WaypointTupleScheme();
    }
  }

  private static class WaypointTupleScheme extends TupleScheme<Waypoint> {

    @Override
    public void write(TProtocol prot, Waypoint struct) throws TException {
      // Positional layout with no IDs or types: timestamp, then a one-bit BitSet for location,
      // then location only if that bit is set. read must consume exactly this order.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI64(struct.timestamp);
      BitSet optionals = new BitSet();
      if (struct.isSetLocation()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetLocation()) {
        struct.location.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, Waypoint struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The required field comes first with no presence marker, so timestamp is always marked set
      // after a tuple read.
      struct.timestamp = iprot.readI64();
      struct.setTimestampIsSet(true);
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.location = new GeoLocation();
        struct.location.read(iprot);
      }
    }
  }

  static {
    // Registers both factories used by the lookups in read and write.
    schemes.put(StandardScheme.class, new WaypointStandardSchemeFactory());
    schemes.put(TupleScheme.class, new WaypointTupleSchemeFactory());
  }

}
