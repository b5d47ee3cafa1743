/*
 * Holds exactly one of eight struct values, each tagged by a Thrift field id from 1 to 8, and
 * moves it to and from Thrift protocols. The static factories and the setters store the tag and
 * the value together, and each getter checks the tag before it casts. The read paths turn a wire
 * id back into a `_Fields` constant, read the matching struct and hand it to the base `TUnion`,
 * which keeps the tag and value in `setField_` and `value_`. The field descriptors, `getFieldDesc`
 * and `metaDataMap` must agree on every id and name. Java serialization goes through the compact
 * protocol in both directions.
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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tagged union over eight struct types; at most one field is set at a time, and setting any field
 * replaces whatever was held before.
 */
public class PersonPropertyValue extends TUnion<PersonPropertyValue, PersonPropertyValue._Fields> {
    /**
     * Struct header returned by getStructDesc and used by the base class when the union is written
     * as a struct.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PersonPropertyValue");
    /**
     * Each descriptor pairs a wire name with type code 12, the Thrift struct type, and the id that
     * findByThriftId maps back to the same constant; standardSchemeReadValue compares the incoming
     * type against these.
     */
    private static final TField TRIP_FIELD_DESC = new TField("trip", (byte) 12, (short) 1);
    private static final TField DEVICE_INFO_FIELD_DESC = new TField("device_info", (byte) 12, (short) 2);
    private static final TField METADATA_FIELD_DESC = new TField("metadata", (byte) 12, (short) 3);
    private static final TField TRIP_EVENT_FIELD_DESC = new TField("tripEvent", (byte) 12, (short) 4);
    private static final TField STATIONARY_EVENT_FIELD_DESC = new TField("stationaryEvent", (byte) 12, (short) 5);
    private static final TField SLEEP_FIELD_DESC = new TField("sleep", (byte) 12, (short) 6);
    private static final TField EXTERNAL_EVENT_FIELD_DESC = new TField("externalEvent", (byte) 12, (short) 7);
    private static final TField OFF_THE_GRID_EVENT_FIELD_DESC = new TField("offTheGridEvent", (byte) 12, (short) 8);
    /**
     * Filled once in the static block at the end of the class, after every nested struct class it
     * names is referenced.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Maps between wire ids, wire names and the constants used as union tags; the id and name of
     * each constant must match its field descriptor above.
     */
    public enum _Fields implements TFieldIdEnum {
        TRIP((short) 1, "trip"),
        DEVICE_INFO((short) 2, "device_info"),
        METADATA((short) 3, "metadata"),
        TRIP_EVENT((short) 4, "tripEvent"),
        STATIONARY_EVENT((short) 5, "stationaryEvent"),
        SLEEP((short) 6, "sleep"),
        EXTERNAL_EVENT((short) 7, "externalEvent"),
        OFF_THE_GRID_EVENT((short) 8, "offTheGridEvent");
        
        /**
         * Keyed by wire name, such as "device_info", not by constant name, so
         * findByName("DEVICE_INFO") gives null.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Static parts of the enum run in textual order after the constants exist, so byName
            // is already created here and each constant's name is set.
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields fields = (_Fields) it.next();
                byName.put(fields.getFieldName(), fields);
            }
        }

        /**
         * An explicit switch rather than a lookup table; any id outside 1..8, including 0 or a
         * negative value, gives null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return TRIP;
                case 2:
                    return DEVICE_INFO;
                case 3:
                    return METADATA;
                case 4:
                    return TRIP_EVENT;
                case 5:
                    return STATIONARY_EVENT;
                case 6:
                    return SLEEP;
                case 7:
                    return EXTERNAL_EVENT;
                case 8:
                    return OFF_THE_GRID_EVENT;
                default:
                    return null;
            }
        }

        /**
         * Strict form of findByThriftId: for example, id 9 gives null there and throws
         * IllegalArgumentException("Field 9 doesn't exist!") here.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        /**
         * Returns null for a name not in byName rather than throwing.
         */
        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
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
    }

    /**
     * Passes the tag and value straight to the TUnion constructor; the checkType override below is
     * where this class checks that the value's class fits the tag.
     */
    public PersonPropertyValue(_Fields setField, Object value) {
        super(setField, value);
    }

