/*
 * Holds one trip-start record and moves it to and from Thrift protocols: a required i64 start, a
 * required DetectionTrigger, an optional TransportMode hint and an optional string-to-string
 * metadata map. read and write look up the protocol's scheme class in the static schemes map and
 * hand the work to one of two nested schemes. The standard scheme writes id-tagged fields and
 * checks required ones after reading. The tuple scheme writes values in a fixed order with a
 * presence bitset for the optionals. The primitive start keeps its presence in __isset_bitfield;
 * the other three fields use null to mean unset, and Java serialization is routed through the same
 * write and read with a compact protocol.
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
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

public class TripStart implements TBase<TripStart, TripStart._Fields>, Serializable, Cloneable, Comparable<TripStart> {
    /**
     * Struct name handed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TripStart");

    /**
     * Each descriptor pairs a wire type code (10 i64, 8 i32, 13 map) with a field id; the ids must
     * match _Fields and the case labels in the standard scheme's read.
     */
    private static final TField START_FIELD_DESC = new TField("start", (byte) 10, (short) 1);
    private static final TField TRIP_OPEN_TRIGGER_FIELD_DESC = new TField("trip_open_trigger", (byte) 8, (short) 2);
    private static final TField TRANSPORT_MODE_HINT_FIELD_DESC = new TField("transport_mode_hint", (byte) 8, (short) 3);
    private static final TField METADATA_FIELD_DESC = new TField("metadata", (byte) 13, (short) 4);

    /**
     * Keyed by scheme class and filled in the static block below; read and write pick an entry
     * with the protocol's getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * A long cannot be null, so whether start was assigned is kept in bit 0 of __isset_bitfield
     * rather than in the value.
     */
    private long start; // required
    /**
     * For this field and the three below, null is the only "unset" marker.
     */
    private DetectionTrigger trip_open_trigger; // required
    private TransportMode transport_mode_hint; // optional
    private Map<String, String> metadata; // optional

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        START((short) 1, "start"),
        TRIP_OPEN_TRIGGER((short) 2, "trip_open_trigger"),
        TRANSPORT_MODE_HINT((short) 3, "transport_mode_hint"),
        METADATA((short) 4, "metadata");

        /**
         * Filled from every constant in the static block below, keyed by the wire name, for
         * findByName.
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
            // Maps wire ids to constants by explicit case; any id outside 1 to 4 yields null,
            // which fieldForId passes straight back to its caller.
            switch (fieldId) {
            case 1: // START
                return START;
            case 2: // TRIP_OPEN_TRIGGER
                return TRIP_OPEN_TRIGGER;
            case 3: // TRANSPORT_MODE_HINT
                return TRANSPORT_MODE_HINT;
            case 4: // METADATA
                return METADATA;
            default:
                return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // For example, an id of 5 finds nothing here and ends in IllegalArgumentException
            // "Field 5 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Keys are the wire names such as "trip_open_trigger", not the constant names, so
            // "TRIP_OPEN_TRIGGER" gives null.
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
     * One byte is enough because start is the only field here that needs an isset bit.
     */
    private byte __isset_bitfield = 0;
    /**
     * Lists the two optional fields in the same order as bits 0 and 1 of the tuple scheme's
     * bitset.
     */
    private static final _Fields optionals[] = {_Fields.TRANSPORT_MODE_HINT, _Fields.METADATA};
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // EnumMap keeps the entries in _Fields declaration order; the finished map is made
        // unmodifiable and registered under TripStart.class with FieldMetaData.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement 1 marks a required field and 2 an optional one; the value types use the same
        // codes as the field descriptors, with 11 for the map's string keys and values.
        tmpMap.put(_Fields.START, new FieldMetaData("start", (byte) 1,
                new FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.TRIP_OPEN_TRIGGER, new FieldMetaData("trip_open_trigger", (byte) 1,
                new EnumMetaData((byte) 16, DetectionTrigger.class)));
        tmpMap.put(_Fields.TRANSPORT_MODE_HINT, new FieldMetaData("transport_mode_hint", (byte) 2,
                new EnumMetaData((byte) 16, TransportMode.class)));
        tmpMap.put(_Fields.METADATA, new FieldMetaData("metadata", (byte) 2,
                new MapMetaData((byte) 13, 
                        new FieldValueMetaData((byte) 11), 
                        new FieldValueMetaData((byte) 11))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TripStart.class, metaDataMap);
    }

    static {
        // Only these two scheme classes are registered, so read and write work only with protocols
        // that report one of them.
        schemes.put(StandardScheme.class, new TripStartStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TripStartTupleSchemeFactory());
    }

    public TripStart() {
    }

    /**
     * Marks start as set, but trip_open_trigger counts as set only if the argument is non-null; a
     * null here later fails validate.
     */
    public TripStart(long start, DetectionTrigger trip_open_trigger) {
        this();
        this.start = start;
        setStartIsSet(true);
        this.trip_open_trigger = trip_open_trigger;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TripStart(TripStart other) {
        // The bitfield is copied first so that start's presence carries over even when its value
        // is 0.
        __isset_bitfield = other.__isset_bitfield;
        this.start = other.start;
        if (other.isSetTripOpenTrigger()) {
            // Enum constants are shared, not duplicated.
            this.trip_open_trigger = other.trip_open_trigger;
        }
        if (other.isSetTransportModeHint()) {
            this.transport_mode_hint = other.transport_mode_hint;
        }
        if (other.isSetMetadata()) {
            // A fresh HashMap over the same entries; with String keys and values, no further
            // copying is needed for the result to be independent.
            Map<String, String> __this__metadata = new HashMap<String, String>(other.metadata);
            this.metadata = __this__metadata;
        }
    }

    public TripStart deepCopy() {
        return new TripStart(this);
    }

    @Override
    public void clear() {
        // Both the bit and the value are reset, because unsetStart alone leaves the old number in
        // place.
        setStartIsSet(false);
        this.start = 0;
        this.trip_open_trigger = null;
        this.transport_mode_hint = null;
        this.metadata = null;
    }

    public long getStart() {
        return this.start;
    }

    public TripStart setStart(long start) {
        this.start = start;
        setStartIsSet(true);
        return this;
    }

    public void unsetStart() {
        // Clears only the presence bit: after setStart(5) and then unsetStart(), getStart() still
        // returns 5 while isSetStart() is false.
        this.__isset_bitfield &= ~(1 << __START_ISSET_ID);
    }

    /** Returns true if field start is set (has been assigned a value) and false otherwise */
    public boolean isSetStart() {
        return EncodingUtils.testBit(this.__isset_bitfield, __START_ISSET_ID);
    }

    public void setStartIsSet(boolean value) {
        // EncodingUtils.setBit returns the updated byte, which must be stored back.
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __START_ISSET_ID, value);
    }

    public DetectionTrigger getTripOpenTrigger() {
        return this.trip_open_trigger;
    }

    public TripStart setTripOpenTrigger(DetectionTrigger trip_open_trigger) {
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
     * Passing true does nothing, since presence follows from a non-null value; the readers assign
     * the field before calling this.
     */
    public void setTripOpenTriggerIsSet(boolean value) {
        if (!value) {
            this.trip_open_trigger = null;
        }
    }

    public TransportMode getTransportModeHint() {
        return this.transport_mode_hint;
    }

    public TripStart setTransportModeHint(TransportMode transport_mode_hint) {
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

    public int getMetadataSize() {
        return (this.metadata == null) ? 0 : this.metadata.size();
    }

    /**
     * Creates the map on first use, so one put on an unset struct makes isSetMetadata true.
     */
    public void putToMetadata(String key, String val) {
        if (this.metadata == null) {
            this.metadata = new HashMap<String, String>();
        }
        this.metadata.put(key, val);
    }

    /**
     * Returns the live map, so changes made through it change this struct.
     */
    public Map<String, String> getMetadata() {
        return this.metadata;
    }

    /**
     * Stores the caller's map as is, without copying it; later changes by the caller show up here.
     */
    public TripStart setMetadata(Map<String, String> metadata) {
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

    /**
     * A null value unsets the field; a non-null value for START must be a Long, which is unboxed
     * into the primitive.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case START:
            if (value == null) {
                unsetStart();
            } else {
                setStart((Long) value);
            }
            break;

        case TRIP_OPEN_TRIGGER:
            if (value == null) {
                unsetTripOpenTrigger();
            } else {
                setTripOpenTrigger((DetectionTrigger) value);
            }
            break;

        case TRANSPORT_MODE_HINT:
            if (value == null) {
                unsetTransportModeHint();
            } else {
                setTransportModeHint((TransportMode) value);
            }
            break;

        case METADATA:
            if (value == null) {
                unsetMetadata();
            } else {
                setMetadata((Map<String, String>) value);
            }
            break;

        }
    }

    public Object getFieldValue(_Fields field) {
        switch (field) {
        case START:
            // Boxes the current value whether or not start is set, so an unset start reads as 0 or
            // as whatever value was left behind.
            return Long.valueOf(getStart());

        case TRIP_OPEN_TRIGGER:
            return getTripOpenTrigger();

        case TRANSPORT_MODE_HINT:
            return getTransportModeHint();

        case METADATA:
            return getMetadata();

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
        case START:
            return isSetStart();
        case TRIP_OPEN_TRIGGER:
            return isSetTripOpenTrigger();
        case TRANSPORT_MODE_HINT:
            return isSetTransportModeHint();
        case METADATA:
            return isSetMetadata();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof TripStart)
            return this.equals((TripStart) that);
        return false;
    }

    /**
     * start is compared by value alone, without its isset bit, so a cleared struct and one with
     * start set to 0 match on this field.
     */
    public boolean equals(TripStart that) {
        if (that == null)
            return false;

        if (this.start != that.start)
            return false;

        boolean this_present_trip_open_trigger = true && this.isSetTripOpenTrigger();
        boolean that_present_trip_open_trigger = true && that.isSetTripOpenTrigger();
        // Each object field follows the same rule: absent on both sides counts as equal, present
        // on only one side decides inequality, and present on both compares the values.
        if (this_present_trip_open_trigger || that_present_trip_open_trigger) {
            if (!(this_present_trip_open_trigger && that_present_trip_open_trigger))
                return false;
            if (!this.trip_open_trigger.equals(that.trip_open_trigger))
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

        boolean this_present_metadata = true && this.isSetMetadata();
        boolean that_present_metadata = true && that.isSetMetadata();
        if (this_present_metadata || that_present_metadata) {
            if (!(this_present_metadata && that_present_metadata))
                return false;
            if (!this.metadata.equals(that.metadata))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of presence flags and values in field order and hashes the list, so equal
        // structs give equal lists; the enums contribute their getValue() integers.
        List<Object> list = new ArrayList<Object>();

        list.add(true);
        list.add(start);

        boolean present_trip_open_trigger = true && (isSetTripOpenTrigger());
        list.add(present_trip_open_trigger);
        if (present_trip_open_trigger)
            list.add(trip_open_trigger.getValue());

        boolean present_transport_mode_hint = true && (isSetTransportModeHint());
        list.add(present_transport_mode_hint);
        if (present_transport_mode_hint)
            list.add(transport_mode_hint.getValue());

        boolean present_metadata = true && (isSetMetadata());
        list.add(present_metadata);
        if (present_metadata)
            list.add(metadata);

        return list.hashCode();
    }

    /**
     * Orders first by class name, then field by field in id order; for each field an unset one
     * sorts before a set one, because false compares below true, and only when both are set are
     * the values compared.
     */
    public int compareTo(TripStart other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // For example, if both starts are set and equal, but only other has a transport hint, this
        // method returns a negative number at the hint check.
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
        lastComparison = Boolean.valueOf(isSetTripOpenTrigger()).compareTo(other.isSetTripOpenTrigger());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTripOpenTrigger()) {
            lastComparison = TBaseHelper.compareTo(this.trip_open_trigger, other.trip_open_trigger);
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
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        // Returns null for ids this struct doesn't define.
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // The protocol picks the scheme, so the same struct can be read as tagged fields or as a
        // tuple.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // start and trip_open_trigger are always printed, even when unset; the optionals appear
        // only when set, giving for example "TripStart(start:5, trip_open_trigger:null)".
        StringBuilder sb = new StringBuilder("TripStart(");

        sb.append("start:");
        sb.append(this.start);
        sb.append(", ");
        sb.append("trip_open_trigger:");
        if (this.trip_open_trigger == null) {
            sb.append("null");
        } else {
            sb.append(this.trip_open_trigger);
        }
        if (isSetTransportModeHint()) {
            sb.append(", ");
            sb.append("transport_mode_hint:");
            if (this.transport_mode_hint == null) {
                sb.append("null");
            } else {
                sb.append(this.transport_mode_hint);
            }
        }
        if (isSetMetadata()) {
            sb.append(", ");
            sb.append("metadata:");
            if (this.metadata == null) {
                sb.append("null");
            } else {
                sb.append(this.metadata);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only trip_open_trigger; start's presence is checked by the standard scheme's read
     * through its isset bit.
     */
    public void validate() throws TProtocolException {
        if (this.trip_open_trigger == null) {
            throw new TProtocolException("Required field 'trip_open_trigger' was not present! Struct: " + toString());
        }
    }

    /**
     * Replaces default Java field serialization with compact-protocol Thrift bytes written into
     * the object stream.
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
            // Resets the bits so that start's presence comes only from what the stream holds.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private static class TripStartStandardSchemeFactory implements SchemeFactory {
        public TripStartStandardScheme getScheme() {
            return new TripStartStandardScheme();
        }
    }

    /**
     * Reads and writes each field with an id and type header, so fields may come in any order and
     * unknown ones can be skipped.
     */
    private static class TripStartStandardScheme extends StandardScheme<TripStart> {

        public void read(TProtocol iprot, TripStart struct) throws TException {
            TField field;
            iprot.readStructBegin();
            // Loops until the stop marker, which arrives as a field of type 0.
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                case 1: // START
                    // A matching id with an unexpected type is skipped, leaving the field unset;
                    // for a required field, that makes the checks after the loop fail.
                    if (field.type == 10) {
                        struct.start = iprot.readI64();
                        struct.setStartIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // TRIP_OPEN_TRIGGER
                    if (field.type == 8) {
                        // Converts the i32 on the wire to a constant through
                        // DetectionTrigger.findByValue.
                        struct.trip_open_trigger = DetectionTrigger.findByValue(iprot.readI32());
                        struct.setTripOpenTriggerIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3: // TRANSPORT_MODE_HINT
                    if (field.type == 8) {
                        struct.transport_mode_hint = TransportMode.findByValue(iprot.readI32());
                        struct.setTransportModeHintIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4: // METADATA
                    if (field.type == 13) {
                        TMap _map16 = iprot.readMapBegin();
                        // Sized to twice the announced entry count, so that for example 3 entries
                        // get a capacity of 6 and fit without resizing.
                        struct.metadata = new HashMap<String, String>(2*_map16.size);
                        for (int _i17 = 0; _i17 < _map16.size; ++_i17) {
                            String _key18;
                            String _val19;
                            _key18 = iprot.readString();
                            _val19 = iprot.readString();
                            // If a key repeats, the later value replaces the earlier one.
                            struct.metadata.put(_key18, _val19);
                        }
                        iprot.readMapEnd();
                        struct.setMetadataIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    // Ids this class doesn't know are read past and dropped, so data with extra
                    // fields still loads.
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // start can only be checked once the loop ends, because its field may arrive anywhere
            // in the stream or not at all.
            if (!struct.isSetStart()) {
                throw new TProtocolException("Required field 'start' was not found in serialized data! Struct: " + struct.toString());
            }
            struct.validate();
        }

        public void write(TProtocol oprot, TripStart struct) throws TException {
            // Validation comes before any output, so a missing trigger throws before anything is
            // written.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // start is always written, even when its bit is clear, so an unset start goes out as
            // its current value.
            oprot.writeFieldBegin(START_FIELD_DESC);
            oprot.writeI64(struct.start);
            oprot.writeFieldEnd();
            if (struct.trip_open_trigger != null) {
                oprot.writeFieldBegin(TRIP_OPEN_TRIGGER_FIELD_DESC);
                oprot.writeI32(struct.trip_open_trigger.getValue());
                oprot.writeFieldEnd();
            }
            // Optional fields that are null are left out of the output entirely.
            if (struct.transport_mode_hint != null) {
                if (struct.isSetTransportModeHint()) {
                    oprot.writeFieldBegin(TRANSPORT_MODE_HINT_FIELD_DESC);
                    oprot.writeI32(struct.transport_mode_hint.getValue());
                    oprot.writeFieldEnd();
                }
            }
            if (struct.metadata != null) {
                if (struct.isSetMetadata()) {
                    oprot.writeFieldBegin(METADATA_FIELD_DESC);
                    // The map header carries the key type, the value type (both string) and the
                    // entry count that the reader uses to size its loop.
                    oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, struct.metadata.size()));
                    for (Map.Entry<String, String> _iter20 : struct.metadata.entrySet()) {
                        oprot.writeString(_iter20.getKey());
                        oprot.writeString(_iter20.getValue());
                    }
                    oprot.writeMapEnd();
                    oprot.writeFieldEnd();
                }
            }
            // Ends the field list with the stop marker that the read loop waits for.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class TripStartTupleSchemeFactory implements SchemeFactory {
        public TripStartTupleScheme getScheme() {
            return new TripStartTupleScheme();
        }
    }

    /**
     * Writes no field headers: both sides must use the same order, which is start, trigger, a
     * 2-bit presence set, then each present optional in bit order.
     */
    private static class TripStartTupleScheme extends TupleScheme<TripStart> {

        @Override
        public void write(TProtocol prot, TripStart struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeI64(struct.start);
            // trip_open_trigger must be non-null here, because getValue is called on it directly
            // and this scheme does not call validate.
            oprot.writeI32(struct.trip_open_trigger.getValue());
            BitSet optionals = new BitSet();
            if (struct.isSetTransportModeHint()) {
                optionals.set(0);
            }
            if (struct.isSetMetadata()) {
                optionals.set(1);
            }
            // Bit 0 marks the hint and bit 1 the metadata; with both present, both bits are set
            // and both values follow.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetTransportModeHint()) {
                oprot.writeI32(struct.transport_mode_hint.getValue());
            }
            if (struct.isSetMetadata()) {
                // Unlike the standard scheme, only the entry count precedes the key and value
                // strings, since both sides already know the types.
                oprot.writeI32(struct.metadata.size());
                for (Map.Entry<String, String> _iter21 : struct.metadata.entrySet()) {
                    oprot.writeString(_iter21.getKey());
                    oprot.writeString(_iter21.getValue());
                }
            }
        }

        @Override
        public void read(TProtocol prot, TripStart struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The two required values are read without any presence marker, in the order write put
            // them.
            struct.start = iprot.readI64();
            struct.setStartIsSet(true);
            struct.trip_open_trigger = DetectionTrigger.findByValue(iprot.readI32());
            struct.setTripOpenTriggerIsSet(true);
            // The width 2 must match the width write used, or the rest of the stream is misread.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.transport_mode_hint = TransportMode.findByValue(iprot.readI32());
                struct.setTransportModeHintIsSet(true);
            }
            if (incoming.get(1)) {
                // The TMap only carries the count read from the stream; the key and value types
                // are fixed here instead of being read.
                TMap _map22 = new TMap((byte) 11, (byte) 11, iprot.readI32());
                struct.metadata = new HashMap<String, String>(2*_map22.size);
                for (int _i23 = 0; _i23 < _map22.size; ++_i23) {
                    String _key24;
                    String _val25;
                    _key24 = iprot.readString();
                    _val25 = iprot.readString();
                    struct.metadata.put(_key24, _val25);
                }
                struct.setMetadataIsSet(true);
            }
        }
    }

}
