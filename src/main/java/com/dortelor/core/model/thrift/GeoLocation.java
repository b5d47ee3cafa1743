/*
 * Holds a geographic position as two required 32-bit integer coordinates, three optional 16-bit
 * values and an optional LocationProvider, and moves it through Apache Thrift protocols. The
 * primitive fields record whether they are set in one shared bitfield, while provider counts as
 * set exactly when it is non-null. read and write look up a scheme by the protocol's scheme class
 * and hand off to a field-tagged standard scheme or a positional tuple scheme. Java serialization
 * goes through the same write and read over a compact protocol. equals, hashCode, compareTo and
 * toString look at the optional fields only when they are set.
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

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements TBase so generic Thrift code can read, write, copy, clear and inspect any field
 * through the _Fields enum. Comparable orders instances field by field in id order.
 */
public class GeoLocation implements TBase<GeoLocation, GeoLocation._Fields>, java.io.Serializable, Cloneable, Comparable<GeoLocation> {
  private static final TStruct STRUCT_DESC = new TStruct("GeoLocation");

  /**
   * The second argument is the Thrift wire type code (8 is I32, 6 is I16) and the third is the
   * field id. Both must agree with the type checks and case labels in the standard scheme's read
   * switch, or fields are skipped on read.
   */
  private static final TField LATITUDE_FIELD_DESC = new TField("latitude", (byte)8, (short)1);
  private static final TField LONGITUDE_FIELD_DESC = new TField("longitude", (byte)8, (short)2);
  private static final TField HORIZONTAL_ACCURACY_FIELD_DESC = new TField("horizontal_accuracy", (byte)6, (short)3);
  private static final TField VERTICAL_ACCURACY_FIELD_DESC = new TField("vertical_accuracy", (byte)6, (short)4);
  private static final TField ELEVATION_FIELD_DESC = new TField("elevation", (byte)6, (short)5);
  /**
   * provider is declared as I32 because an enum travels on the wire as its integer value, obtained
   * through getValue().
   */
  private static final TField PROVIDER_FIELD_DESC = new TField("provider", (byte)8, (short)6);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(). read and write pick a factory
   * from this map, so only the standard and tuple families registered below can be handled.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GeoLocationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GeoLocationTupleSchemeFactory());
  }

  /**
   * Primitive fields default to 0, so a 0 here is ambiguous. Whether the value was actually
   * assigned is kept in __isset_bitfield, not in the field itself.
   */
  private int latitude; // required
  private int longitude; // required
  private short horizontal_accuracy; // optional
  private short vertical_accuracy; // optional
  private short elevation; // optional
  /**
   * Has no bit in __isset_bitfield; null is the unset state.
   */
  private LocationProvider provider; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    LATITUDE((short)1, "latitude"),
    LONGITUDE((short)2, "longitude"),
    HORIZONTAL_ACCURACY((short)3, "horizontal_accuracy"),
    VERTICAL_ACCURACY((short)4, "vertical_accuracy"),
    ELEVATION((short)5, "elevation"),
    PROVIDER((short)6, "provider");

    /**
     * Filled once in the static block below from every constant's field name, so findByName is a
     * single map lookup.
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
      // Maps the numeric field id seen on the wire to its constant. Ids outside 1 to 6 return
      // null, which callers such as fieldForId pass on unchanged.
      switch(fieldId) {
        case 1: // LATITUDE
          return LATITUDE;
        case 2: // LONGITUDE
          return LONGITUDE;
        case 3: // HORIZONTAL_ACCURACY
          return HORIZONTAL_ACCURACY;
        case 4: // VERTICAL_ACCURACY
          return VERTICAL_ACCURACY;
        case 5: // ELEVATION
          return ELEVATION;
        case 6: // PROVIDER
          return PROVIDER;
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
  private static final int __LATITUDE_ISSET_ID = 0;
  private static final int __LONGITUDE_ISSET_ID = 1;
  private static final int __HORIZONTAL_ACCURACY_ISSET_ID = 2;
  private static final int __VERTICAL_ACCURACY_ISSET_ID = 3;
  private static final int __ELEVATION_ISSET_ID = 4;
  /**
   * Bit n holds the set flag for the field whose ISSET_ID is n, so bits 0 to 4 are used. For
   * example, with latitude and elevation set, bits 0 and 4 are on and the byte equals 17.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.HORIZONTAL_ACCURACY,_Fields.VERTICAL_ACCURACY,_Fields.ELEVATION,_Fields.PROVIDER};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // requirement 1 = required, 2 = optional
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The value type codes repeat the wire types above. 1 marks required fields and 2 marks
    // optional ones.
    tmpMap.put(_Fields.LATITUDE, new FieldMetaData("latitude", (byte)1, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.LONGITUDE, new FieldMetaData("longitude", (byte)1, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.HORIZONTAL_ACCURACY, new FieldMetaData("horizontal_accuracy", (byte)2, 
        new FieldValueMetaData((byte)6)));
    tmpMap.put(_Fields.VERTICAL_ACCURACY, new FieldMetaData("vertical_accuracy", (byte)2, 
        new FieldValueMetaData((byte)6)));
    tmpMap.put(_Fields.ELEVATION, new FieldMetaData("elevation", (byte)2, 
        new FieldValueMetaData((byte)6)));
    // Type code 16 is Thrift's enum type, and the class lets metadata readers resolve the values.
    tmpMap.put(_Fields.PROVIDER, new FieldMetaData("provider", (byte)2, 
        new EnumMetaData((byte)16, LocationProvider.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under GeoLocation.class so Thrift's metadata lookup can find this struct's
    // field descriptions by class.
    FieldMetaData.addStructMetaDataMap(GeoLocation.class, metaDataMap);
  }

  public GeoLocation() {
  }

  /**
   * Assigning the two required coordinates also turns on their set bits, so an instance built this
   * way passes the required-field checks after a round trip.
   */
  public GeoLocation(
    int latitude,
    int longitude)
  {
    this();
    this.latitude = latitude;
    setLatitudeIsSet(true);
    this.longitude = longitude;
    setLongitudeIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GeoLocation(GeoLocation other) {
    // Copying the whole byte carries over every primitive set flag at once. The field copies after
    // it then keep values and flags consistent.
    __isset_bitfield = other.__isset_bitfield;
    this.latitude = other.latitude;
    this.longitude = other.longitude;
    this.horizontal_accuracy = other.horizontal_accuracy;
    this.vertical_accuracy = other.vertical_accuracy;
    this.elevation = other.elevation;
    if (other.isSetProvider()) {
      // LocationProvider is an enum, so sharing the reference is all a deep copy needs here. A
      // null provider stays null.
      this.provider = other.provider;
    }
  }

  public GeoLocation deepCopy() {
    return new GeoLocation(this);
  }

  @Override
  public void clear() {
    // Each primitive returns to 0 with its bit cleared, and provider becomes null, which is the
    // state of a freshly constructed instance.
    setLatitudeIsSet(false);
    this.latitude = 0;
    setLongitudeIsSet(false);
    this.longitude = 0;
    setHorizontalAccuracyIsSet(false);
    this.horizontal_accuracy = 0;
    setVerticalAccuracyIsSet(false);
    this.vertical_accuracy = 0;
    setElevationIsSet(false);
    this.elevation = 0;
    this.provider = null;
  }

  public int getLatitude() {
    return this.latitude;
  }

  public GeoLocation setLatitude(int latitude) {
    this.latitude = latitude;
    setLatitudeIsSet(true);
    return this;
  }

  public void unsetLatitude() {
    // Only the flag is cleared and latitude keeps its old value. getLatitude still returns it, but
    // equals ignores the flag for this field while compareTo and hashCode respect it. For example,
    // the byte 3 becomes 2.
    __isset_bitfield &= ~(1 << __LATITUDE_ISSET_ID);
  }

  /** Returns true if field latitude is set (has been assigned a value) and false otherwise */
  public boolean isSetLatitude() {
    return EncodingUtils.testBit(__isset_bitfield, __LATITUDE_ISSET_ID);
  }

  public void setLatitudeIsSet(boolean value) {
    // EncodingUtils.setBit returns a new byte with bit __LATITUDE_ISSET_ID set or cleared
    // according to value, so the result must be assigned back.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LATITUDE_ISSET_ID, value);
  }

  public int getLongitude() {
    return this.longitude;
  }

  public GeoLocation setLongitude(int longitude) {
    this.longitude = longitude;
    setLongitudeIsSet(true);
    return this;
  }

  public void unsetLongitude() {
    __isset_bitfield &= ~(1 << __LONGITUDE_ISSET_ID);
  }

  /** Returns true if field longitude is set (has been assigned a value) and false otherwise */
  public boolean isSetLongitude() {
    return EncodingUtils.testBit(__isset_bitfield, __LONGITUDE_ISSET_ID);
  }

  public void setLongitudeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LONGITUDE_ISSET_ID, value);
  }

  public short getHorizontalAccuracy() {
    return this.horizontal_accuracy;
  }

  public GeoLocation setHorizontalAccuracy(short horizontal_accuracy) {
    this.horizontal_accuracy = horizontal_accuracy;
    setHorizontalAccuracyIsSet(true);
    return this;
  }

  public void unsetHorizontalAccuracy() {
    __isset_bitfield &= ~(1 << __HORIZONTAL_ACCURACY_ISSET_ID);
  }

  /** Returns true if field horizontal_accuracy is set (has been assigned a value) and false otherwise */
  public boolean isSetHorizontalAccuracy() {
    return EncodingUtils.testBit(__isset_bitfield, __HORIZONTAL_ACCURACY_ISSET_ID);
  }

  public void setHorizontalAccuracyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HORIZONTAL_ACCURACY_ISSET_ID, value);
  }

  public short getVerticalAccuracy() {
    return this.vertical_accuracy;
  }

  public GeoLocation setVerticalAccuracy(short vertical_accuracy) {
    this.vertical_accuracy = vertical_accuracy;
    setVerticalAccuracyIsSet(true);
    return this;
  }

  public void unsetVerticalAccuracy() {
    __isset_bitfield &= ~(1 << __VERTICAL_ACCURACY_ISSET_ID);
  }

  /** Returns true if field vertical_accuracy is set (has been assigned a value) and false otherwise */
  public boolean isSetVerticalAccuracy() {
    return EncodingUtils.testBit(__isset_bitfield, __VERTICAL_ACCURACY_ISSET_ID);
  }

  public void setVerticalAccuracyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VERTICAL_ACCURACY_ISSET_ID, value);
  }

  public short getElevation() {
    return this.elevation;
  }

  public GeoLocation setElevation(short elevation) {
    this.elevation = elevation;
    setElevationIsSet(true);
    return this;
  }

  public void unsetElevation() {
    __isset_bitfield &= ~(1 << __ELEVATION_ISSET_ID);
  }

  /** Returns true if field elevation is set (has been assigned a value) and false otherwise */
  public boolean isSetElevation() {
    return EncodingUtils.testBit(__isset_bitfield, __ELEVATION_ISSET_ID);
  }

  public void setElevationIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ELEVATION_ISSET_ID, value);
  }

  /**
   * @see LocationProvider
   */
  public LocationProvider getProvider() {
    return this.provider;
  }

  /**
   * @see LocationProvider
   */
  public GeoLocation setProvider(LocationProvider provider) {
    this.provider = provider;
    return this;
  }

  /**
   * Setting provider to null is the whole unset operation, since provider has no bit of its own.
   */
  public void unsetProvider() {
    this.provider = null;
  }

  /** Returns true if field provider is set (has been assigned a value) and false otherwise */
  public boolean isSetProvider() {
    return this.provider != null;
  }

  public void setProviderIsSet(boolean value) {
    // Passing true leaves provider untouched, so it counts as set only if a non-null value was
    // already stored. The readers rely on this by storing the value before calling it with true.
    if (!value) {
      this.provider = null;
    }
  }

  /**
   * A null value unsets the field. Any other value must be the exact boxed type of the field, and
   * a mismatch throws ClassCastException at the cast: for example, an Integer passed for
   * HORIZONTAL_ACCURACY.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case LATITUDE:
      if (value == null) {
        unsetLatitude();
      } else {
        // Unboxing goes through setLatitude, so the set bit is turned on along with the value.
        setLatitude((Integer)value);
      }
      break;

    case LONGITUDE:
      if (value == null) {
        unsetLongitude();
      } else {
        setLongitude((Integer)value);
      }
      break;

    case HORIZONTAL_ACCURACY:
      if (value == null) {
        unsetHorizontalAccuracy();
      } else {
        // The cast needs a Short. Even an Integer holding a small number such as 5 fails here.
        setHorizontalAccuracy((Short)value);
      }
      break;

    case VERTICAL_ACCURACY:
      if (value == null) {
        unsetVerticalAccuracy();
      } else {
        setVerticalAccuracy((Short)value);
      }
      break;

    case ELEVATION:
      if (value == null) {
        unsetElevation();
      } else {
        setElevation((Short)value);
      }
      break;

    case PROVIDER:
      if (value == null) {
        unsetProvider();
      } else {
        setProvider((LocationProvider)value);
      }
      break;

    }
  }

  /**
   * Returns the boxed current value whether or not the field is set, so an unset latitude comes
   * back as 0 and an unset provider as null. Use isSet to tell these apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case LATITUDE:
      return getLatitude();

    case LONGITUDE:
      return getLongitude();

    case HORIZONTAL_ACCURACY:
      return getHorizontalAccuracy();

    case VERTICAL_ACCURACY:
      return getVerticalAccuracy();

    case ELEVATION:
      return getElevation();

    case PROVIDER:
      return getProvider();

    }
    // Reached only if _Fields gains a constant that this switch does not handle.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected before the switch rather than failing inside it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case LATITUDE:
      return isSetLatitude();
    case LONGITUDE:
      return isSetLongitude();
    case HORIZONTAL_ACCURACY:
      return isSetHorizontalAccuracy();
    case VERTICAL_ACCURACY:
      return isSetVerticalAccuracy();
    case ELEVATION:
      return isSetElevation();
    case PROVIDER:
      return isSetProvider();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GeoLocation)
      return this.equals((GeoLocation)that);
    return false;
  }

  public boolean equals(GeoLocation that) {
    if (that == null)
      return false;

    // Both presence flags are fixed at true, so latitude and longitude are compared by value even
    // when their set bits are off. Two instances that differ only in those bits are therefore
    // equal.
    boolean this_present_latitude = true;
    boolean that_present_latitude = true;
    if (this_present_latitude || that_present_latitude) {
      if (!(this_present_latitude && that_present_latitude))
        return false;
      if (this.latitude != that.latitude)
        return false;
    }

    boolean this_present_longitude = true;
    boolean that_present_longitude = true;
    if (this_present_longitude || that_present_longitude) {
      if (!(this_present_longitude && that_present_longitude))
        return false;
      if (this.longitude != that.longitude)
        return false;
    }

    // For each optional field, two unset values count as equal whatever they hold, one set and one
    // unset means not equal, and only two set values are compared. For example,
    // horizontal_accuracy 0 set differs from horizontal_accuracy 0 unset.
    boolean this_present_horizontal_accuracy = true && this.isSetHorizontalAccuracy();
    boolean that_present_horizontal_accuracy = true && that.isSetHorizontalAccuracy();
    if (this_present_horizontal_accuracy || that_present_horizontal_accuracy) {
      if (!(this_present_horizontal_accuracy && that_present_horizontal_accuracy))
        return false;
      if (this.horizontal_accuracy != that.horizontal_accuracy)
        return false;
    }

    boolean this_present_vertical_accuracy = true && this.isSetVerticalAccuracy();
    boolean that_present_vertical_accuracy = true && that.isSetVerticalAccuracy();
    if (this_present_vertical_accuracy || that_present_vertical_accuracy) {
      if (!(this_present_vertical_accuracy && that_present_vertical_accuracy))
        return false;
      if (this.vertical_accuracy != that.vertical_accuracy)
        return false;
    }

    boolean this_present_elevation = true && this.isSetElevation();
    boolean that_present_elevation = true && that.isSetElevation();
    if (this_present_elevation || that_present_elevation) {
      if (!(this_present_elevation && that_present_elevation))
        return false;
      if (this.elevation != that.elevation)
        return false;
    }

    boolean this_present_provider = true && this.isSetProvider();
    boolean that_present_provider = true && that.isSetProvider();
    if (this_present_provider || that_present_provider) {
      if (!(this_present_provider && that_present_provider))
        return false;
      // Reached only when both providers are non-null, so calling equals on this.provider is safe
      // here.
      if (!this.provider.equals(that.provider))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag before each value and the value only when present, so unset optional
    // fields do not affect the hash. This matches equals, where their stored values are ignored.
    List<Object> list = new ArrayList<Object>();

    boolean present_latitude = true;
    list.add(present_latitude);
    if (present_latitude)
      list.add(latitude);

    boolean present_longitude = true;
    list.add(present_longitude);
    if (present_longitude)
      list.add(longitude);

    boolean present_horizontal_accuracy = true && (isSetHorizontalAccuracy());
    list.add(present_horizontal_accuracy);
    if (present_horizontal_accuracy)
      list.add(horizontal_accuracy);

    boolean present_vertical_accuracy = true && (isSetVerticalAccuracy());
    list.add(present_vertical_accuracy);
    if (present_vertical_accuracy)
      list.add(vertical_accuracy);

    boolean present_elevation = true && (isSetElevation());
    list.add(present_elevation);
    if (present_elevation)
      list.add(elevation);

    boolean present_provider = true && (isSetProvider());
    list.add(present_provider);
    if (present_provider)
      list.add(provider.getValue());

    return list.hashCode();
  }

  @Override
  public int compareTo(GeoLocation other) {
    // Only reached for subclasses. Instances of different classes are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // The set flags are compared first, and Boolean ordering puts false before true, so an
    // instance with the field unset sorts before one with it set. For example, unset versus set
    // latitude gives -1 without comparing values.
    lastComparison = Boolean.valueOf(isSetLatitude()).compareTo(other.isSetLatitude());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLatitude()) {
      lastComparison = TBaseHelper.compareTo(this.latitude, other.latitude);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLongitude()).compareTo(other.isSetLongitude());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLongitude()) {
      lastComparison = TBaseHelper.compareTo(this.longitude, other.longitude);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHorizontalAccuracy()).compareTo(other.isSetHorizontalAccuracy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHorizontalAccuracy()) {
      lastComparison = TBaseHelper.compareTo(this.horizontal_accuracy, other.horizontal_accuracy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVerticalAccuracy()).compareTo(other.isSetVerticalAccuracy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVerticalAccuracy()) {
      lastComparison = TBaseHelper.compareTo(this.vertical_accuracy, other.vertical_accuracy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetElevation()).compareTo(other.isSetElevation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetElevation()) {
      lastComparison = TBaseHelper.compareTo(this.elevation, other.elevation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProvider()).compareTo(other.isSetProvider());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProvider()) {
      // For the enum field, TBaseHelper compares the two enums, which orders them by Java's enum
      // order rather than by their wire integers.
      lastComparison = TBaseHelper.compareTo(this.provider, other.provider);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol decides which scheme family is used. The fresh scheme instance from the factory
    // then fills this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Writing uses the same lookup as read, so a protocol must report a scheme class registered in
    // the map above.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GeoLocation(");
    boolean first = true;

    // Latitude and longitude are always printed, even with their set bits off. Optional fields
    // appear only when set, each preceded by a comma separator.
    sb.append("latitude:");
    sb.append(this.latitude);
    first = false;
    if (!first) sb.append(", ");
    sb.append("longitude:");
    sb.append(this.longitude);
    first = false;
    if (isSetHorizontalAccuracy()) {
      if (!first) sb.append(", ");
      sb.append("horizontal_accuracy:");
      sb.append(this.horizontal_accuracy);
      first = false;
    }
    if (isSetVerticalAccuracy()) {
      if (!first) sb.append(", ");
      sb.append("vertical_accuracy:");
      sb.append(this.vertical_accuracy);
      first = false;
    }
    if (isSetElevation()) {
      if (!first) sb.append(", ");
      sb.append("elevation:");
      sb.append(this.elevation);
      first = false;
    }
    if (isSetProvider()) {
      if (!first) sb.append(", ");
      sb.append("provider:");
      if (this.provider == null) {
        sb.append("null");
      } else {
        sb.append(this.provider);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the Thrift compact encoding into the object stream, and
      // readObject must decode it the same way. A TException is wrapped in IOException because
      // that is all the serialization hooks may throw.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // deserialization doesn't run the default constructor, so reset the isset flags here
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class GeoLocationStandardSchemeFactory implements SchemeFactory {
    public GeoLocationStandardScheme getScheme() {
      return new GeoLocationStandardScheme();
    }
  }

  private static class GeoLocationStandardScheme extends StandardScheme<GeoLocation> {

    /**
     * Reads tagged fields until the STOP marker, in whatever order they arrive. An id can appear
     * more than once, and the last value read wins.
     */
    public void read(TProtocol iprot, GeoLocation struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // STOP
          break;
        }
        switch (schemeField.id) {
          case 1: // LATITUDE
            // A known id with an unexpected wire type is skipped rather than rejected, so the
            // field stays unset and, for the two required fields, the check after the loop then
            // fails.
            if (schemeField.type == 8) {
              struct.latitude = iprot.readI32();
              struct.setLatitudeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LONGITUDE
            if (schemeField.type == 8) {
              struct.longitude = iprot.readI32();
              struct.setLongitudeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // HORIZONTAL_ACCURACY
            if (schemeField.type == 6) {
              struct.horizontal_accuracy = iprot.readI16();
              struct.setHorizontalAccuracyIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // VERTICAL_ACCURACY
            if (schemeField.type == 6) {
              struct.vertical_accuracy = iprot.readI16();
              struct.setVerticalAccuracyIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ELEVATION
            if (schemeField.type == 6) {
              struct.elevation = iprot.readI16();
              struct.setElevationIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PROVIDER
            if (schemeField.type == 8) {
              // The integer is turned back into an enum constant by LocationProvider.findByValue,
              // and the result is stored before the set call below.
              struct.provider = LocationProvider.findByValue(iprot.readI32());
              struct.setProviderIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are skipped whole, so data that carries extra fields can still be
            // read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      // Required checks run only after the whole struct is consumed, because the fields may arrive
      // in any order.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetLatitude()) {
        throw new TProtocolException("Required field 'latitude' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetLongitude()) {
        throw new TProtocolException("Required field 'longitude' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    public void write(TProtocol oprot, GeoLocation struct) throws TException {
      // Calls validate before any bytes are written, so a failure leaves nothing half written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Latitude and longitude are written unconditionally, including the value 0 when their set
      // bits are off. A reader will then see them as set.
      oprot.writeFieldBegin(LATITUDE_FIELD_DESC);
      oprot.writeI32(struct.latitude);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(LONGITUDE_FIELD_DESC);
      oprot.writeI32(struct.longitude);
      oprot.writeFieldEnd();
      if (struct.isSetHorizontalAccuracy()) {
        oprot.writeFieldBegin(HORIZONTAL_ACCURACY_FIELD_DESC);
        oprot.writeI16(struct.horizontal_accuracy);
        oprot.writeFieldEnd();
      }
      if (struct.isSetVerticalAccuracy()) {
        oprot.writeFieldBegin(VERTICAL_ACCURACY_FIELD_DESC);
        oprot.writeI16(struct.vertical_accuracy);
        oprot.writeFieldEnd();
      }
      if (struct.isSetElevation()) {
        oprot.writeFieldBegin(ELEVATION_FIELD_DESC);
        oprot.writeI16(struct.elevation);
        oprot.writeFieldEnd();
      }
      // Both checks test for non-null, since isSetProvider is defined as provider != null. A null
      // provider is simply left out of the output.
      if (struct.provider != null) {
        if (struct.isSetProvider()) {
          oprot.writeFieldBegin(PROVIDER_FIELD_DESC);
          oprot.writeI32(struct.provider.getValue());
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the field list, which is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GeoLocationTupleSchemeFactory implements SchemeFactory {
    public GeoLocationTupleScheme getScheme() {
      return new GeoLocationTupleScheme();
    }
  }

  private static class GeoLocationTupleScheme extends TupleScheme<GeoLocation> {

    @Override
    public void write(TProtocol prot, GeoLocation struct) throws TException {
      // The tuple scheme writes no field ids or types, so it needs a TTupleProtocol, and the cast
      // throws for any other protocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI32(struct.latitude);
      oprot.writeI32(struct.longitude);
      // Bit i is set when the i-th optional field, in id order, is present. For example, with only
      // elevation and provider set, bits 2 and 3 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetHorizontalAccuracy()) {
        optionals.set(0);
      }
      if (struct.isSetVerticalAccuracy()) {
        optionals.set(1);
      }
      if (struct.isSetElevation()) {
        optionals.set(2);
      }
      if (struct.isSetProvider()) {
        optionals.set(3);
      }
      // Always writes exactly 4 bits, one per optional field, and the reader must ask for the same
      // width.
      oprot.writeBitSet(optionals, 4);
      // The values follow in the same order as the bits and only for the bits that are set. Any
      // change here must be made in read as well, or later values are decoded from the wrong
      // position.
      if (struct.isSetHorizontalAccuracy()) {
        oprot.writeI16(struct.horizontal_accuracy);
      }
      if (struct.isSetVerticalAccuracy()) {
        oprot.writeI16(struct.vertical_accuracy);
      }
      if (struct.isSetElevation()) {
        oprot.writeI16(struct.elevation);
      }
      if (struct.isSetProvider()) {
        oprot.writeI32(struct.provider.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, GeoLocation struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The required coordinates come first and without flags, matching the two unconditional
      // writes, so their set bits are always turned on here.
      struct.latitude = iprot.readI32();
      struct.setLatitudeIsSet(true);
      struct.longitude = iprot.readI32();
      struct.setLongitudeIsSet(true);
      // The 4-bit mask decides which optional values follow and in what order.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.horizontal_accuracy = iprot.readI16();
        struct.setHorizontalAccuracyIsSet(true);
      }
      if (incoming.get(1)) {
        struct.vertical_accuracy = iprot.readI16();
        struct.setVerticalAccuracyIsSet(true);
      }
      if (incoming.get(2)) {
        struct.elevation = iprot.readI16();
        struct.setElevationIsSet(true);
      }
      if (incoming.get(3)) {
        // As in the standard scheme, the integer becomes an enum constant through
        // LocationProvider.findByValue before setProviderIsSet runs.
        struct.provider = LocationProvider.findByValue(iprot.readI32());
        struct.setProviderIsSet(true);
      }
    }
  }

}