    /**
     * Copying is left to the TUnion copy constructor; deepCopy relies on it.
     */
    public PersonPropertyValue(PersonPropertyValue other) {
        super(other);
    }

    /**
     * Returns a new union built by the copy constructor, carrying the same tag as this one.
     */
    public PersonPropertyValue deepCopy() {
        return new PersonPropertyValue(this);
    }

    /**
     * Each factory starts from an empty union and calls the typed setter, so a null argument
     * throws NullPointerException from that setter.
     */
    public static PersonPropertyValue trip(Trip value) {
        PersonPropertyValue x = new PersonPropertyValue();
        x.setTrip(value);
        return x;
    }

    public static PersonPropertyValue device_info(DeviceInfo value) {
        PersonPropertyValue x = new PersonPropertyValue();
        x.setDeviceInfo(value);
        return x;
    }

    public static PersonPropertyValue metadata(MetaData value) {
        PersonPropertyValue x = new PersonPropertyValue();
        x.setMetadata(value);
        return x;
    }

    public static PersonPropertyValue tripEvent(TripEvent value) {
        PersonPropertyValue x = new PersonPropertyValue();
        x.setTripEvent(value);
        return x;
    }

    public static PersonPropertyValue stationaryEvent(StationaryEvent value) {
        PersonPropertyValue x = new PersonPropertyValue();
        x.setStationaryEvent(value);
        return x;
    }

    public static PersonPropertyValue sleep(Sleep value) {
        PersonPropertyValue x = new PersonPropertyValue();
        x.setSleep(value);
        return x;
    }

    public static PersonPropertyValue externalEvent(ExternalEvent value) {
        PersonPropertyValue x = new PersonPropertyValue();
        x.setExternalEvent(value);
        return x;
    }

    public static PersonPropertyValue offTheGridEvent(OffTheGridEvent value) {
        PersonPropertyValue x = new PersonPropertyValue();
        x.setOffTheGridEvent(value);
        return x;
    }

    /**
     * Checks that a value fits a tag: each case accepts only an instance of its own struct class
     * (or a subclass), so a Sleep given for TRIP throws ClassCastException naming the runtime
     * class, here "Sleep".
     */
    protected void checkType(_Fields setField, Object value) {
        switch (setField) {
            case TRIP:
                if (!(value instanceof Trip)) {
                    throw new ClassCastException("Was expecting value of type Trip for field 'trip', but got " + value.getClass().getSimpleName());
                }
                return;
            case DEVICE_INFO:
                if (!(value instanceof DeviceInfo)) {
                    throw new ClassCastException("Was expecting value of type DeviceInfo for field 'device_info', but got " + value.getClass().getSimpleName());
                }
                return;
            case METADATA:
                if (!(value instanceof MetaData)) {
                    throw new ClassCastException("Was expecting value of type MetaData for field 'metadata', but got " + value.getClass().getSimpleName());
                }
                return;
            case TRIP_EVENT:
                if (!(value instanceof TripEvent)) {
                    throw new ClassCastException("Was expecting value of type TripEvent for field 'tripEvent', but got " + value.getClass().getSimpleName());
                }
                return;
            case STATIONARY_EVENT:
                if (!(value instanceof StationaryEvent)) {
                    throw new ClassCastException("Was expecting value of type StationaryEvent for field 'stationaryEvent', but got " + value.getClass().getSimpleName());
                }
                return;
            case SLEEP:
                if (!(value instanceof Sleep)) {
                    throw new ClassCastException("Was expecting value of type Sleep for field 'sleep', but got " + value.getClass().getSimpleName());
                }
                return;
            case EXTERNAL_EVENT:
                if (!(value instanceof ExternalEvent)) {
                    throw new ClassCastException("Was expecting value of type ExternalEvent for field 'externalEvent', but got " + value.getClass().getSimpleName());
                }
                return;
            case OFF_THE_GRID_EVENT:
                if (!(value instanceof OffTheGridEvent)) {
                    throw new ClassCastException("Was expecting value of type OffTheGridEvent for field 'offTheGridEvent', but got " + value.getClass().getSimpleName());
                }
                return;
            // Reached only for a tag outside the eight constants; it reports through
            // IllegalArgumentException rather than ClassCastException.
            default:
                throw new IllegalArgumentException("Unknown field id ".concat(String.valueOf(setField)));
        }
    }

