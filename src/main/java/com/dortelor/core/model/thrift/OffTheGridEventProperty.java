/*
 * A Thrift union that holds at most one of two struct payloads: an OffTheGridStart under field id
 * 1 or an OffTheGridEnd under id 2. The static factories and setters record the chosen field in
 * the inherited setField_ and the payload in value_. The TUnion base class drives reading and
 * writing through the standard-scheme and tuple-scheme hooks, which dispatch on that field. The
 * nested _Fields enum maps ids and names to the two fields for both read paths and for the
 * metadata map. Java serialization is routed through the Thrift compact protocol.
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
import java.util.List;
import java.util.Map;

public class OffTheGridEventProperty extends TUnion<OffTheGridEventProperty, OffTheGridEventProperty._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("OffTheGridEventProperty");
    /**
     * Type code 12 is Thrift's struct type, and the ids 1 and 2 must agree with the _Fields
     * constants and with the switch in findByThriftId, or reads would route payloads to the wrong
     * field.
     */
    private static final TField OFFTHEGRID_START_FIELD_DESC = new TField("offthegrid_start", (byte) 12, (short) 1);
    private static final TField OFFTHEGRID_END_FIELD_DESC = new TField("offthegrid_end", (byte) 12, (short) 2);
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // The map is wrapped as unmodifiable before it is published and passed to FieldMetaData.addStructMetaDataMap,
        // so callers cannot alter the field metadata.
        Map enumMap = new EnumMap(_Fields.class);
        // Requirement code 3 is Thrift's default requirement type, and each entry records the
        // struct class that the field's payload must be.
        enumMap.put(_Fields.OFFTHEGRID_START, new FieldMetaData("offthegrid_start", (byte) 3, new StructMetaData((byte) 12, OffTheGridStart.class)));
        enumMap.put(_Fields.OFFTHEGRID_END, new FieldMetaData("offthegrid_end", (byte) 3, new StructMetaData((byte) 12, OffTheGridEnd.class)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(OffTheGridEventProperty.class, metaDataMap);
    }

    /**
     * Leaves the union with no field chosen, so a setter or one of the static factories must run
     * before the value is read through a getter or written.
     */
    public OffTheGridEventProperty() {
    }

    /**
     * The base constructor stores the pair through checkType, so a value of the wrong class is
     * rejected here with a ClassCastException.
     */
    public OffTheGridEventProperty(_Fields _fields, Object obj) {
        super(_fields, obj);
    }

    public OffTheGridEventProperty(OffTheGridEventProperty offTheGridEventProperty) {
        super(offTheGridEventProperty);
    }

    /**
     * Relies on the copy constructor, which hands the copying of the current payload to the TUnion
     * base.
     */
    public OffTheGridEventProperty deepCopy() {
        return new OffTheGridEventProperty(this);
    }

    /**
     * Builds an empty union and fills it through the setter, so a null argument raises a
     * NullPointerException instead of producing an unset union.
     */
    public static OffTheGridEventProperty offthegrid_start(OffTheGridStart offTheGridStart) {
        OffTheGridEventProperty offTheGridEventProperty = new OffTheGridEventProperty();
        offTheGridEventProperty.setOffthegridStart(offTheGridStart);
        return offTheGridEventProperty;
    }

    public static OffTheGridEventProperty offthegrid_end(OffTheGridEnd offTheGridEnd) {
        OffTheGridEventProperty offTheGridEventProperty = new OffTheGridEventProperty();
        offTheGridEventProperty.setOffthegridEnd(offTheGridEnd);
        return offTheGridEventProperty;
    }

    /**
     * The base class calls this before storing a value, and it requires an exact class match per
     * field. For example, passing an OffTheGridEnd with OFFTHEGRID_START throws a
     * ClassCastException whose message names OffTheGridEnd.
     */
    protected void checkType(_Fields _fields, Object obj) {
        switch (_fields) {
            case OFFTHEGRID_START:
                if (!(obj instanceof OffTheGridStart)) {
                    throw new ClassCastException("Was expecting value of type OffTheGridStart for field 'offthegrid_start', but got " + obj.getClass().getSimpleName());
                }
                return;
            case OFFTHEGRID_END:
                if (!(obj instanceof OffTheGridEnd)) {
                    throw new ClassCastException("Was expecting value of type OffTheGridEnd for field 'offthegrid_end', but got " + obj.getClass().getSimpleName());
                }
                return;
            default:
                throw new IllegalArgumentException("Unknown field id " + _fields);
        }
    }

    /**
     * Standard-scheme read tolerates unknown ids: an id outside 1 and 2 is handed to TProtocolUtil.skip with the
     * protocol and yields null rather than an error. A known id whose b differs from the declared
     * descriptor's b also yields null, without building a struct.
     */
    protected Object standardSchemeReadValue(TProtocol protocol, TField fieldDesc) throws TException {
        _Fields findByThriftId = _Fields.findByThriftId(fieldDesc.id);
        if (findByThriftId != null) {
            switch (findByThriftId) {
                case OFFTHEGRID_START:
                    if (fieldDesc.type != OFFTHEGRID_START_FIELD_DESC.type) {
                        TProtocolUtil.skip(protocol, fieldDesc.type);
                        return null;
                    }
                    // The union's field header has already been consumed by the caller, so the new
                    // struct reads only its own body from the protocol.
                    OffTheGridStart offTheGridStart = new OffTheGridStart();
                    offTheGridStart.read(protocol);
                    return offTheGridStart;
                case OFFTHEGRID_END:
                    if (fieldDesc.type != OFFTHEGRID_END_FIELD_DESC.type) {
                        TProtocolUtil.skip(protocol, fieldDesc.type);
                        return null;
                    }
                    OffTheGridEnd offTheGridEnd = new OffTheGridEnd();
                    offTheGridEnd.read(protocol);
                    return offTheGridEnd;
                // findByThriftId returns only the two constants handled above, so this branch is
                // reached only if _Fields gains a constant without a matching case here.
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        }
        TProtocolUtil.skip(protocol, fieldDesc.type);
        return null;
    }

    protected void standardSchemeWriteValue(TProtocol protocol) throws TException {
        // Writes only the payload struct. The field header that precedes it is produced by the
        // base class from getFieldDesc for the current field.
        switch (this.setField_) {
            case OFFTHEGRID_START:
                ((OffTheGridStart) this.value_).write(protocol);
                return;
            case OFFTHEGRID_END:
                ((OffTheGridEnd) this.value_).write(protocol);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
        }
    }

    /**
     * The tuple encoding carries only the field id, so there is no type check to compare. An
     * unknown id is a protocol error here, whereas the standard scheme skips it.
     */
    protected Object tupleSchemeReadValue(TProtocol protocol, short fieldId) throws TException {
        _Fields findByThriftId = _Fields.findByThriftId(fieldId);
        if (findByThriftId != null) {
            switch (findByThriftId) {
                case OFFTHEGRID_START:
                    OffTheGridStart offTheGridStart = new OffTheGridStart();
                    offTheGridStart.read(protocol);
                    return offTheGridStart;
                case OFFTHEGRID_END:
                    OffTheGridEnd offTheGridEnd = new OffTheGridEnd();
                    offTheGridEnd.read(protocol);
                    return offTheGridEnd;
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        }
        throw new TProtocolException("Couldn't find a field with field id " + fieldId);
    }

    protected void tupleSchemeWriteValue(TProtocol protocol) throws TException {
        switch (this.setField_) {
            case OFFTHEGRID_START:
                ((OffTheGridStart) this.value_).write(protocol);
                return;
            case OFFTHEGRID_END:
                ((OffTheGridEnd) this.value_).write(protocol);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
        }
    }

    /**
     * Supplies the header used when writing and the name shown in the getters' error messages.
     */
    protected TField getFieldDesc(_Fields _fields) {
        switch (_fields) {
            case OFFTHEGRID_START:
                return OFFTHEGRID_START_FIELD_DESC;
            case OFFTHEGRID_END:
                return OFFTHEGRID_END_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + _fields);
        }
    }

    protected TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Throws on an unknown id, while fieldForId below returns null for the same input.
     */
    protected _Fields enumForId(short fieldId) {
        return _Fields.findByThriftIdOrThrow(fieldId);
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Returns the payload only when this field is the one set. Otherwise it throws with the
     * current field's name: a union holding an end event makes this report "currently set to
     * offthegrid_end".
     */
    public OffTheGridStart getOffthegridStart() {
        if (getSetField() == _Fields.OFFTHEGRID_START) {
            return (OffTheGridStart) getFieldValue();
        }
        throw new RuntimeException("Cannot get field 'offthegrid_start' because union is currently set to " + getFieldDesc(getSetField()).name);
    }

    /**
     * Null is refused so that a chosen field never carries a null value. Setting this field
     * replaces whichever field was set before.
     */
    public void setOffthegridStart(OffTheGridStart offTheGridStart) {
        if (offTheGridStart == null) {
            throw new NullPointerException();
        }
        this.setField_ = _Fields.OFFTHEGRID_START;
        this.value_ = offTheGridStart;
    }

    public OffTheGridEnd getOffthegridEnd() {
        if (getSetField() == _Fields.OFFTHEGRID_END) {
            return (OffTheGridEnd) getFieldValue();
        }
        throw new RuntimeException("Cannot get field 'offthegrid_end' because union is currently set to " + getFieldDesc(getSetField()).name);
    }

    public void setOffthegridEnd(OffTheGridEnd offTheGridEnd) {
        if (offTheGridEnd == null) {
            throw new NullPointerException();
        }
        this.setField_ = _Fields.OFFTHEGRID_END;
        this.value_ = offTheGridEnd;
    }

    public boolean isSetOffthegridStart() {
        return this.setField_ == _Fields.OFFTHEGRID_START;
    }

    public boolean isSetOffthegridEnd() {
        return this.setField_ == _Fields.OFFTHEGRID_END;
    }

    public boolean equals(Object obj) {
        if (obj instanceof OffTheGridEventProperty) {
            return equals((OffTheGridEventProperty) obj);
        }
        return false;
    }

    public boolean equals(OffTheGridEventProperty offTheGridEventProperty) {
        // Two unions are equal only when the same field is set and the payloads are equal by their
        // own equals.
        return offTheGridEventProperty != null && getSetField() == offTheGridEventProperty.getSetField() && getFieldValue().equals(offTheGridEventProperty.getFieldValue());
    }

    public int compareTo(OffTheGridEventProperty offTheGridEventProperty) {
        // Orders by the field enum first. Enum comparison uses declaration order, so any start
        // payload sorts before any end payload, and the payloads are compared only when the fields
        // match.
        int comparison = TBaseHelper.compareTo((Comparable) getSetField(), (Comparable) offTheGridEventProperty.getSetField());
        return comparison == 0 ? TBaseHelper.compareTo(getFieldValue(), offTheGridEventProperty.getFieldValue()) : comparison;
    }

    public int hashCode() {
        // Hashes a list of the class name, the set field's id and the payload, so unions of
        // different fields with equal payloads still hash differently. A union with no field set
        // hashes just the class name.
        List arrayList = new ArrayList();
        arrayList.add(getClass().getName());
        TFieldIdEnum setField = getSetField();
        if (setField != null) {
            arrayList.add(Short.valueOf(setField.getThriftFieldId()));
            Object fieldValue = getFieldValue();
            // An enum payload is hashed by its numeric value. Both fields here hold structs, so
            // the payload object itself is added.
            if (fieldValue instanceof TEnum) {
                arrayList.add(Integer.valueOf(((TEnum) getFieldValue()).getValue()));
            } else {
                arrayList.add(fieldValue);
            }
        }
        return arrayList.hashCode();
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            // Java serialization writes the union in Thrift compact encoding over the object
            // stream, and readObject below reads it back the same way. TException is wrapped
            // because these hooks may only throw IOException.
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    public enum _Fields implements TFieldIdEnum {
        OFFTHEGRID_START((short) 1, "offthegrid_start"),
        OFFTHEGRID_END((short) 2, "offthegrid_end");

        /**
         * Filled in the static block below, which runs after the enum constants exist, and used
         * only by findByName.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            for (_Fields _fields : EnumSet.allOf(_Fields.class)) {
                byName.put(_fields.getFieldName(), _fields);
            }
        }

        /**
         * This hand-written switch must list every constant, since the read paths treat a null
         * result as an unknown field id.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return OFFTHEGRID_START;
                case 2:
                    return OFFTHEGRID_END;
                default:
                    return null;
            }
        }

        /**
         * Used by enumForId. It throws IllegalArgumentException with the id, for example "Field 3
         * doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields _fields = findByThriftId(fieldId);
            if (_fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return _fields;
        }

        /**
         * Returns null for any name other than offthegrid_start or offthegrid_end.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        _Fields(short thriftId, String fieldName) {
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
}
