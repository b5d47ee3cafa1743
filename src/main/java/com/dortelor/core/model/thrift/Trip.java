/*
 * Holds one trip record as an Apache Thrift struct. It carries an id, start and stop as 64-bit
 * numbers, open and close triggers, and optional data: a transport hint, sensor time series,
 * waypoints, motion activity events, string metadata and a one-byte close reason. Object fields
 * count as present when non-null, while start, stop and close_reason keep presence in a shared bit
 * field that the setters, equals, compareTo and both encoders consult. read and write look up the
 * protocol's scheme class in a static map and pass the struct to a tagged field-by-field encoder
 * or a compact positional one; Java serialization reuses the tagged path over a compact protocol.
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
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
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
 * Implementing TBase lets generic Thrift code read, write, copy and inspect a trip through
 * _Fields, and Comparable gives the field-by-field order defined in compareTo.
 */
public class Trip implements TBase<Trip, Trip._Fields>, java.io.Serializable, Cloneable, Comparable<Trip> {
  /**
   * Descriptor passed to writeStructBegin at the start of every tagged write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Trip");

  /**
   * Each descriptor pairs a field name with its Thrift wire type and id, using TType codes: 11
   * string, 10 i64, 8 i32 (enums travel as their integer), 15 list, 13 map, 3 byte. The id must
   * match the _Fields constant and the case label in the tagged reader, or the field is skipped
   * when read back.
   */
  private static final TField TRIP_ID_FIELD_DESC = new TField("trip_id", (byte)11, (short)1);
  private static final TField START_FIELD_DESC = new TField("start", (byte)10, (short)2);
  private static final TField STOP_FIELD_DESC = new TField("stop", (byte)10, (short)3);
  private static final TField TRIP_OPEN_TRIGGER_FIELD_DESC = new TField("trip_open_trigger", (byte)8, (short)4);
  private static final TField TRIP_CLOSE_TRIGGER_FIELD_DESC = new TField("trip_close_trigger", (byte)8, (short)5);
  private static final TField TRANSPORT_MODE_HINT_FIELD_DESC = new TField("transport_mode_hint", (byte)8, (short)6);
  private static final TField SENSOR_DATA_FIELD_DESC = new TField("sensor_data", (byte)15, (short)7);
  private static final TField WAYPOINTS_FIELD_DESC = new TField("waypoints", (byte)15, (short)8);
  private static final TField MOTION_ACTIVITIES_FIELD_DESC = new TField("motion_activities", (byte)15, (short)9);
  private static final TField METADATA_FIELD_DESC = new TField("metadata", (byte)13, (short)10);
  private static final TField CLOSE_REASON_FIELD_DESC = new TField("close_reason", (byte)3, (short)11);

  /**
   * Keyed by the scheme class that TProtocol.getScheme() reports; read and write index this map to
   * reach either the tagged or the tuple encoder for this struct.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TripStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TripTupleSchemeFactory());
  }

  /**
   * Required, but presence has no bit: it counts as set exactly when non-null.
   */
  private String trip_id; // required
  /**
   * Primitive, so a value of 0 cannot mean absent; presence is kept in bit 0 of __isset_bitfield
   * instead.
   */
  private long start; // required
  /**
   * Presence is kept in bit 1 of __isset_bitfield, for the same reason as start.
   */
  private long stop; // required
  /**
   * A null here means absent; validate rejects null for both triggers before a tagged write.
   */
  private DetectionTrigger trip_open_trigger; // required
  private DetectionTrigger trip_close_trigger; // required
  private TransportMode transport_mode_hint; // optional
  /**
   * The list reference is stored and returned as is by setSensorData and getSensorData, so changes
   * made through it by callers show up in equals, hashCode and the next write.
   */
  private List<TimeSeries> sensor_data; // optional
  private List<Waypoint> waypoints; // optional
  private List<MotionActivityEvent> motion_activities; // optional
  /**
   * Keys and values are both Thrift strings. Null means the field is absent, while an empty map is
   * present and is written with a size of zero.
   */
  private Map<String,String> metadata; // optional
  /**
   * Presence sits in bit 2 of __isset_bitfield, so a set value of 0 stays distinguishable from an
   * unset one.
   */
  private byte close_reason; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant's id must equal the short in the matching TField descriptor and its case in
     * findByThriftId, and its name must equal the descriptor name so findByName agrees with the
     * wire names.
     */
    TRIP_ID((short)1, "trip_id"),
    START((short)2, "start"),
    STOP((short)3, "stop"),
    TRIP_OPEN_TRIGGER((short)4, "trip_open_trigger"),
    TRIP_CLOSE_TRIGGER((short)5, "trip_close_trigger"),
    TRANSPORT_MODE_HINT((short)6, "transport_mode_hint"),
    SENSOR_DATA((short)7, "sensor_data"),
    WAYPOINTS((short)8, "waypoints"),
    MOTION_ACTIVITIES((short)9, "motion_activities"),
    METADATA((short)10, "metadata"),
    CLOSE_REASON((short)11, "close_reason");