    /**
     * Lenient read: an id outside 1..8, or a known id whose b differs from its descriptor's b,
     * gives null instead of throwing. Each mismatch branch passes iprot and field.type to the same
     * helper before returning null.
     */
    protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
        // Lookup by id only; the name in the field header plays no part here.
        _Fields setField = _Fields.findByThriftId(field.id);
        if (setField != null) {
            switch (setField) {
                case TRIP:
                    // The struct is read only when the wire type is 12, the same as the
                    // descriptor; any other type falls through to the skip below.
                    if (field.type == TRIP_FIELD_DESC.type) {
                        Trip trip = new Trip();
                        // The new struct reads its own body from iprot, leaving the stream
                        // positioned after this field.
                        trip.read(iprot);
                        return trip;
                    }
                    // Skipping consumes the mismatched body so that the next read starts at the
                    // right place in the stream.
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case DEVICE_INFO:
                    if (field.type == DEVICE_INFO_FIELD_DESC.type) {
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.read(iprot);
                        return deviceInfo;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case METADATA:
                    if (field.type == METADATA_FIELD_DESC.type) {
                        MetaData metaData = new MetaData();
                        metaData.read(iprot);
                        return metaData;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case TRIP_EVENT:
                    if (field.type == TRIP_EVENT_FIELD_DESC.type) {
                        TripEvent tripEvent = new TripEvent();
                        tripEvent.read(iprot);
                        return tripEvent;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case STATIONARY_EVENT:
                    if (field.type == STATIONARY_EVENT_FIELD_DESC.type) {
                        StationaryEvent stationaryEvent = new StationaryEvent();
                        stationaryEvent.read(iprot);
                        return stationaryEvent;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case SLEEP:
                    if (field.type == SLEEP_FIELD_DESC.type) {
                        Sleep sleep = new Sleep();
                        sleep.read(iprot);
                        return sleep;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case EXTERNAL_EVENT:
                    if (field.type == EXTERNAL_EVENT_FIELD_DESC.type) {
                        ExternalEvent externalEvent = new ExternalEvent();
                        externalEvent.read(iprot);
                        return externalEvent;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case OFF_THE_GRID_EVENT:
                    if (field.type == OFF_THE_GRID_EVENT_FIELD_DESC.type) {
                        OffTheGridEvent offTheGridEvent = new OffTheGridEvent();
                        offTheGridEvent.read(iprot);
                        return offTheGridEvent;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        }
        // Unknown ids, such as one added by a newer writer, are skipped the same way and give
        // null.
        TProtocolUtil.skip(iprot, field.type);
        return null;
    }

    /**
     * Writes only the value's own body; the base TUnion writes the field header, using the
     * descriptor that getFieldDesc returns for setField_.
     */
    protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
        switch (setField_) {
            case TRIP:
                ((Trip) this.value_).write(oprot);
                return;
            case DEVICE_INFO:
                ((DeviceInfo) this.value_).write(oprot);
                return;
            case METADATA:
                ((MetaData) this.value_).write(oprot);
                return;
            case TRIP_EVENT:
                ((TripEvent) this.value_).write(oprot);
                return;
            case STATIONARY_EVENT:
                ((StationaryEvent) this.value_).write(oprot);
                return;
            case SLEEP:
                ((Sleep) this.value_).write(oprot);
                return;
            case EXTERNAL_EVENT:
                ((ExternalEvent) this.value_).write(oprot);
                return;
            case OFF_THE_GRID_EVENT:
                ((OffTheGridEvent) this.value_).write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * The tuple form passes only the field id, with no wire type, so each branch reads its struct
     * without a type check.
     */
    protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
        _Fields setField = _Fields.findByThriftId(fieldID);
        if (setField == null) {
            // Unlike the standard read, an unknown id is fatal here because nothing tells how many
            // bytes to skip.
            throw new TProtocolException("Couldn't find a field with field id " + fieldID);
        }
        switch (setField) {
            case TRIP:
                Trip trip = new Trip();
                trip.read(iprot);
                return trip;
            case DEVICE_INFO:
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.read(iprot);
                return deviceInfo;
            case METADATA:
                MetaData metaData = new MetaData();
                metaData.read(iprot);
                return metaData;
            case TRIP_EVENT:
                TripEvent tripEvent = new TripEvent();
                tripEvent.read(iprot);
                return tripEvent;
            case STATIONARY_EVENT:
                StationaryEvent stationaryEvent = new StationaryEvent();
                stationaryEvent.read(iprot);
                return stationaryEvent;
            case SLEEP:
                Sleep sleep = new Sleep();
                sleep.read(iprot);
                return sleep;
            case EXTERNAL_EVENT:
                ExternalEvent externalEvent = new ExternalEvent();
                externalEvent.read(iprot);
                return externalEvent;
            case OFF_THE_GRID_EVENT:
                OffTheGridEvent offTheGridEvent = new OffTheGridEvent();
                offTheGridEvent.read(iprot);
                return offTheGridEvent;
            default:
                throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
        }
    }

    /**
     * Same body-only output as the standard write; the two must stay in step with the tuple read
     * above, case by case.
     */
    protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
        switch (setField_) {
            case TRIP:
                ((Trip) this.value_).write(oprot);
                return;
            case DEVICE_INFO:
                ((DeviceInfo) this.value_).write(oprot);
                return;
            case METADATA:
                ((MetaData) this.value_).write(oprot);
                return;
            case TRIP_EVENT:
                ((TripEvent) this.value_).write(oprot);
                return;
            case STATIONARY_EVENT:
                ((StationaryEvent) this.value_).write(oprot);
                return;
            case SLEEP:
                ((Sleep) this.value_).write(oprot);
                return;
            case EXTERNAL_EVENT:
                ((ExternalEvent) this.value_).write(oprot);
                return;
            case OFF_THE_GRID_EVENT:
                ((OffTheGridEvent) this.value_).write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * Maps a tag to its descriptor; the getters also use this to name the field that is currently
     * set in their error messages.
     */
    protected TField getFieldDesc(_Fields setField) {
        switch (setField) {
            case TRIP:
                return TRIP_FIELD_DESC;
            case DEVICE_INFO:
                return DEVICE_INFO_FIELD_DESC;
            case METADATA:
                return METADATA_FIELD_DESC;
            case TRIP_EVENT:
                return TRIP_EVENT_FIELD_DESC;
            case STATIONARY_EVENT:
                return STATIONARY_EVENT_FIELD_DESC;
            case SLEEP:
                return SLEEP_FIELD_DESC;
            case EXTERNAL_EVENT:
                return EXTERNAL_EVENT_FIELD_DESC;
            case OFF_THE_GRID_EVENT:
                return OFF_THE_GRID_EVENT_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id ".concat(String.valueOf(setField)));
        }
    }

    /**
     * Same descriptor for every instance, whichever field is set.
     */
    protected TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Used where a missing field is an error: an unknown id throws instead of returning null.
     */
    protected _Fields enumForId(short id) {
        return _Fields.findByThriftIdOrThrow(id);
    }

    /**
     * Unknown ids give null, not an exception.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Leaves the union with no field set; the factories start from this state.
     */
    public PersonPropertyValue() {
    }

    /**
     * Each getter returns the value only when its own tag is set; it never converts between field
     * types.
     */
    public Trip getTrip() {
        if (getSetField() == _Fields.TRIP) {
            return (Trip) getFieldValue();
        }
        // For example, calling getTrip on a union set by setSleep throws with the message ending
        // "currently set to sleep", the wire name from the descriptor.
        throw new RuntimeException("Cannot get field 'trip' because union is currently set to " + getFieldDesc(getSetField()).name);
    }

    /**
     * Null is rejected up front, so a set field always has a value; the parameter type already
     * limits the value to the field's class.
     */
    public void setTrip(Trip value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Tag and value are assigned together, so the previous field and value are replaced, not
        // merged.
        this.setField_ = _Fields.TRIP;
        this.value_ = value;
    }

    public DeviceInfo getDeviceInfo() {
        if (getSetField() == _Fields.DEVICE_INFO) {
            return (DeviceInfo) getFieldValue();
        }
        throw new RuntimeException("Cannot get field 'device_info' because union is currently set to " + getFieldDesc(getSetField()).name);
    }

    public void setDeviceInfo(DeviceInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.setField_ = _Fields.DEVICE_INFO;
        this.value_ = value;
    }

    public MetaData getMetadata() {
        if (getSetField() == _Fields.METADATA) {
            return (MetaData) getFieldValue();
        }
        throw new RuntimeException("Cannot get field 'metadata' because union is currently set to " + getFieldDesc(getSetField()).name);
    }

    public void setMetadata(MetaData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.setField_ = _Fields.METADATA;
        this.value_ = value;
    }

    public TripEvent getTripEvent() {
        if (getSetField() == _Fields.TRIP_EVENT) {
            return (TripEvent) getFieldValue();
        }
        throw new RuntimeException("Cannot get field 'tripEvent' because union is currently set to " + getFieldDesc(getSetField()).name);
    }

    public void setTripEvent(TripEvent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.setField_ = _Fields.TRIP_EVENT;
        this.value_ = value;
    }

    public StationaryEvent getStationaryEvent() {
        if (getSetField() == _Fields.STATIONARY_EVENT) {
            return (StationaryEvent) getFieldValue();
        }
        throw new RuntimeException("Cannot get field 'stationaryEvent' because union is currently set to " + getFieldDesc(getSetField()).name);
    }

    public void setStationaryEvent(StationaryEvent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.setField_ = _Fields.STATIONARY_EVENT;
        this.value_ = value;
    }

    public Sleep getSleep() {
        if (getSetField() == _Fields.SLEEP) {
            return (Sleep) getFieldValue();
        }
        throw new RuntimeException("Cannot get field 'sleep' because union is currently set to " + getFieldDesc(getSetField()).name);
    }

    public void setSleep(Sleep value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.setField_ = _Fields.SLEEP;
        this.value_ = value;
    }

    public ExternalEvent getExternalEvent() {
        if (getSetField() == _Fields.EXTERNAL_EVENT) {
            return (ExternalEvent) getFieldValue();
        }
        throw new RuntimeException("Cannot get field 'externalEvent' because union is currently set to " + getFieldDesc(getSetField()).name);
    }

    public void setExternalEvent(ExternalEvent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.setField_ = _Fields.EXTERNAL_EVENT;
        this.value_ = value;
    }

    public OffTheGridEvent getOffTheGridEvent() {
        if (getSetField() == _Fields.OFF_THE_GRID_EVENT) {
            return (OffTheGridEvent) getFieldValue();
        }
        throw new RuntimeException("Cannot get field 'offTheGridEvent' because union is currently set to " + getFieldDesc(getSetField()).name);
    }

    public void setOffTheGridEvent(OffTheGridEvent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.setField_ = _Fields.OFF_THE_GRID_EVENT;
        this.value_ = value;
    }

    /**
     * Compares the tag only; an unset union returns false from all eight of these checks.
     */
    public boolean isSetTrip() {
        return this.setField_ == _Fields.TRIP;
    }

    public boolean isSetDeviceInfo() {
        return this.setField_ == _Fields.DEVICE_INFO;
    }

    public boolean isSetMetadata() {
        return this.setField_ == _Fields.METADATA;
    }

    public boolean isSetTripEvent() {
        return this.setField_ == _Fields.TRIP_EVENT;
    }

    public boolean isSetStationaryEvent() {
        return this.setField_ == _Fields.STATIONARY_EVENT;
    }

    public boolean isSetSleep() {
        return this.setField_ == _Fields.SLEEP;
    }

    public boolean isSetExternalEvent() {
        return this.setField_ == _Fields.EXTERNAL_EVENT;
    }

    public boolean isSetOffTheGridEvent() {
        return this.setField_ == _Fields.OFF_THE_GRID_EVENT;
    }

    /**
     * Non-union arguments, including null, are not equal; union arguments go to the typed
     * overload.
     */
    public boolean equals(Object other) {
        if (other instanceof PersonPropertyValue) {
            return equals((PersonPropertyValue) other);
        }
        return false;
    }

    public boolean equals(PersonPropertyValue other) {
        // Equal only when both tags match and the held values are equal by their own equals.
        return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
    }

    /**
     * Orders first by tag, then by value, so unions holding different fields never compare as
     * equal.
     */
    public int compareTo(PersonPropertyValue other) {
        // Enum comparison follows declaration order, which here is also id order: TRIP (1) sorts
        // before SLEEP (6), giving a negative result whatever the values hold.
        int lastComparison = TBaseHelper.compareTo((Comparable) getSetField(), (Comparable) other.getSetField());
        if (lastComparison == 0) {
            // Reached only when both tags are the same, so the two values are of matching field
            // types.
            return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
        }
        return lastComparison;
    }

    /**
     * An unset union hashes only the class name. A set one also adds its field id and either its
     * value or, for values of type org.apache.thrift.TEnum, the int from getValue().
     */
    public int hashCode() {
        // Includes the class name, the field id and the value, so two equal unions build equal
        // lists and hash alike.
        List<Object> list = new ArrayList();
        list.add(getClass().getName());
        TFieldIdEnum setField = getSetField();
        if (setField != null) {
            // The id is boxed as a Short, so it hashes as that short value.
            list.add(Short.valueOf(setField.getThriftFieldId()));
            Object value = getFieldValue();
            if (value instanceof TEnum) {
                list.add(Integer.valueOf(((TEnum) getFieldValue()).getValue()));
            } else {
                list.add(value);
            }
        }
        return list.hashCode();
    }

    /**
     * Java serialization hook: the union is written in the Thrift compact protocol over the object
     * stream rather than by default field serialization.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(oos)));
        } catch (TException te) {
            // TException is wrapped so the serialization hook can throw only IOException, as its
            // contract requires.
            throw new IOException(te);
        }
    }

    /**
     * Must mirror writeObject: the stream is read with the same compact protocol it was written
     * with, or the bytes would not line up.
     */
    private void readObject(ObjectInputStream ois) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // An EnumMap keeps entries in constant order, which is also id order 1 to 8.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Each entry pairs the wire name with struct metadata for the field's class, matching the
        // type code 12 in the descriptors.
        tmpMap.put(_Fields.TRIP, new FieldMetaData("trip", (byte) 3, new StructMetaData((byte) 12, Trip.class)));
        tmpMap.put(_Fields.DEVICE_INFO, new FieldMetaData("device_info", (byte) 3, new StructMetaData((byte) 12, DeviceInfo.class)));
        tmpMap.put(_Fields.METADATA, new FieldMetaData("metadata", (byte) 3, new StructMetaData((byte) 12, MetaData.class)));
        tmpMap.put(_Fields.TRIP_EVENT, new FieldMetaData("tripEvent", (byte) 3, new StructMetaData((byte) 12, TripEvent.class)));
        tmpMap.put(_Fields.STATIONARY_EVENT, new FieldMetaData("stationaryEvent", (byte) 3, new StructMetaData((byte) 12, StationaryEvent.class)));
        tmpMap.put(_Fields.SLEEP, new FieldMetaData("sleep", (byte) 3, new StructMetaData((byte) 12, Sleep.class)));
        tmpMap.put(_Fields.EXTERNAL_EVENT, new FieldMetaData("externalEvent", (byte) 3, new StructMetaData((byte) 12, ExternalEvent.class)));
        tmpMap.put(_Fields.OFF_THE_GRID_EVENT, new FieldMetaData("offTheGridEvent", (byte) 3, new StructMetaData((byte) 12, OffTheGridEvent.class)));
        // Callers get a read-only view; changes through metaDataMap throw
        // UnsupportedOperationException.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map with the Thrift metadata registry under this class, so
        // FieldMetaData.getStructMetaDataMap can return it once the class is initialized.
        FieldMetaData.addStructMetaDataMap(PersonPropertyValue.class, metaDataMap);
    }
}
