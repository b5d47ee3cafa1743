/*
 * Holds at most one of three event payloads (a stationary start, a stationary end or a waypoint)
 * as a Thrift union, and carries it through Thrift protocols and Java serialization. The TUnion
 * base keeps the chosen _Fields member in setField_ and the payload in value_. The typed setters
 * and static factories write both. checkType, the read and write hooks, getFieldDesc and enumForId
 * are callbacks the base uses to check, encode and decode that pair. The static block registers
 * metadata so generic Thrift code can find each alternative's struct class, and _Fields maps wire
 * ids 1 to 3 to the alternatives.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TIOStreamTransport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationaryEventProperty extends TUnion<StationaryEventProperty, StationaryEventProperty._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("StationaryEventProperty");
  /**
   * Type code 12 is Thrift's struct type. The ids 1, 2 and 3 must match the _Fields constants and
   * every id switch below, or values will decode into the wrong alternative.
   */
  private static final TField STATIONARY_START_FIELD_DESC = new TField("stationary_start", (byte)12, (short)1);
  private static final TField STATIONARY_END_FIELD_DESC = new TField("stationary_end", (byte)12, (short)2);
  private static final TField WAYPOINT_FIELD_DESC = new TField("waypoint", (byte)12, (short)3);
  /**
   * Filled once in the static block and exposed only as an unmodifiable map.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  /**
   * Leaves the union empty, with getSetField() null; choose an alternative through a setter or
   * factory before writing it.
   */
  public StationaryEventProperty() {
  }

  /**
   * Hands the pair to TUnion, which validates it through the checkType override below.
   */
  public StationaryEventProperty(_Fields setField, Object value) {
    super(setField, value);
  }

  public StationaryEventProperty(StationaryEventProperty other) {
    super(other);
  }

  public StationaryEventProperty deepCopy() {
    return new StationaryEventProperty(this);
  }

  /**
   * Each factory returns a fresh union with one alternative set; a null value throws
   * NullPointerException from the setter.
   */
  public static StationaryEventProperty stationary_start(StationaryStart value) {
    StationaryEventProperty x = new StationaryEventProperty();
    x.setStationaryStart(value);
    return x;
  }

  public static StationaryEventProperty stationary_end(StationaryEnd value) {
    StationaryEventProperty x = new StationaryEventProperty();
    x.setStationaryEnd(value);
    return x;
  }

  public static StationaryEventProperty waypoint(Waypoint value) {
    StationaryEventProperty x = new StationaryEventProperty();
    x.setWaypoint(value);
    return x;
  }

  /**
   * Makes sure value_ always matches the chosen alternative, so the write methods and getters can
   * cast it without checking. For example, a Waypoint offered as STATIONARY_START throws
   * ClassCastException naming Waypoint. A null value fails instanceof and then throws
   * NullPointerException at value.getClass().
   */
  protected void checkType(_Fields setField, Object value) {
    switch (setField) {
      case STATIONARY_START:
        if (!(value instanceof StationaryStart)) {
          throw new ClassCastException("Was expecting value of type StationaryStart for field 'stationary_start', but got " + value.getClass().getSimpleName());
        }
        return;
      case STATIONARY_END:
        if (!(value instanceof StationaryEnd)) {
          throw new ClassCastException("Was expecting value of type StationaryEnd for field 'stationary_end', but got " + value.getClass().getSimpleName());
        }
        return;
      case WAYPOINT:
        if (!(value instanceof Waypoint)) {
          throw new ClassCastException("Was expecting value of type Waypoint for field 'waypoint', but got " + value.getClass().getSimpleName());
        }
        return;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * Decodes one tagged field of the standard encoding. An unknown id, or a known id with the wrong
   * type code, is skipped and null is returned, so data with fields this schema lacks still reads
   * without an exception here.
   */
  protected Object standardSchemeReadValue(TProtocol iprot, TField field)
    throws TException {
    Object obj = null;
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case STATIONARY_START:
          // Only type code 12 is accepted. For example, id 1 arriving with type code 10 is skipped
          // and the method returns null.
          if (field.type == STATIONARY_START_FIELD_DESC.type) {
            StationaryStart stationary_start = new StationaryStart();
            stationary_start.read(iprot);
            obj = stationary_start;
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          return obj;
        case STATIONARY_END:
          if (field.type == STATIONARY_END_FIELD_DESC.type) {
            StationaryEnd stationary_end = new StationaryEnd();
            stationary_end.read(iprot);
            obj = stationary_end;
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          return obj;
        case WAYPOINT:
          if (field.type == WAYPOINT_FIELD_DESC.type) {
            Waypoint waypoint = new Waypoint();
            waypoint.read(iprot);
            obj = waypoint;
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          return obj;
        default:
          // Not reachable in practice, since findByThriftId only returns the three constants
          // handled above.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  /**
   * Writes only the payload struct. TUnion writes the field header, taking it from getFieldDesc.
   */
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    switch (setField_) {
      case STATIONARY_START:
        StationaryStart stationary_start = (StationaryStart)value_;
        stationary_start.write(oprot);
        return;
      case STATIONARY_END:
        StationaryEnd stationary_end = (StationaryEnd)value_;
        stationary_end.write(oprot);
        return;
      case WAYPOINT:
        Waypoint waypoint = (Waypoint)value_;
        waypoint.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   * The tuple encoding carries no type code, so the id alone picks the struct class. An unknown id
   * cannot be skipped and raises TProtocolException instead.
   */
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField != null) {
      switch (setField) {
        case STATIONARY_START:
          StationaryStart stationary_start = new StationaryStart();
          stationary_start.read(iprot);
          return stationary_start;
        case STATIONARY_END:
          StationaryEnd stationary_end = new StationaryEnd();
          stationary_end.read(iprot);
          return stationary_end;
        case WAYPOINT:
          Waypoint waypoint = new Waypoint();
          waypoint.read(iprot);
          return waypoint;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      throw new TProtocolException("Couldn't find a field with field id " + fieldID);
    }
  }

  /**
   * Mirrors the standard writer. Each payload's own write chooses its scheme from the protocol it
   * is given.
   */
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    switch (setField_) {
      case STATIONARY_START:
        StationaryStart stationary_start = (StationaryStart)value_;
        stationary_start.write(oprot);
        return;
      case STATIONARY_END:
        StationaryEnd stationary_end = (StationaryEnd)value_;
        stationary_end.write(oprot);
        return;
      case WAYPOINT:
        Waypoint waypoint = (Waypoint)value_;
        waypoint.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   * Supplies the header written before the payload and the name used in the getters' error
   * messages.
   */
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case STATIONARY_START:
        return STATIONARY_START_FIELD_DESC;
      case STATIONARY_END:
        return STATIONARY_END_FIELD_DESC;
      case WAYPOINT:
        return WAYPOINT_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Unlike fieldForId below, this throws IllegalArgumentException for an id outside 1 to 3 instead
   * of returning null.
   */
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Returns the payload only when it is the current alternative. When another alternative is set,
   * it throws with that alternative's wire name. On an empty union, getFieldDesc switches on null
   * and throws NullPointerException instead.
   */
  public StationaryStart getStationaryStart() {
    if (getSetField() == _Fields.STATIONARY_START) {
      return (StationaryStart)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'stationary_start' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  /**
   * Assigns the fields directly rather than through checkType. The null check keeps value_
   * non-null after any setter.
   */
  public void setStationaryStart(StationaryStart value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.STATIONARY_START;
    value_ = value;
  }

  public StationaryEnd getStationaryEnd() {
    if (getSetField() == _Fields.STATIONARY_END) {
      return (StationaryEnd)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'stationary_end' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setStationaryEnd(StationaryEnd value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.STATIONARY_END;
    value_ = value;
  }

  public Waypoint getWaypoint() {
    if (getSetField() == _Fields.WAYPOINT) {
      return (Waypoint)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'waypoint' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setWaypoint(Waypoint value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.WAYPOINT;
    value_ = value;
  }

  /**
   * After any setter exactly one of the three isSet methods is true; on an empty union none is.
   */
  public boolean isSetStationaryStart() {
    return setField_ == _Fields.STATIONARY_START;
  }


  public boolean isSetStationaryEnd() {
    return setField_ == _Fields.STATIONARY_END;
  }


  public boolean isSetWaypoint() {
    return setField_ == _Fields.WAYPOINT;
  }


  public boolean equals(Object other) {
    if (other instanceof StationaryEventProperty) {
      return equals((StationaryEventProperty)other);
    } else {
      return false;
    }
  }

  /**
   * Two unions are equal only when they hold the same alternative and equal payloads.
   */
  public boolean equals(StationaryEventProperty other) {
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  /**
   * Orders first by alternative, in the enum's declaration order, and then by payload. For
   * example, any waypoint union sorts after every stationary_start union, whatever the payloads
   * are.
   */
  public int compareTo(StationaryEventProperty other) {
    int lastComparison = TBaseHelper.compareTo((Comparable)getSetField(), (Comparable)other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }


  public int hashCode() {
    // The hash covers the class name, the field id and the value, so equal unions hash alike. An
    // empty union hashes its class name alone. Values implementing org.apache.thrift.TEnum, as
    // TimeAction does, contribute their getValue() int rather than the object.
    List<Object> list = new ArrayList<Object>();
    list.add(this.getClass().getName());
    TFieldIdEnum setField = getSetField();
    if (setField != null) {
      list.add(setField.getThriftFieldId());
      Object value = getFieldValue();
      if (value instanceof TEnum) {
        list.add(((TEnum)getFieldValue()).getValue());
      } else {
        list.add(value);
      }
    }
    return list.hashCode();
  }

  /**
   * Replaces default Java serialization with the union's compact-protocol bytes. readObject below
   * reads the same format back, and both wrap TException in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  static {
    // The EnumMap keeps entries in _Fields order, and each alternative is described as a struct of
    // its payload class. Registering the map with FieldMetaData lets generic code look it up by
    // class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATIONARY_START, new FieldMetaData("stationary_start", (byte)3,
        new StructMetaData((byte)12, StationaryStart.class)));
    tmpMap.put(_Fields.STATIONARY_END, new FieldMetaData("stationary_end", (byte)3,
        new StructMetaData((byte)12, StationaryEnd.class)));
    tmpMap.put(_Fields.WAYPOINT, new FieldMetaData("waypoint", (byte)3,
        new StructMetaData((byte)12, Waypoint.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(StationaryEventProperty.class, metaDataMap);
  }

  public enum _Fields implements TFieldIdEnum {
    STATIONARY_START((short)1, "stationary_start"),
    STATIONARY_END((short)2, "stationary_end"),
    WAYPOINT((short)3, "waypoint");

    /**
     * Filled by the static block below from each constant's field name; findByName returns null
     * for a name not in it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Must stay in step with the ids passed to the constructors above.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1:
          return STATIONARY_START;
        case 2:
          return STATIONARY_END;
        case 3:
          return WAYPOINT;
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

    public final short getThriftFieldId() {
      return _thriftId;
    }

    public final String getFieldName() {
      return _fieldName;
    }
  }
}