    /**
     * Filled once in the static block below from every constant, so findByName is a single hash
     * lookup that gives null for an unknown name.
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
      // Ids outside 1 to 11, for example 0 or 12, reach the default branch and give null rather
      // than an exception.
      switch(fieldId) {
        case 1: // TRIP_ID
          return TRIP_ID;
        case 2: // START
          return START;
        case 3: // STOP
          return STOP;
        case 4: // TRIP_OPEN_TRIGGER
          return TRIP_OPEN_TRIGGER;
        case 5: // TRIP_CLOSE_TRIGGER
          return TRIP_CLOSE_TRIGGER;
        case 6: // TRANSPORT_MODE_HINT
          return TRANSPORT_MODE_HINT;
        case 7: // SENSOR_DATA
          return SENSOR_DATA;
        case 8: // WAYPOINTS
          return WAYPOINTS;
        case 9: // MOTION_ACTIVITIES
          return MOTION_ACTIVITIES;
        case 10: // METADATA
          return METADATA;
        case 11: // CLOSE_REASON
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
      // Turns a null lookup into an IllegalArgumentException that names the id, so an unknown id
      // such as 12 fails at once instead of returning null.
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
   * Positions 0, 1 and 2 belong to start, stop and close_reason. The unset methods clear them with
   * the literal masks 1, 2 and 4, so these ids and those masks must change together.
   */
  private static final int __STOP_ISSET_ID = 1;
  private static final int __CLOSE_REASON_ISSET_ID = 2;
  /**
   * Begins at 0, so a new Trip has none of the three primitives set. Example: the five-argument
   * constructor leaves it at 3 (start and stop), setCloseReason raises it to 7, and unsetStop
   * clears mask 2 to leave 5.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists the six optional fields in the same order that the tuple scheme assigns to bits 0
   * through 5.
   */
  private static final _Fields optionals[] = {_Fields.TRANSPORT_MODE_HINT,_Fields.SENSOR_DATA,_Fields.WAYPOINTS,_Fields.MOTION_ACTIVITIES,_Fields.METADATA,_Fields.CLOSE_REASON};
  /**
   * Read-only description of every field, also registered with Thrift's global FieldMetaData
   * registry so reflective tools can look it up by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in _Fields declaration order. Requirement byte 1 marks a required
    // field and 2 an optional one, as in Thrift's TFieldRequirementType; inner type bytes are
    // TType codes, with 16 for enums and 12 for list elements that are structs.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TRIP_ID, new FieldMetaData("trip_id", (byte) 1, 
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.START, new FieldMetaData("start", (byte) 1, 
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.STOP, new FieldMetaData("stop", (byte) 1, 
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.TRIP_OPEN_TRIGGER, new FieldMetaData("trip_open_trigger", (byte) 1, 
        new EnumMetaData((byte)16, DetectionTrigger.class)));
    tmpMap.put(_Fields.TRIP_CLOSE_TRIGGER, new FieldMetaData("trip_close_trigger", (byte) 1, 
        new EnumMetaData((byte)16, DetectionTrigger.class)));
    tmpMap.put(_Fields.TRANSPORT_MODE_HINT, new FieldMetaData("transport_mode_hint", (byte) 2, 
        new EnumMetaData((byte)16, TransportMode.class)));
    tmpMap.put(_Fields.SENSOR_DATA, new FieldMetaData("sensor_data", (byte) 2, 
        new ListMetaData((byte)15, 
            new StructMetaData((byte)12, TimeSeries.class))));
    tmpMap.put(_Fields.WAYPOINTS, new FieldMetaData("waypoints", (byte) 2, 
        new ListMetaData((byte)15, 
            new StructMetaData((byte)12, Waypoint.class))));
    tmpMap.put(_Fields.MOTION_ACTIVITIES, new FieldMetaData("motion_activities", (byte) 2, 
        new ListMetaData((byte)15, 
            new StructMetaData((byte)12, MotionActivityEvent.class))));
    tmpMap.put(_Fields.METADATA, new FieldMetaData("metadata", (byte) 2, 
        new MapMetaData((byte)13, 
            new FieldValueMetaData((byte)11), 
            new FieldValueMetaData((byte)11))));
    tmpMap.put(_Fields.CLOSE_REASON, new FieldMetaData("close_reason", (byte) 2, 
        new FieldValueMetaData((byte)3)));
    // Wrapped read-only before it is published, so no later caller can add or replace entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Trip.class, metaDataMap);
  }

  /**
   * Leaves every object field null and every presence bit clear; such an instance fails validate
   * until trip_id and both triggers are assigned.
   */
  public Trip() {
  }

  /**
   * Assigns the five required fields and flags start and stop in the bit field, so isSetStart and
   * isSetStop return true even for 0. Null object arguments are stored as given and are only
   * caught when validate runs.
   */
  public Trip(
    String trip_id,
    long start,
    long stop,
    DetectionTrigger trip_open_trigger,
    DetectionTrigger trip_close_trigger)
  {
    this();
    this.trip_id = trip_id;
    this.start = start;
    setStartIsSet(true);
    this.stop = stop;
    setStopIsSet(true);
    this.trip_open_trigger = trip_open_trigger;
    this.trip_close_trigger = trip_close_trigger;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Trip(Trip other) {
    // The presence bits are copied first because start, stop and close_reason are copied below
    // without any check; these bits decide whether those copied numbers count as set.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTripId()) {
      // Strings and enum constants cannot change, so sharing the reference gives an independent
      // copy.
      this.trip_id = other.trip_id;
    }
    this.start = other.start;
    this.stop = other.stop;
    if (other.isSetTripOpenTrigger()) {
      this.trip_open_trigger = other.trip_open_trigger;
    }
    if (other.isSetTripCloseTrigger()) {
      this.trip_close_trigger = other.trip_close_trigger;
    }
    if (other.isSetTransportModeHint()) {
      this.transport_mode_hint = other.transport_mode_hint;
    }
    if (other.isSetSensorData()) {
      // Builds a new list of the same size and fills it with new elements made by each element's
      // own copy constructor, so later changes to either trip's list or elements do not reach the
      // other.
      List<TimeSeries> __this__sensor_data = new ArrayList<TimeSeries>(other.sensor_data.size());
      for (TimeSeries other_element : other.sensor_data) {
        __this__sensor_data.add(new TimeSeries(other_element));
      }
      this.sensor_data = __this__sensor_data;
    }
    if (other.isSetWaypoints()) {
      List<Waypoint> __this__waypoints = new ArrayList<Waypoint>(other.waypoints.size());
      for (Waypoint other_element : other.waypoints) {
        __this__waypoints.add(new Waypoint(other_element));
      }
      this.waypoints = __this__waypoints;
    }
    if (other.isSetMotionActivities()) {
      List<MotionActivityEvent> __this__motion_activities = new ArrayList<MotionActivityEvent>(other.motion_activities.size());
      for (MotionActivityEvent other_element : other.motion_activities) {
        __this__motion_activities.add(new MotionActivityEvent(other_element));
      }
      this.motion_activities = __this__motion_activities;
    }
    if (other.isSetMetadata()) {
      // A new HashMap with the same String keys and values; since the strings cannot change, this
      // is enough for an independent map.
      Map<String,String> __this__metadata = new HashMap<String,String>(other.metadata);
      this.metadata = __this__metadata;
    }
    // Copied whether or not it is set; bit 2, already copied above, decides whether it counts.
    this.close_reason = other.close_reason;
  }

  /**
   * Same result as the copy constructor: a new Trip with fresh lists and map and shared immutable
   * strings and enums.
   */
  public Trip deepCopy() {
    return new Trip(this);
  }

  /**
   * Restores the state of the no-argument constructor. Object fields become null and each
   * primitive loses its bit and is zeroed, so a later equals or toString sees 0 for start and
   * stop.
   */
  public void clear() {
    this.trip_id = null;
    setStartIsSet(false);
    this.start = 0;
    setStopIsSet(false);
    this.stop = 0;
    this.trip_open_trigger = null;
    this.trip_close_trigger = null;
    this.transport_mode_hint = null;
    this.sensor_data = null;
    this.waypoints = null;
    this.motion_activities = null;
    this.metadata = null;
    setCloseReasonIsSet(false);
    this.close_reason = 0;
  }

