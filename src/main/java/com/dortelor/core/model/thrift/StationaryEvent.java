/*
 * A Thrift struct that carries a string id and a nested StationaryEventProperty, both required,
 * where a null field means "unset". read and write look up a scheme in the static schemes map by
 * the protocol's scheme class. The standard scheme writes tagged fields ended by a stop marker and
 * skips unknown fields on read; the tuple scheme writes both values in a fixed order with no tags.
 * Java serialization is routed through the same read/write using the compact protocol. equals,
 * hashCode and compareTo all check presence first and then compare values.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

public class StationaryEvent implements TBase<StationaryEvent, StationaryEvent._Fields>,
        Serializable, Cloneable, Comparable<StationaryEvent> {
    /**
     * Struct descriptor that the standard scheme passes to writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("StationaryEvent");
    /**
     * Field id 1 with Thrift type code 11 (STRING); the standard reader checks both the id and the
     * type before it accepts the value.
     */
    private static final TField STATIONARY_ID_FIELD_DESC = new TField("stationary_id", (byte) 11, (short) 1);
    /**
     * Field id 2 with type code 12 (STRUCT), the nested property.
     */
    private static final TField PROPERTY_FIELD_DESC = new TField("property", (byte) 12, (short) 2);
    /**
     * Filled in the static block with one factory for StandardScheme and one for TupleScheme; read
     * and write choose the factory from the protocol's getScheme() class.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes =
            new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * Unmodifiable per-field metadata, built once in the static block and also registered with
     * FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * There are no separate isset flags: null is the only "unset" state for both fields.
     */
    private String stationary_id;
    private StationaryEventProperty property;


    public StationaryEvent() {
    }

    public StationaryEvent(String stationary_id, StationaryEventProperty property) {
        this();
        this.stationary_id = stationary_id;
        this.property = property;
    }

    /**
     * The String reference is shared, which is harmless since Strings are immutable; the property
     * is handed to StationaryEventProperty's copy constructor so the two events do not share the
     * nested object.
     */
    public StationaryEvent(StationaryEvent other) {
        if (other.isSetStationaryId()) {
            this.stationary_id = other.stationary_id;
        }
        if (other.isSetProperty()) {
            this.property = new StationaryEventProperty(other.property);
        }
    }

    public StationaryEvent deepCopy() {
        return new StationaryEvent(this);
    }

    /**
     * Leaves both required fields null, so validate and both standard read and write will throw
     * until the fields are set again.
     */
    public void clear() {
        this.stationary_id = null;
        this.property = null;
    }

    public String getStationaryId() {
        return this.stationary_id;
    }

    /**
     * Returns this so setters can be chained; passing null is the same as unsetting.
     */
    public StationaryEvent setStationaryId(String stationary_id) {
        this.stationary_id = stationary_id;
        return this;
    }

    public void unsetStationaryId() {
        this.stationary_id = null;
    }

    public boolean isSetStationaryId() {
        return this.stationary_id != null;
    }

    /**
     * Passing true does nothing, because "set" is defined by a non-null value; only false has an
     * effect, and it clears the field.
     */
    public void setStationaryIdIsSet(boolean value) {
        if (!value) {
            this.stationary_id = null;
        }
    }

    public StationaryEventProperty getProperty() {
        return this.property;
    }

    public StationaryEvent setProperty(StationaryEventProperty property) {
        this.property = property;
        return this;
    }

    public void unsetProperty() {
        this.property = null;
    }

    public boolean isSetProperty() {
        return this.property != null;
    }

    /**
     * Same rule as setStationaryIdIsSet: true is a no-op and false nulls the property.
     */
    public void setPropertyIsSet(boolean value) {
        if (!value) {
            this.property = null;
        }
    }

    /**
     * Generic setter keyed by enum: a null value unsets the field, and a non-null value is cast,
     * so a value of the wrong type throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case STATIONARY_ID:
                if (value == null) {
                    unsetStationaryId();
                } else {
                    setStationaryId((String) value);
                }
                break;
            case PROPERTY:
                if (value == null) {
                    unsetProperty();
                } else {
                    setProperty((StationaryEventProperty) value);
                }
                break;
        }
    }

    /**
     * Returns null for an unset field; a null field argument fails in the switch with
     * NullPointerException before the IllegalStateException line is reached.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case STATIONARY_ID:
                return getStationaryId();
            case PROPERTY:
                return getProperty();
        }
        throw new IllegalStateException();
    }

    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case STATIONARY_ID:
                return isSetStationaryId();
            case PROPERTY:
                return isSetProperty();
        }
        throw new IllegalStateException();
    }

    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof StationaryEvent)
            return this.equals((StationaryEvent) that);
        return false;
    }

    /**
     * Two unset fields count as equal, a field set on only one side makes the events unequal, and
     * fields set on both sides are compared with their own equals.
     */
    public boolean equals(StationaryEvent that) {
        if (that == null)
            return false;

        boolean this_present_stationary_id = true && this.isSetStationaryId();
        boolean that_present_stationary_id = true && that.isSetStationaryId();
        if (this_present_stationary_id || that_present_stationary_id) {
            if (!(this_present_stationary_id && that_present_stationary_id))
                return false;
            if (!this.stationary_id.equals(that.stationary_id))
                return false;
        }

        boolean this_present_property = true && this.isSetProperty();
        boolean that_present_property = true && that.isSetProperty();
        if (this_present_property || that_present_property) {
            if (!(this_present_property && that_present_property))
                return false;
            if (!this.property.equals(that.property))
                return false;
        }

        return true;
    }

    /**
     * Adds a presence flag before each value, so equal events build equal lists and get equal
     * hashes. For example, id "a" with no property hashes the list [true, "a", false].
     */
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        boolean present_stationary_id = true && (isSetStationaryId());
        list.add(present_stationary_id);
        if (present_stationary_id)
            list.add(stationary_id);

        boolean present_property = true && (isSetProperty());
        list.add(present_property);
        if (present_property)
            list.add(property);

        return list.hashCode();
    }

    /**
     * Orders first by whether the id is set, then by id, then by property presence, then by
     * property. Because Boolean false sorts before true, an event with no id comes before one
     * whose id is "a".
     */
    public int compareTo(StationaryEvent other) {
        // Only differs from 0 when subclasses are compared; the class names then decide the order.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetStationaryId()).compareTo(other.isSetStationaryId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStationaryId()) {
            lastComparison = TBaseHelper.compareTo(this.stationary_id, other.stationary_id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetProperty()).compareTo(other.isSetProperty());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetProperty()) {
            lastComparison = TBaseHelper.compareTo(this.property, other.property);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

    /**
     * The protocol instance picks the encoding: a tuple protocol leads to the tuple scheme, and
     * other protocols registered under StandardScheme lead to the standard one.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Unset fields print as "null", and the property is printed through its own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("StationaryEvent(");

        sb.append("stationary_id:");
        if (this.stationary_id == null) {
            sb.append("null");
        } else {
            sb.append(this.stationary_id);
        }
        sb.append(", ");
        sb.append("property:");
        if (this.property == null) {
            sb.append("null");
        } else {
            sb.append(this.property);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Both fields are required, so a null in either throws; this runs after every standard read
     * and before every standard write.
     */
    public void validate() throws TProtocolException {
        if (stationary_id == null) {
            throw new TProtocolException("Required field 'stationary_id' was not present! Struct: " + toString());
        }
        if (property == null) {
            throw new TProtocolException("Required field 'property' was not present! Struct: " + toString());
        }
    }

    /**
     * Java serialization writes the compact Thrift encoding instead of the default field layout,
     * and Thrift failures are wrapped in IOException so they fit the writeObject signature.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Deserialization does not run a constructor, so both fields start null and are filled only by
     * this read; a stream with a required field missing fails in validate.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private static class StationaryEventStandardSchemeFactory implements SchemeFactory {
        public StationaryEventStandardScheme getScheme() {
            return new StationaryEventStandardScheme();
        }
    }

    private static class StationaryEventStandardScheme extends StandardScheme<StationaryEvent> {
        /**
         * Reads field headers until the stop marker. Known ids with the expected type are stored,
         * and anything else is skipped, so a stream from a writer with extra or retyped fields can
         * still be read. validate then rejects the result if either required field never appeared.
         */
        public void read(TProtocol iprot, StationaryEvent struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // type 0 marks the end of the struct
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            struct.stationary_id = iprot.readString();
                            // Has no effect because the field was just assigned; kept for the
                            // generated pattern.
                            struct.setStationaryIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 12) {
                            // A fresh nested object is created for each read, so a property
                            // already on the target is replaced and not merged.
                            struct.property = new StationaryEventProperty();
                            struct.property.read(iprot);
                            struct.setPropertyIsSet(true);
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

            struct.validate();
        }

        public void write(TProtocol oprot, StationaryEvent struct) throws TException {
            // Validating first means an incomplete event throws before any bytes are written, so
            // no partial struct reaches the protocol.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.stationary_id != null) {
                oprot.writeFieldBegin(STATIONARY_ID_FIELD_DESC);
                oprot.writeString(struct.stationary_id);
                oprot.writeFieldEnd();
            }
            if (struct.property != null) {
                oprot.writeFieldBegin(PROPERTY_FIELD_DESC);
                struct.property.write(oprot);
                oprot.writeFieldEnd();
            }
            // Writes the type-0 field that the reading loop stops on.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class StationaryEventTupleSchemeFactory implements SchemeFactory {
        public StationaryEventTupleScheme getScheme() {
            return new StationaryEventTupleScheme();
        }
    }

    private static class StationaryEventTupleScheme extends TupleScheme<StationaryEvent> {

        /**
         * Writes no field headers and no presence bits: the id and then the property, always in
         * that order. The reader has to consume them in exactly the same sequence, and this path
         * never calls validate.
         */
        public void write(TProtocol prot, StationaryEvent struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeString(struct.stationary_id);
            struct.property.write(oprot);
        }

        /**
         * Reads the id and then the property, mirroring write; both are assumed present because
         * the tuple encoding has no way to mark a field as absent.
         */
        public void read(TProtocol prot, StationaryEvent struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.stationary_id = iprot.readString();
            struct.setStationaryIdIsSet(true);
            struct.property = new StationaryEventProperty();
            struct.property.read(iprot);
            struct.setPropertyIsSet(true);
        }
    }

    static {
        // Registers both scheme factories before any read or write can use the map.
        schemes.put(StandardScheme.class, new StationaryEventStandardSchemeFactory());
        schemes.put(TupleScheme.class, new StationaryEventTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // The 1 passed as the second argument is Thrift's REQUIRED requirement type, matching the
        // checks in validate.
        tmpMap.put(_Fields.STATIONARY_ID, new FieldMetaData("stationary_id", (byte) 1,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.PROPERTY, new FieldMetaData("property", (byte) 1,
                new StructMetaData((byte) 12, StationaryEventProperty.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the metadata globally, keyed by this class, for Thrift's reflection helpers.
        FieldMetaData.addStructMetaDataMap(StationaryEvent.class, metaDataMap);
    }

    /**
     * One constant per Thrift field, pairing the numeric id that is written on the wire with the
     * schema field name.
     */
    public enum _Fields implements TFieldIdEnum {
        STATIONARY_ID((short) 1, "stationary_id"),
        PROPERTY((short) 2, "property");

        /**
         * Name lookup table, filled once from every constant when the enum is initialized.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
        private final short _thriftId;

        /**
         * Returns null for an unknown id, so callers must handle null; findByThriftIdOrThrow turns
         * that case into an exception.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return STATIONARY_ID;
                case 2:
                    return PROPERTY;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Matches the schema names such as "stationary_id", not the constant names, and returns
         * null for any other string.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public final short getThriftFieldId() {
            return _thriftId;
        }

        public final String getFieldName() {
            return _fieldName;
        }
    }
}
