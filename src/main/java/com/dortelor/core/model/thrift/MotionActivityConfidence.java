/*
 * Holds a confidence reading as an Apache Thrift union that carries one of two values: a raw byte
 * under field id 1, or a CMMotionActivityConfidence enum under field id 2, sent on the wire as its
 * i32 number. The static factories and setters fill the inherited setField_/value_ pair, and the
 * getters check that pair before casting. TUnion's read and write call the scheme hooks here: the
 * standard scheme checks each field's wire type and skips mismatches, while the tuple scheme
 * trusts the field id alone. Java serialization is routed through the same Thrift write and read
 * using the compact protocol. The _Fields enum maps between field ids, names and the metadata
 * registered for the class.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class MotionActivityConfidence extends TUnion<MotionActivityConfidence, MotionActivityConfidence._Fields> {
    /**
     * Descriptors written as struct and field headers; the type bytes are Thrift's BYTE (3) and
     * I32 (8), and the shorts are the field ids that _Fields.findByThriftId maps back.
     */
    private static final TStruct STRUCT_DESC = new TStruct("MotionActivityConfidence");
    private static final TField ANDROID_CONFIDENCE_FIELD_DESC = new TField("android_confidence", (byte) 3, (short)1);
    private static final TField CM_CONFIDENCE_FIELD_DESC = new TField("cm_confidence", (byte) 8, (short)2);

    /**
     * Filled once in the static block below and wrapped as unmodifiable, so callers can read it
     * but not change it.
     */
    public static final Map<MotionActivityConfidence._Fields, FieldMetaData> metaDataMap;

    /**
     * Leaves no field set until a setter, factory or read fills one.
     */
    public MotionActivityConfidence() {
    }

    /**
     * TUnion stores the pair through checkType below, so a value of the wrong class fails here
     * with ClassCastException.
     */
    public MotionActivityConfidence(_Fields setField, Object value) {
        super(setField, value);
    }

    /**
     * deepCopy relies on this constructor, letting TUnion copy the other union's field and value.
     */
    public MotionActivityConfidence(MotionActivityConfidence other) {
        super(other);
    }

    @Override
    public MotionActivityConfidence deepCopy() {
        return new MotionActivityConfidence(this);
    }

    /**
     * Factory for the byte variant; equivalent to the no-argument constructor followed by
     * setAndroidConfidence.
     */
    public static MotionActivityConfidence android_confidence(byte value) {
        MotionActivityConfidence x = new MotionActivityConfidence();
        x.setAndroidConfidence(value);
        return x;
    }

    public static MotionActivityConfidence cm_confidence(CMMotionActivityConfidence value) {
        MotionActivityConfidence x = new MotionActivityConfidence();
        x.setCmConfidence(value);
        return x;
    }

    /**
     * Runs before a value is stored; a byte must arrive boxed as Byte, so an Integer 5 is rejected
     * even though it fits in a byte.
     */
    @Override
    protected void checkType(_Fields setField, Object value) throws ClassCastException {
        switch (setField) {
            case ANDROID_CONFIDENCE:
                if (!(value instanceof Byte)) {
                    throw new ClassCastException("Was expecting value of type Byte for field 'android_confidence', but got " + value.getClass().getSimpleName());
                }
                break;
            case CM_CONFIDENCE:
                if (!(value instanceof CMMotionActivityConfidence)) {
                    throw new ClassCastException("Was expecting value of type CMMotionActivityConfidence for field 'cm_confidence', but got " + value.getClass().getSimpleName());
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
        // An id outside 1 and 2 gives null here and the else branch skips the value and returns
        // null, so unknown fields in incoming data do not abort the read.
        _Fields setField = _Fields.findByThriftId(field.id);
        if (setField != null) {
            switch (setField) {

                case ANDROID_CONFIDENCE:
                    // Wire type must match the descriptor; an i32 arriving under id 1, for
                    // example, is skipped and yields null instead of being misread as a byte.
                    if (field.type == ANDROID_CONFIDENCE_FIELD_DESC.type) {
                        Byte android_confidence;
                        android_confidence = iprot.readByte();
                        return android_confidence;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case CM_CONFIDENCE:
                    if (field.type == CM_CONFIDENCE_FIELD_DESC.type) {
                        CMMotionActivityConfidence cm_confidence;
                        // The enum travels as an i32 and is turned back into a constant with
                        // findByValue.
                        cm_confidence = CMMotionActivityConfidence.findByValue(iprot.readI32());
                        return cm_confidence;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
        }
    }

    @Override
    protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
        // Writes only the value; the field header comes from getFieldDesc, so the two switches
        // must list the same fields.
        switch (setField_) {
            case ANDROID_CONFIDENCE:
                byte android_confidence = (Byte)value_;
                oprot.writeByte(android_confidence);
                return;
            case CM_CONFIDENCE:
                CMMotionActivityConfidence cm_confidence = (CMMotionActivityConfidence)value_;
                oprot.writeI32(cm_confidence.getValue());
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    @Override
    protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TProtocolException, TException {
        // Tuple encoding carries no wire type, so values are read without a type check, and an
        // unknown id is fatal because its bytes could not be skipped.
        _Fields setField = _Fields.findByThriftId(fieldID);
        if (setField != null) {
            switch (setField) {

                case ANDROID_CONFIDENCE:
                    Byte android_confidence;
                    android_confidence = iprot.readByte();
                    return android_confidence;
                case CM_CONFIDENCE:
                    CMMotionActivityConfidence cm_confidence;
                    cm_confidence = CMMotionActivityConfidence.findByValue(iprot.readI32());
                    return cm_confidence;
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            throw new TProtocolException("Couldn't find a field with field id " + fieldID);
        }
    }

    @Override
    protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
        switch (setField_) {
            case ANDROID_CONFIDENCE:
                byte android_confidence = (Byte)value_;
                oprot.writeByte(android_confidence);
                return;
            case CM_CONFIDENCE:
                CMMotionActivityConfidence cm_confidence = (CMMotionActivityConfidence)value_;
                oprot.writeI32(cm_confidence.getValue());
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * Supplies the header for writes and the field name used in the getters' error messages.
     */
    @Override
    protected TField getFieldDesc(_Fields setField) {
        switch (setField) {
            case ANDROID_CONFIDENCE:
                return ANDROID_CONFIDENCE_FIELD_DESC;
            case CM_CONFIDENCE:
                return CM_CONFIDENCE_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    protected TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    @Override
    protected _Fields enumForId(short id) {
        // Unlike fieldForId, which returns null for an unknown id, this throws
        // IllegalArgumentException.
        return _Fields.findByThriftIdOrThrow(id);
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Throws a RuntimeException naming the field that is set instead, rather than returning a
     * default byte.
     */
    public byte getAndroidConfidence() {
        if (getSetField() == _Fields.ANDROID_CONFIDENCE) {
            return (Byte)getFieldValue();
        } else {
            throw new RuntimeException("Cannot get field 'android_confidence' because union is currently set to " + getFieldDesc(getSetField()).name);
        }
    }

    /**
     * The byte is autoboxed to Byte, which is the class checkType and the (Byte) casts in the
     * write methods expect.
     */
    public void setAndroidConfidence(byte value) {
        setField_ = _Fields.ANDROID_CONFIDENCE;
        value_ = value;
    }

    public CMMotionActivityConfidence getCmConfidence() {
        if (getSetField() == _Fields.CM_CONFIDENCE) {
            return (CMMotionActivityConfidence)getFieldValue();
        } else {
            throw new RuntimeException("Cannot get field 'cm_confidence' because union is currently set to " + getFieldDesc(getSetField()).name);
        }
    }

    /**
     * Null is rejected, so once this setter runs, the CM_CONFIDENCE value it stores is non-null.
     */
    public void setCmConfidence(CMMotionActivityConfidence value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            setField_ = _Fields.CM_CONFIDENCE;
            value_ = value;
        }
    }

    public boolean isSetAndroidConfidence() {
        return setField_ == _Fields.ANDROID_CONFIDENCE;
    }

    public boolean isSetCmConfidence() {
        return setField_ == _Fields.CM_CONFIDENCE;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MotionActivityConfidence && equals((MotionActivityConfidence)other);
    }

    public boolean equals(MotionActivityConfidence other) {
        // Equal only when the same field is set and the values are equal.
        return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
    }

    @Override
    public int compareTo(MotionActivityConfidence other) {
        // Orders by set field first, so any union holding android_confidence sorts before one
        // holding cm_confidence; only when both hold the same field are the values compared.
        int lastComparison = TBaseHelper.compareTo((Comparable) this.getSetField(), (Comparable) other.getSetField());
        return lastComparison == 0 ? TBaseHelper.compareTo(this.getFieldValue(), other.getFieldValue()) : lastComparison;
    }

    @Override
    public int hashCode() {
        // Hash input is the class name, the field id and the value, with enums replaced by their
        // int value; Enum.hashCode is identity-based, so using getValue ties the hash to the wire
        // number. An unset union hashes only its class name.
        List<Object> list = new ArrayList();
        list.add(this.getClass().getName());
        TFieldIdEnum setField = this.getSetField();
        if (setField != null) {
            list.add(setField.getThriftFieldId());
            Object value = this.getFieldValue();
            if (value instanceof TEnum) {
                list.add(((TEnum)this.getFieldValue()).getValue());
            } else {
                list.add(value);
            }
        }

        return list.hashCode();
    }

    /**
     * Java serialization writes the Thrift compact encoding to the object stream, wrapping
     * TException in IOException as the serialization signature requires.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(oos)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Must use the same protocol as writeObject, or the bytes it reads back would not match what
     * was written.
     */
    private void readObject(ObjectInputStream ois) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(ois)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {

        // In FieldMetaData, 3 is Thrift's DEFAULT requirement type; 16 in EnumMetaData is the ENUM
        // value type. Registering the map lets FieldMetaData lookups by class find these entries.
        EnumMap<_Fields, FieldMetaData> _metaDataMap = new EnumMap(_Fields.class);
        _metaDataMap.put(_Fields.ANDROID_CONFIDENCE, new FieldMetaData("android_confidence", (byte) 3, new FieldValueMetaData((byte) 3)));
        _metaDataMap.put(_Fields.CM_CONFIDENCE, new FieldMetaData("cm_confidence", (byte) 3, new EnumMetaData((byte) 16, CMMotionActivityConfidence.class)));
        metaDataMap = Collections.unmodifiableMap(_metaDataMap);
        FieldMetaData.addStructMetaDataMap(MotionActivityConfidence.class, metaDataMap);
    }

    /**
     * Ties each union field to its wire id and name; ids 1 and 2 must match the TField descriptors
     * above.
     */
    public static enum _Fields implements TFieldIdEnum {
        ANDROID_CONFIDENCE((short)1, "android_confidence"),
        CM_CONFIDENCE((short)2, "cm_confidence");

        private static final Map<String, MotionActivityConfidence._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null instead of throwing for any id other than 1 or 2, which the standard read
         * uses to skip unknown fields.
         */
        public static MotionActivityConfidence._Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ANDROID_CONFIDENCE;
                case 2:
                    return CM_CONFIDENCE;
                default:
                    return null;
            }
        }

        public static MotionActivityConfidence._Fields findByThriftIdOrThrow(int fieldId) {
            MotionActivityConfidence._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Returns null for a name that matches no field, as HashMap.get does.
         */
        public static MotionActivityConfidence._Fields findByName(String name) {
            return (MotionActivityConfidence._Fields)byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Fills byName once all constants exist, mapping for example "cm_confidence" to
            // CM_CONFIDENCE.
            Iterator<MotionActivityConfidence._Fields> iterator = EnumSet.allOf(MotionActivityConfidence._Fields.class).iterator();

            while(iterator.hasNext()) {
                MotionActivityConfidence._Fields field = iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