  public String getTripId() {
    return this.trip_id;
  }

  public Trip setTripId(String trip_id) {
    this.trip_id = trip_id;
    return this;
  }

  /**
   * Absent and null are the same state for this field, so unsetting just stores null.
   */
  public void unsetTripId() {
    this.trip_id = null;
  }

  /** Returns true if field trip_id is set (has been assigned a value) and false otherwise */
  public boolean isSetTripId() {
    return this.trip_id != null;
  }

  /**
   * Passing true does nothing, because for object fields presence is simply non-null; only false
   * has an effect, and it nulls the field.
   */
  public void setTripIdIsSet(boolean value) {
    if (!value) {
      this.trip_id = null;
    }
  }

  public long getStart() {
    return this.start;
  }

  /**
   * Sets bit 0 along with the value, so a start of 0 still counts as present.
   */
  public Trip setStart(long start) {
    this.start = start;
    setStartIsSet(true);
    return this;
  }

  /**
   * Clears only bit 0 (mask 1). The stored number is kept, so getStart still returns the old value
   * after unsetting.
   */
  public void unsetStart() {
    __isset_bitfield &= ~1;
  }

  /** Returns true if field start is set (has been assigned a value) and false otherwise */
  public boolean isSetStart() {
    // Tests bit 0, whatever the stored value, so a start of 0 set through setStart reads as
    // present.
    return EncodingUtils.testBit(__isset_bitfield, __START_ISSET_ID);
  }

  public void setStartIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __START_ISSET_ID, value);
  }

  public long getStop() {
    return this.stop;
  }

  public Trip setStop(long stop) {
    this.stop = stop;
    setStopIsSet(true);
    return this;
  }

  public void unsetStop() {
    // Mask 2 clears only bit 1 and leaves the bits for start and close_reason alone; for example,
    // 7 becomes 5.
    __isset_bitfield &= ~2;
  }

  /** Returns true if field stop is set (has been assigned a value) and false otherwise */
  public boolean isSetStop() {
    return EncodingUtils.testBit(__isset_bitfield, __STOP_ISSET_ID);
  }

  public void setStopIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOP_ISSET_ID, value);
  }

  public DetectionTrigger getTripOpenTrigger() {
    return this.trip_open_trigger;
  }

  public Trip setTripOpenTrigger(DetectionTrigger trip_open_trigger) {
    this.trip_open_trigger = trip_open_trigger;
    return this;
  }

  public void unsetTripOpenTrigger() {
    this.trip_open_trigger = null;
  }

  /** Returns true if field trip_open_trigger is set (has been assigned a value) and false otherwise */
  public boolean isSetTripOpenTrigger() {
    return this.trip_open_trigger != null;
  }

  /**
   * Like the other object fields, true is a no-op and false nulls the trigger.
   */
  public void setTripOpenTriggerIsSet(boolean value) {
    if (!value) {
      this.trip_open_trigger = null;
    }
  }

  public DetectionTrigger getTripCloseTrigger() {
    return this.trip_close_trigger;
  }

  public Trip setTripCloseTrigger(DetectionTrigger trip_close_trigger) {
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

  public void setTripCloseTriggerIsSet(boolean value) {
    if (!value) {
      this.trip_close_trigger = null;
    }
  }

  public TransportMode getTransportModeHint() {
    return this.transport_mode_hint;
  }

  public Trip setTransportModeHint(TransportMode transport_mode_hint) {
    this.transport_mode_hint = transport_mode_hint;
    return this;
  }

  public void unsetTransportModeHint() {
    this.transport_mode_hint = null;
  }

  /** Returns true if field transport_mode_hint is set (has been assigned a value) and false otherwise */
  public boolean isSetTransportModeHint() {
    return this.transport_mode_hint != null;
  }

  public void setTransportModeHintIsSet(boolean value) {
    if (!value) {
      this.transport_mode_hint = null;
    }
  }

  /**
   * Gives 0 when the list is unset, while the iterator method below gives null in that case, so
   * callers must test presence before iterating.
   */
  public int getSensorDataSize() {
    return (this.sensor_data == null) ? 0 : this.sensor_data.size();
  }

  public java.util.Iterator<TimeSeries> getSensorDataIterator() {
    return (this.sensor_data == null) ? null : this.sensor_data.iterator();
  }

  /**
   * Creates the list on the first add, which also makes the field present; the element itself is
   * stored without copying.
   */
  public void addToSensorData(TimeSeries elem) {
    if (this.sensor_data == null) {
      this.sensor_data = new ArrayList<TimeSeries>();
    }
    this.sensor_data.add(elem);
  }

  public List<TimeSeries> getSensorData() {
    return this.sensor_data;
  }

  public Trip setSensorData(List<TimeSeries> sensor_data) {
    this.sensor_data = sensor_data;
    return this;
  }

  public void unsetSensorData() {
    this.sensor_data = null;
  }

  /** Returns true if field sensor_data is set (has been assigned a value) and false otherwise */
  public boolean isSetSensorData() {
    return this.sensor_data != null;
  }

  public void setSensorDataIsSet(boolean value) {
    if (!value) {
      this.sensor_data = null;
    }
  }

  public int getWaypointsSize() {
    return (this.waypoints == null) ? 0 : this.waypoints.size();
  }

  public java.util.Iterator<Waypoint> getWaypointsIterator() {
    return (this.waypoints == null) ? null : this.waypoints.iterator();
  }

  /**
   * Same lazy creation as addToSensorData: the first waypoint both creates the list and makes the
   * field present.
   */
  public void addToWaypoints(Waypoint elem) {
    if (this.waypoints == null) {
      this.waypoints = new ArrayList<Waypoint>();
    }
    this.waypoints.add(elem);
  }

  public List<Waypoint> getWaypoints() {
    return this.waypoints;
  }

  public Trip setWaypoints(List<Waypoint> waypoints) {
    this.waypoints = waypoints;
    return this;
  }

  public void unsetWaypoints() {
    this.waypoints = null;
  }

  /** Returns true if field waypoints is set (has been assigned a value) and false otherwise */
  public boolean isSetWaypoints() {
    return this.waypoints != null;
  }

  public void setWaypointsIsSet(boolean value) {
    if (!value) {
      this.waypoints = null;
    }
  }

  public int getMotionActivitiesSize() {
    return (this.motion_activities == null) ? 0 : this.motion_activities.size();
  }

  public java.util.Iterator<MotionActivityEvent> getMotionActivitiesIterator() {
    return (this.motion_activities == null) ? null : this.motion_activities.iterator();
  }

  /**
   * The first event creates the list, which also makes the field present.
   */
  public void addToMotionActivities(MotionActivityEvent elem) {
    if (this.motion_activities == null) {
      this.motion_activities = new ArrayList<MotionActivityEvent>();
    }
    this.motion_activities.add(elem);
  }

  public List<MotionActivityEvent> getMotionActivities() {
    return this.motion_activities;
  }

  public Trip setMotionActivities(List<MotionActivityEvent> motion_activities) {
    this.motion_activities = motion_activities;
    return this;
  }

  public void unsetMotionActivities() {
    this.motion_activities = null;
  }

  /** Returns true if field motion_activities is set (has been assigned a value) and false otherwise */
  public boolean isSetMotionActivities() {
    return this.motion_activities != null;
  }

  public void setMotionActivitiesIsSet(boolean value) {
    if (!value) {
      this.motion_activities = null;
    }
  }

  public int getMetadataSize() {
    return (this.metadata == null) ? 0 : this.metadata.size();
  }

  /**
   * Creates the map on first use, which makes the field present. A repeated key replaces its
   * earlier value, as HashMap.put does.
   */
  public void putToMetadata(String key, String val) {
    if (this.metadata == null) {
      this.metadata = new HashMap<String,String>();
    }
    this.metadata.put(key, val);
  }

  public Map<String,String> getMetadata() {
    return this.metadata;
  }

  /**
   * Stores the caller's map itself, so later changes made through that reference are part of this
   * trip.
   */
  public Trip setMetadata(Map<String,String> metadata) {
    this.metadata = metadata;
    return this;
  }

  public void unsetMetadata() {
    this.metadata = null;
  }

  /** Returns true if field metadata is set (has been assigned a value) and false otherwise */
  public boolean isSetMetadata() {
    return this.metadata != null;
  }

  public void setMetadataIsSet(boolean value) {
    if (!value) {
      this.metadata = null;
    }
  }

  public byte getCloseReason() {
    return this.close_reason;
  }

  /**
   * Sets bit 2 along with the value, so a close reason of 0 is still sent by both encoders.
   */
  public Trip setCloseReason(byte close_reason) {
    this.close_reason = close_reason;
    setCloseReasonIsSet(true);
    return this;
  }

  public void unsetCloseReason() {
    // Mask 4 clears only bit 2; the byte stays stored and getCloseReason keeps returning it.
    __isset_bitfield &= ~4;
  }

  /** Returns true if field close_reason is set (has been assigned a value) and false otherwise */
  public boolean isSetCloseReason() {
    return EncodingUtils.testBit(__isset_bitfield, __CLOSE_REASON_ISSET_ID);
  }

  public void setCloseReasonIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLOSE_REASON_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to the
   * field's type, so START and STOP need a Long and CLOSE_REASON a Byte, and a value of another
   * type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TRIP_ID:
      if (value == null) {
        unsetTripId();
      } else {
        setTripId((String)value);
      }
      break;

    case START:
      if (value == null) {
        unsetStart();
      } else {
        setStart((Long)value);
      }
      break;

    case STOP:
      if (value == null) {
        unsetStop();
      } else {
        setStop((Long)value);
      }
      break;

    case TRIP_OPEN_TRIGGER:
      if (value == null) {
        unsetTripOpenTrigger();
      } else {
        setTripOpenTrigger((DetectionTrigger)value);
      }
      break;

    case TRIP_CLOSE_TRIGGER:
      if (value == null) {
        unsetTripCloseTrigger();
      } else {
        setTripCloseTrigger((DetectionTrigger)value);
      }
      break;

    case TRANSPORT_MODE_HINT:
      if (value == null) {
        unsetTransportModeHint();
      } else {
        setTransportModeHint((TransportMode)value);
      }
      break;

    case SENSOR_DATA:
      if (value == null) {
        unsetSensorData();
      } else {
        // Unchecked cast: the list is stored as passed, and its element types are not checked
        // here.
        setSensorData((List<TimeSeries>)value);
      }
      break;

    case WAYPOINTS:
      if (value == null) {
        unsetWaypoints();
      } else {
        setWaypoints((List<Waypoint>)value);
      }
      break;

    case MOTION_ACTIVITIES:
      if (value == null) {
        unsetMotionActivities();
      } else {
        setMotionActivities((List<MotionActivityEvent>)value);
      }
      break;

    case METADATA:
      if (value == null) {
        unsetMetadata();
      } else {
        setMetadata((Map<String,String>)value);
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
   * Primitives come back boxed, so START gives a Long and CLOSE_REASON a Byte. An unset primitive
   * still returns its stored number, which is 0 unless a value was set earlier.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TRIP_ID:
      return getTripId();

    case START:
      return getStart();

    case STOP:
      return getStop();

    case TRIP_OPEN_TRIGGER:
      return getTripOpenTrigger();

    case TRIP_CLOSE_TRIGGER:
      return getTripCloseTrigger();

    case TRANSPORT_MODE_HINT:
      return getTransportModeHint();

    case SENSOR_DATA:
      return getSensorData();

    case WAYPOINTS:
      return getWaypoints();

    case MOTION_ACTIVITIES:
      return getMotionActivities();

    case METADATA:
      return getMetadata();

    case CLOSE_REASON:
      return getCloseReason();

    }
    // Reached only if a _Fields constant exists without a case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects a null field before the switch, as IllegalArgumentException rather than a failure
    // inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TRIP_ID:
      return isSetTripId();
    case START:
      return isSetStart();
    case STOP:
      return isSetStop();
    case TRIP_OPEN_TRIGGER:
      return isSetTripOpenTrigger();
    case TRIP_CLOSE_TRIGGER:
      return isSetTripCloseTrigger();
    case TRANSPORT_MODE_HINT:
      return isSetTransportModeHint();
    case SENSOR_DATA:
      return isSetSensorData();
    case WAYPOINTS:
      return isSetWaypoints();
    case MOTION_ACTIVITIES:
      return isSetMotionActivities();
    case METADATA:
      return isSetMetadata();
    case CLOSE_REASON:
      return isSetCloseReason();
    }
    throw new IllegalStateException();
  }

  /**
   * Any non-Trip argument, or null, is unequal; a Trip goes to the typed overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Trip)
      return this.equals((Trip)that);
    return false;
  }

  /**
   * Compares fields in declaration order and returns at the first difference. An object field
   * matches when both sides lack it, or when both hold equal values. close_reason takes part only
   * when at least one side has it set.
   */
  public boolean equals(Trip that) {
    if (that == null)
      return false;

    boolean this_present_trip_id = true && this.isSetTripId();
    boolean that_present_trip_id = true && that.isSetTripId();
    if (this_present_trip_id || that_present_trip_id) {
      if (!(this_present_trip_id && that_present_trip_id))
        return false;
      if (!this.trip_id.equals(that.trip_id))
        return false;
    }

    // Both flags are fixed at true, so start is always compared by value and its presence bit
    // plays no part; an unset start equals a set start of 0.
    boolean this_present_start = true;
    boolean that_present_start = true;
    if (this_present_start || that_present_start) {
      if (!(this_present_start && that_present_start))
        return false;
      if (this.start != that.start)
        return false;
    }

    // As with start, stop is compared by value whatever its presence bit says.
    boolean this_present_stop = true;
    boolean that_present_stop = true;
    if (this_present_stop || that_present_stop) {
      if (!(this_present_stop && that_present_stop))
        return false;
      if (this.stop != that.stop)
        return false;
    }

    boolean this_present_trip_open_trigger = true && this.isSetTripOpenTrigger();
    boolean that_present_trip_open_trigger = true && that.isSetTripOpenTrigger();
    if (this_present_trip_open_trigger || that_present_trip_open_trigger) {
      if (!(this_present_trip_open_trigger && that_present_trip_open_trigger))
        return false;
      if (!this.trip_open_trigger.equals(that.trip_open_trigger))
        return false;
    }

    boolean this_present_trip_close_trigger = true && this.isSetTripCloseTrigger();
    boolean that_present_trip_close_trigger = true && that.isSetTripCloseTrigger();
    if (this_present_trip_close_trigger || that_present_trip_close_trigger) {
      if (!(this_present_trip_close_trigger && that_present_trip_close_trigger))
        return false;
      if (!this.trip_close_trigger.equals(that.trip_close_trigger))
        return false;
    }

    boolean this_present_transport_mode_hint = true && this.isSetTransportModeHint();
    boolean that_present_transport_mode_hint = true && that.isSetTransportModeHint();
    if (this_present_transport_mode_hint || that_present_transport_mode_hint) {
      if (!(this_present_transport_mode_hint && that_present_transport_mode_hint))
        return false;
      if (!this.transport_mode_hint.equals(that.transport_mode_hint))
        return false;
    }

    boolean this_present_sensor_data = true && this.isSetSensorData();
    boolean that_present_sensor_data = true && that.isSetSensorData();
    if (this_present_sensor_data || that_present_sensor_data) {
      if (!(this_present_sensor_data && that_present_sensor_data))
        return false;
      // List equality uses each element's equals and depends on order. An empty list that is
      // present differs from an absent one.
      if (!this.sensor_data.equals(that.sensor_data))
        return false;
    }

    boolean this_present_waypoints = true && this.isSetWaypoints();
    boolean that_present_waypoints = true && that.isSetWaypoints();
    if (this_present_waypoints || that_present_waypoints) {
      if (!(this_present_waypoints && that_present_waypoints))
        return false;
      if (!this.waypoints.equals(that.waypoints))
        return false;
    }

    boolean this_present_motion_activities = true && this.isSetMotionActivities();
    boolean that_present_motion_activities = true && that.isSetMotionActivities();
    if (this_present_motion_activities || that_present_motion_activities) {
      if (!(this_present_motion_activities && that_present_motion_activities))
        return false;
      if (!this.motion_activities.equals(that.motion_activities))
        return false;
    }

    boolean this_present_metadata = true && this.isSetMetadata();
    boolean that_present_metadata = true && that.isSetMetadata();
    if (this_present_metadata || that_present_metadata) {
      if (!(this_present_metadata && that_present_metadata))
        return false;
      // Map equality ignores insertion order and compares keys and values.
      if (!this.metadata.equals(that.metadata))
        return false;
    }

    boolean this_present_close_reason = true && this.isSetCloseReason();
    boolean that_present_close_reason = true && that.isSetCloseReason();
    if (this_present_close_reason || that_present_close_reason) {
      if (!(this_present_close_reason && that_present_close_reason))
        return false;
      // Reached only when both sides have close_reason set; an unset side with the same stored
      // byte still differs at the presence test above.
      if (this.close_reason != that.close_reason)
        return false;
    }

    return true;
  }

  /**
   * Hashes a list of presence flags, each followed by its value when present, which follows the
   * same presence rules as equals so equal trips hash alike. start and stop always add their
   * values. Enums add their Thrift integer from getValue, and lists and the map add their own hash
   * codes.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // An absent field adds only false, so an absent trip_id and a present one hash differently.
    boolean present_trip_id = true && (isSetTripId());
    list.add(present_trip_id);
    if (present_trip_id)
      list.add(trip_id);

    boolean present_start = true;
    list.add(present_start);
    if (present_start)
      list.add(start);

    boolean present_stop = true;
    list.add(present_stop);
    if (present_stop)
      list.add(stop);

    boolean present_trip_open_trigger = true && (isSetTripOpenTrigger());
    list.add(present_trip_open_trigger);
    if (present_trip_open_trigger)
      list.add(trip_open_trigger.getValue());

    boolean present_trip_close_trigger = true && (isSetTripCloseTrigger());
    list.add(present_trip_close_trigger);
    if (present_trip_close_trigger)
      list.add(trip_close_trigger.getValue());

    boolean present_transport_mode_hint = true && (isSetTransportModeHint());
    list.add(present_transport_mode_hint);
    if (present_transport_mode_hint)
      list.add(transport_mode_hint.getValue());

    boolean present_sensor_data = true && (isSetSensorData());
    list.add(present_sensor_data);
    if (present_sensor_data)
      list.add(sensor_data);

    boolean present_waypoints = true && (isSetWaypoints());
    list.add(present_waypoints);
    if (present_waypoints)
      list.add(waypoints);

    boolean present_motion_activities = true && (isSetMotionActivities());
    list.add(present_motion_activities);
    if (present_motion_activities)
      list.add(motion_activities);

    boolean present_metadata = true && (isSetMetadata());
    list.add(present_metadata);
    if (present_metadata)
      list.add(metadata);

    boolean present_close_reason = true && (isSetCloseReason());
    list.add(present_close_reason);
    if (present_close_reason)
      list.add(close_reason);

    return list.hashCode();
  }

  /**
   * Orders by fields in declaration order. For each field an unset side comes first, because false
   * is less than true, and values are compared only when both are set. Example: a trip without
   * transport_mode_hint sorts before an otherwise equal trip that has one. Here start and stop
   * take part through their presence bits.
   */
  @Override
  public int compareTo(Trip other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetTripId()).compareTo(other.isSetTripId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTripId()) {
      // Strings compare with String.compareTo, so trip ids order lexicographically by UTF-16 code
      // unit.
      lastComparison = TBaseHelper.compareTo(this.trip_id, other.trip_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStart()).compareTo(other.isSetStart());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStart()) {
      lastComparison = TBaseHelper.compareTo(this.start, other.start);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetTripOpenTrigger()).compareTo(other.isSetTripOpenTrigger());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTripOpenTrigger()) {
      // The triggers compare through Comparable, which for Java enums means declaration order
      // rather than the integer sent on the wire.
      lastComparison = TBaseHelper.compareTo(this.trip_open_trigger, other.trip_open_trigger);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTripCloseTrigger()).compareTo(other.isSetTripCloseTrigger());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTripCloseTrigger()) {
      lastComparison = TBaseHelper.compareTo(this.trip_close_trigger, other.trip_close_trigger);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTransportModeHint()).compareTo(other.isSetTransportModeHint());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTransportModeHint()) {
      lastComparison = TBaseHelper.compareTo(this.transport_mode_hint, other.transport_mode_hint);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSensorData()).compareTo(other.isSetSensorData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSensorData()) {
      // Lists are compared by size first, then element by element using each element's own
      // compareTo.
      lastComparison = TBaseHelper.compareTo(this.sensor_data, other.sensor_data);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWaypoints()).compareTo(other.isSetWaypoints());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWaypoints()) {
      lastComparison = TBaseHelper.compareTo(this.waypoints, other.waypoints);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMotionActivities()).compareTo(other.isSetMotionActivities());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMotionActivities()) {
      lastComparison = TBaseHelper.compareTo(this.motion_activities, other.motion_activities);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetadata()).compareTo(other.isSetMetadata());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetadata()) {
      lastComparison = TBaseHelper.compareTo(this.metadata, other.metadata);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCloseReason()).compareTo(other.isSetCloseReason());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCloseReason()) {
      // Signed byte comparison, so a negative close reason sorts before 0.
      lastComparison = TBaseHelper.compareTo(this.close_reason, other.close_reason);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Same lookup as _Fields.findByThriftId: an unknown id gives null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the encoder from the protocol's scheme class: a tuple protocol gets the positional
   * scheme and other protocols the tagged one. The factory creates a new scheme object on every
   * call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same map as read, so data written through a protocol must be read back through a
   * protocol of the same scheme.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * The five required fields are always printed, including nulls, and optional fields appear only
   * when set. Because first is already false after trip_id, every later field gets a leading
   * comma, for example Trip(trip_id:a, start:1, stop:2, trip_open_trigger:null,
   * trip_close_trigger:null).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Trip(");
    boolean first = true;

    sb.append("trip_id:");
    if (this.trip_id == null) {
      sb.append("null");
    } else {
      sb.append(this.trip_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("start:");
    sb.append(this.start);
    first = false;
    if (!first) sb.append(", ");
    sb.append("stop:");
    sb.append(this.stop);
    first = false;
    if (!first) sb.append(", ");
    sb.append("trip_open_trigger:");
    if (this.trip_open_trigger == null) {
      sb.append("null");
    } else {
      sb.append(this.trip_open_trigger);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("trip_close_trigger:");
    if (this.trip_close_trigger == null) {
      sb.append("null");
    } else {
      sb.append(this.trip_close_trigger);
    }
    first = false;
    if (isSetTransportModeHint()) {
      if (!first) sb.append(", ");
      sb.append("transport_mode_hint:");
      if (this.transport_mode_hint == null) {
        sb.append("null");
      } else {
        sb.append(this.transport_mode_hint);
      }
      first = false;
    }
    if (isSetSensorData()) {
      if (!first) sb.append(", ");
      sb.append("sensor_data:");
      if (this.sensor_data == null) {
        sb.append("null");
      } else {
        sb.append(this.sensor_data);
      }
      first = false;
    }
    if (isSetWaypoints()) {
      if (!first) sb.append(", ");
      sb.append("waypoints:");
      if (this.waypoints == null) {
        sb.append("null");
      } else {
        sb.append(this.waypoints);
      }
      first = false;
    }
    if (isSetMotionActivities()) {
      if (!first) sb.append(", ");
      sb.append("motion_activities:");
      if (this.motion_activities == null) {
        sb.append("null");
      } else {
        sb.append(this.motion_activities);
      }
      first = false;
    }
    if (isSetMetadata()) {
      if (!first) sb.append(", ");
      sb.append("metadata:");
      if (this.metadata == null) {
        sb.append("null");
      } else {
        sb.append(this.metadata);
      }
      first = false;
    }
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
   * Checks only the required object fields, since start and stop cannot be null; their presence is
   * checked by the tagged reader instead. The tagged write calls this first, so an incomplete trip
   * raises TProtocolException before any field is written.
   */
  public void validate() throws TProtocolException {
    // check for required fields
    if (trip_id == null) {
      throw new TProtocolException("Required field 'trip_id' was not present! Struct: " + toString());
    }
    if (trip_open_trigger == null) {
      throw new TProtocolException("Required field 'trip_open_trigger' was not present! Struct: " + toString());
    }
    if (trip_close_trigger == null) {
      throw new TProtocolException("Required field 'trip_close_trigger' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization stores the struct as Thrift compact bytes written straight into the object
   * stream, and this protocol uses the tagged scheme. TException is wrapped in IOException to fit
   * the serialization signature.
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
      // deserialization skips constructors and field initializers, so reset the isset flags here
      __isset_bitfield = 0;
      // Reads back the compact tagged bytes written by writeObject, which also runs the start,
      // stop and validate checks at the end of the tagged read.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Gives the tagged encoder for the static scheme map.
   */
  private static class TripStandardSchemeFactory implements SchemeFactory {
    public TripStandardScheme getScheme() {
      return new TripStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field carries its id and wire type, so fields may arrive in any order,
   * absent optionals are simply missing, and fields the reader does not know are skipped.
   */
  private static class TripStandardScheme extends StandardScheme<Trip> {

    public void read(TProtocol iprot, Trip struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // readFieldBegin returns type 0, TType.STOP, after the last field, which ends the loop.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // TRIP_ID
            // A known id with an unexpected wire type is skipped and leaves the field unset; for
            // trip_id or a trigger, validate then throws at the end of read.
            if (schemeField.type == 11) {
              struct.trip_id = iprot.readString();
              // A no-op for object fields; the non-null string just read already makes trip_id
              // present.
              struct.setTripIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // START
            if (schemeField.type == 10) {
              struct.start = iprot.readI64();
              struct.setStartIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STOP
            if (schemeField.type == 10) {
              struct.stop = iprot.readI64();
              struct.setStopIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TRIP_OPEN_TRIGGER
            if (schemeField.type == 8) {
              // The enum arrives as its i32 value and findByValue maps it back. Its result is
              // stored as is, and if it is null the trigger counts as absent, so validate throws
              // at the end of read.
              struct.trip_open_trigger = DetectionTrigger.findByValue(iprot.readI32());
              struct.setTripOpenTriggerIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // TRIP_CLOSE_TRIGGER
            if (schemeField.type == 8) {
              struct.trip_close_trigger = DetectionTrigger.findByValue(iprot.readI32());
              struct.setTripCloseTriggerIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // TRANSPORT_MODE_HINT
            if (schemeField.type == 8) {
              struct.transport_mode_hint = TransportMode.findByValue(iprot.readI32());
              struct.setTransportModeHintIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SENSOR_DATA
            if (schemeField.type == 15) {
              // The list header gives the element count, which both sizes the ArrayList and bounds
              // the loop; each element then reads itself from the same protocol.
              TList sensorDataList = iprot.readListBegin();
              struct.sensor_data = new ArrayList<TimeSeries>(sensorDataList.size);
              TimeSeries series;
              for (int index = 0; index < sensorDataList.size; ++index)
              {
                series = new TimeSeries();
                series.read(iprot);
                struct.sensor_data.add(series);
              }
              iprot.readListEnd();
              struct.setSensorDataIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // WAYPOINTS
            if (schemeField.type == 15) {
              TList waypointList = iprot.readListBegin();
              struct.waypoints = new ArrayList<Waypoint>(waypointList.size);
              Waypoint waypoint;
              for (int index = 0; index < waypointList.size; ++index)
              {
                waypoint = new Waypoint();
                waypoint.read(iprot);
                struct.waypoints.add(waypoint);
              }
              iprot.readListEnd();
              struct.setWaypointsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // MOTION_ACTIVITIES
            if (schemeField.type == 15) {
              TList activityList = iprot.readListBegin();
              struct.motion_activities = new ArrayList<MotionActivityEvent>(activityList.size);
              MotionActivityEvent event;
              for (int index = 0; index < activityList.size; ++index)
              {
                event = new MotionActivityEvent();
                event.read(iprot);
                struct.motion_activities.add(event);
              }
              iprot.readListEnd();
              struct.setMotionActivitiesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // METADATA
            if (schemeField.type == 13) {
              TMap metadataMap = iprot.readMapBegin();
              // The capacity is twice the declared count so the map need not resize while filling;
              // for 5 entries it starts with room for at least 10.
              struct.metadata = new HashMap<String,String>(2*metadataMap.size);
              String key;
              String val;
              for (int index = 0; index < metadataMap.size; ++index)
              {
                key = iprot.readString();
                val = iprot.readString();
                struct.metadata.put(key, val);
              }
              iprot.readMapEnd();
              struct.setMetadataIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // CLOSE_REASON
            if (schemeField.type == 3) {
              struct.close_reason = iprot.readByte();
              struct.setCloseReasonIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whatever their type, so a writer with extra fields can still
            // be read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Presence of start and stop is known only from the bits set while reading, so it is checked
      // here rather than in validate; a payload without field 2 fails here.
      if (!struct.isSetStart()) {
        throw new TProtocolException("Required field 'start' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetStop()) {
        throw new TProtocolException("Required field 'stop' was not found in serialized data! Struct: " + toString());
      }
      // Runs after the loop so that the required object fields are checked once, whatever order
      // they arrived in.
      struct.validate();
    }

    public void write(TProtocol oprot, Trip struct) throws TException {
      // Validating first means an incomplete trip fails before writeStructBegin, so no partial
      // struct is written.
      struct.validate();

      TStruct STRUCT_DESC = Trip.STRUCT_DESC;
      oprot.writeStructBegin(STRUCT_DESC);
      // After validate these three object fields are non-null and are always written. start and
      // stop below are written without any check, even when their bits are clear.
      if (struct.trip_id != null) {
        oprot.writeFieldBegin(Trip.TRIP_ID_FIELD_DESC);
        oprot.writeString(struct.trip_id);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(Trip.START_FIELD_DESC);
      oprot.writeI64(struct.start);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(Trip.STOP_FIELD_DESC);
      oprot.writeI64(struct.stop);
      oprot.writeFieldEnd();
      if (struct.trip_open_trigger != null) {
        oprot.writeFieldBegin(Trip.TRIP_OPEN_TRIGGER_FIELD_DESC);
        oprot.writeI32(struct.trip_open_trigger.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.trip_close_trigger != null) {
        oprot.writeFieldBegin(Trip.TRIP_CLOSE_TRIGGER_FIELD_DESC);
        oprot.writeI32(struct.trip_close_trigger.getValue());
        oprot.writeFieldEnd();
      }
      // Optional object fields are written only when non-null; the inner presence check tests the
      // same condition.
      if (struct.transport_mode_hint != null) {
        if (struct.isSetTransportModeHint()) {
          oprot.writeFieldBegin(Trip.TRANSPORT_MODE_HINT_FIELD_DESC);
          oprot.writeI32(struct.transport_mode_hint.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.sensor_data != null) {
        if (struct.isSetSensorData()) {
          oprot.writeFieldBegin(Trip.SENSOR_DATA_FIELD_DESC);
          // The list header declares element type 12 (struct) and the count, which the reader uses
          // to size and bound its loop.
          oprot.writeListBegin(new TList((byte) 12, struct.sensor_data.size()));
          for (TimeSeries series : struct.sensor_data)
          {
            series.write(oprot);
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
      }
      if (struct.waypoints != null) {
        if (struct.isSetWaypoints()) {
          oprot.writeFieldBegin(Trip.WAYPOINTS_FIELD_DESC);
          oprot.writeListBegin(new TList((byte) 12, struct.waypoints.size()));
          for (Waypoint waypoint : struct.waypoints)
          {
            waypoint.write(oprot);
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
      }
      if (struct.motion_activities != null) {
        if (struct.isSetMotionActivities()) {
          oprot.writeFieldBegin(Trip.MOTION_ACTIVITIES_FIELD_DESC);
          oprot.writeListBegin(new TList((byte) 12, struct.motion_activities.size()));
          for (MotionActivityEvent event : struct.motion_activities)
          {
            event.write(oprot);
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
      }
      if (struct.metadata != null) {
        if (struct.isSetMetadata()) {
          oprot.writeFieldBegin(Trip.METADATA_FIELD_DESC);
          // Key and value type 11 (string) and the entry count form the map header; entries follow
          // in the HashMap's iteration order.
          oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, struct.metadata.size()));
          for (Map.Entry<String, String> entry : struct.metadata.entrySet())
          {
            oprot.writeString(entry.getKey());
            oprot.writeString(entry.getValue());
          }
          oprot.writeMapEnd();
          oprot.writeFieldEnd();
        }
      }
      // Sent only when bit 2 is set, so a close reason of 0 is still written once it has been set.
      if (struct.isSetCloseReason()) {
        oprot.writeFieldBegin(Trip.CLOSE_REASON_FIELD_DESC);
        oprot.writeByte(struct.close_reason);
        oprot.writeFieldEnd();
      }
      // Writes the type-0 marker that ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Gives the positional encoder for the static scheme map.
   */
  private static class TripTupleSchemeFactory implements SchemeFactory {
    public TripTupleScheme getScheme() {
      return new TripTupleScheme();
    }
  }

  /**
   * Positional encoding with no field ids or types. The five required fields come first in fixed
   * order, then a 6-bit presence set, then each present optional in bit order. Reader and writer
   * must follow exactly this order, or every later value is read as the wrong field.
   */
  private static class TripTupleScheme extends TupleScheme<Trip> {

    @Override
    public void write(TProtocol prot, Trip struct) throws TException {
      // The scheme map only routes here when the protocol reports TupleScheme, so the cast targets
      // a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Required fields carry no presence marker and this method does not call validate, so all
      // five must hold values before writing.
      oprot.writeString(struct.trip_id);
      oprot.writeI64(struct.start);
      oprot.writeI64(struct.stop);
      oprot.writeI32(struct.trip_open_trigger.getValue());
      oprot.writeI32(struct.trip_close_trigger.getValue());
      // Bits 0 to 5 follow the optional fields in declaration order; a trip with only waypoints
      // and close_reason set sends bits 2 and 5.
      BitSet optionals = new BitSet();
      if (struct.isSetTransportModeHint()) {
        optionals.set(0);
      }
      if (struct.isSetSensorData()) {
        optionals.set(1);
      }
      if (struct.isSetWaypoints()) {
        optionals.set(2);
      }
      if (struct.isSetMotionActivities()) {
        optionals.set(3);
      }
      if (struct.isSetMetadata()) {
        optionals.set(4);
      }
      if (struct.isSetCloseReason()) {
        optionals.set(5);
      }
      // Six bits fit in a single byte of the stream.
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetTransportModeHint()) {
        oprot.writeI32(struct.transport_mode_hint.getValue());
      }
      if (struct.isSetSensorData()) {
        // A bare i32 count takes the place of a list header, since the element type is implied by
        // position.
        oprot.writeI32(struct.sensor_data.size());
        for (TimeSeries series : struct.sensor_data)
        {
          series.write(oprot);
        }
      }
      if (struct.isSetWaypoints()) {
        oprot.writeI32(struct.waypoints.size());
        for (Waypoint waypoint : struct.waypoints)
        {
          waypoint.write(oprot);
        }
      }
      if (struct.isSetMotionActivities()) {
        oprot.writeI32(struct.motion_activities.size());
        for (MotionActivityEvent event : struct.motion_activities)
        {
          event.write(oprot);
        }
      }
      if (struct.isSetMetadata()) {
        // Only the entry count precedes the entries; both key and value types are implied.
        oprot.writeI32(struct.metadata.size());
        for (Map.Entry<String, String> entry : struct.metadata.entrySet())
        {
          oprot.writeString(entry.getKey());
          oprot.writeString(entry.getValue());
        }
      }
      if (struct.isSetCloseReason()) {
        // The close reason is written last, matching the last bit checked by read.
        oprot.writeByte(struct.close_reason);
      }
    }

    @Override
    public void read(TProtocol prot, Trip struct) throws TException {
      // Mirrors write step for step. The five required fields are read and flagged as present
      // unconditionally, and no validate call follows.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.trip_id = iprot.readString();
      struct.setTripIdIsSet(true);
      struct.start = iprot.readI64();
      struct.setStartIsSet(true);
      struct.stop = iprot.readI64();
      struct.setStopIsSet(true);
      struct.trip_open_trigger = DetectionTrigger.findByValue(iprot.readI32());
      struct.setTripOpenTriggerIsSet(true);
      struct.trip_close_trigger = DetectionTrigger.findByValue(iprot.readI32());
      struct.setTripCloseTriggerIsSet(true);
      // Must read the same width of 6 bits that the writer used, or every following value would be
      // misaligned.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.transport_mode_hint = TransportMode.findByValue(iprot.readI32());
        struct.setTransportModeHintIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The TList is built locally from the bare count only to hold the size; no list header
          // is read from the stream.
          TList sensorDataList = new TList((byte) 12, iprot.readI32());
          struct.sensor_data = new ArrayList<TimeSeries>(sensorDataList.size);
          TimeSeries series;
          for (int index = 0; index < sensorDataList.size; ++index)
          {
            series = new TimeSeries();
            series.read(iprot);
            struct.sensor_data.add(series);
          }
        }
        struct.setSensorDataIsSet(true);
      }
      if (incoming.get(2)) {
        {
          TList waypointList = new TList((byte) 12, iprot.readI32());
          struct.waypoints = new ArrayList<Waypoint>(waypointList.size);
          Waypoint waypoint;
          for (int index = 0; index < waypointList.size; ++index)
          {
            waypoint = new Waypoint();
            waypoint.read(iprot);
            struct.waypoints.add(waypoint);
          }
        }
        struct.setWaypointsIsSet(true);
      }
      if (incoming.get(3)) {
        {
          TList activityList = new TList((byte) 12, iprot.readI32());
          struct.motion_activities = new ArrayList<MotionActivityEvent>(activityList.size);
          MotionActivityEvent event;
          for (int index = 0; index < activityList.size; ++index)
          {
            event = new MotionActivityEvent();
            event.read(iprot);
            struct.motion_activities.add(event);
          }
        }
        struct.setMotionActivitiesIsSet(true);
      }
      if (incoming.get(4)) {
        {
          TMap metadataMap = new TMap((byte) 11, (byte) 11, iprot.readI32());
          // Sized to twice the entry count, as in the tagged reader, so filling does not trigger a
          // resize.
          struct.metadata = new HashMap<String,String>(2*metadataMap.size);
          String key;
          String val;
          for (int index = 0; index < metadataMap.size; ++index)
          {
            key = iprot.readString();
            val = iprot.readString();
            struct.metadata.put(key, val);
          }
        }
        struct.setMetadataIsSet(true);
      }
      // Read last, matching its position as bit 5 in the writer.
      if (incoming.get(5)) {
        struct.close_reason = iprot.readByte();
        struct.setCloseReasonIsSet(true);
      }
    }
  }

}
