/*
 * Holds two required values, a 64-bit start and a one-byte reason, and moves them to and from
 * Thrift protocols. read and write look up a scheme factory in the static schemes map by the
 * protocol's scheme class. The standard scheme writes tagged fields ended by a STOP marker; when
 * reading, it skips unknown or mistyped fields and then rejects input that lacks either field. The
 * tuple scheme writes the two values bare in a fixed order. Presence of each primitive is tracked
 * as bits in one byte, which the setters, both readers and clear keep in step with the values.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OffTheGridStart implements TBase<OffTheGridStart, OffTheGridStart._Fields>, Serializable, Cloneable, Comparable<OffTheGridStart> {
    private static final TStruct STRUCT_DESC = new TStruct("OffTheGridStart");
    /**
     * Wire type 10 is Thrift's I64 and 3 is BYTE; ids 1 and 2 are what the standard reader's
     * switch matches on, so changing either breaks reading of data already written.
     */
    private static final TField START_FIELD_DESC = new TField("start", (byte) 10, (short) 1);
    private static final TField REASON_FIELD_DESC = new TField("reason", (byte) 3, (short) 2);
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Bit positions in __isset_bitfield; the masks ~1 and ~2 in unsetStart and unsetReason, and
     * the indexes passed to EncodingUtils, must agree with these.
     */
    private static final int __START_ISSET_ID = 0;
    private static final int __REASON_ISSET_ID = 1;
    /**
     * Primitives can't be null, so presence lives here: bit 0 for start, bit 1 for reason. A new
     * instance holds 0b00; after the two-argument constructor it holds 0b11.
     */
    private byte __isset_bitfield = (byte) 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private byte reason;
    private long start;

    public enum _Fields implements TFieldIdEnum {
        START((short) 1, "start"),
        REASON((short) 2, "reason");
        
        /**
         * Filled once in the static block from all constants, so findByName returns null for a
         * name not listed, e.g. "end".
         */
        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        static {
            byName = new HashMap();
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields fields = (_Fields) it.next();
                byName.put(fields.getFieldName(), fields);
            }
        }

        /**
         * Maps a wire id to its constant for fieldForId; any id other than 1 or 2 gives null
         * rather than an exception.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return START;
                case 2:
                    return REASON;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id such as 3 throws IllegalArgumentException naming the id
         * instead of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields findByThriftId = findByThriftId(fieldId);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }
    }

    private static class OffTheGridStartStandardScheme extends StandardScheme<OffTheGridStart> {
        private OffTheGridStartStandardScheme() {
        }

        /**
         * Reads fields in any order until STOP; a known id with the wrong wire type, or an unknown
         * id, is skipped rather than failing, so a missing value is only caught by the presence
         * checks after STOP.
         */
        public void read(TProtocol protocol, OffTheGridStart offTheGridStart) throws TException {
            protocol.readStructBegin();
            while (true) {
                TField field = protocol.readFieldBegin();
                // a field of type 0 (STOP) ends the struct
                if (field.type == (byte) 0) {
                    protocol.readStructEnd();
                    // Both fields are required: input that never sent one, or sent it with the
                    // wrong type, is rejected here even though the rest of the struct was read.
                    if (!offTheGridStart.isSetStart()) {
                        throw new TProtocolException("Required field 'start' was not found in serialized data! Struct: " + toString());
                    }
                    if (!offTheGridStart.isSetReason()) {
                        throw new TProtocolException("Required field 'reason' was not found in serialized data! Struct: " + toString());
                    }
                    offTheGridStart.validate();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != (byte) 10) {
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                        offTheGridStart.start = protocol.readI64();
                        offTheGridStart.setStartIsSet(true);
                        break;
                    case 2:
                        if (field.type != (byte) 3) {
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                        offTheGridStart.reason = protocol.readByte();
                        offTheGridStart.setReasonIsSet(true);
                        break;
                    default:
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                }
                protocol.readFieldEnd();
            }
        }

        /**
         * Writes both fields whatever their presence bits, so an unset value goes out as its
         * stored value (0 after clear or the no-arg constructor).
         */
        public void write(TProtocol protocol, OffTheGridStart offTheGridStart) throws TException {
            offTheGridStart.validate();
            protocol.writeStructBegin(STRUCT_DESC);
            protocol.writeFieldBegin(OffTheGridStart.START_FIELD_DESC);
            protocol.writeI64(offTheGridStart.start);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin(OffTheGridStart.REASON_FIELD_DESC);
            protocol.writeByte(offTheGridStart.reason);
            protocol.writeFieldEnd();
            // The STOP marker is what ends the reader's loop; without it a reader would take the
            // following bytes for more fields.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private static class OffTheGridStartStandardSchemeFactory implements SchemeFactory {
        private OffTheGridStartStandardSchemeFactory() {
        }

        public OffTheGridStartStandardScheme getScheme() {
            return new OffTheGridStartStandardScheme();
        }
    }

    private static class OffTheGridStartTupleScheme extends TupleScheme<OffTheGridStart> {
        private OffTheGridStartTupleScheme() {
        }

        /**
         * No field headers or presence bits go out, so the other side must use this scheme and
         * consume exactly an i64 then a byte, in this order.
         */
        public void write(TProtocol protocol, OffTheGridStart offTheGridStart) throws TException {
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            tupleProtocol.writeI64(offTheGridStart.start);
            tupleProtocol.writeByte(offTheGridStart.reason);
        }

        /**
         * Marks both fields set unconditionally, since the tuple form always carries both values.
         */
        public void read(TProtocol protocol, OffTheGridStart offTheGridStart) throws TException {
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            offTheGridStart.start = tupleProtocol.readI64();
            offTheGridStart.setStartIsSet(true);
            offTheGridStart.reason = tupleProtocol.readByte();
            offTheGridStart.setReasonIsSet(true);
        }
    }

    private static class OffTheGridStartTupleSchemeFactory implements SchemeFactory {
        private OffTheGridStartTupleSchemeFactory() {
        }

        public OffTheGridStartTupleScheme getScheme() {
            return new OffTheGridStartTupleScheme();
        }
    }

    static {
        // Keyed by the scheme class that TProtocol.getScheme returns; read and write below use
        // this map to pick between the two scheme implementations.
        schemes.put(StandardScheme.class, new OffTheGridStartStandardSchemeFactory());
        schemes.put(TupleScheme.class, new OffTheGridStartTupleSchemeFactory());
        Map enumMap = new EnumMap(_Fields.class);
        // Requirement type 1 is Thrift REQUIRED; registering the map lets library code look up
        // these field types by class.
        enumMap.put(_Fields.START, new FieldMetaData("start", (byte) 1, new FieldValueMetaData((byte) 10)));
        enumMap.put(_Fields.REASON, new FieldMetaData("reason", (byte) 1, new FieldValueMetaData((byte) 3)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(OffTheGridStart.class, metaDataMap);
    }

    public OffTheGridStart() {
    }

    /**
     * Sets both presence bits, so an instance built here passes the required-field rules on both
     * write and read-back.
     */
    public OffTheGridStart(long start, byte reason) {
        this();
        this.start = start;
        setStartIsSet(true);
        this.reason = reason;
        setReasonIsSet(true);
    }

    /**
     * Copies the presence bits along with the values, so unset fields stay unset in the copy;
     * deepCopy relies on this, and two primitives need no deeper copying.
     */
    public OffTheGridStart(OffTheGridStart offTheGridStart) {
        this.__isset_bitfield = offTheGridStart.__isset_bitfield;
        this.start = offTheGridStart.start;
        this.reason = offTheGridStart.reason;
    }

    public OffTheGridStart deepCopy() {
        return new OffTheGridStart(this);
    }

    /**
     * Returns to the no-arg state: both bits cleared and both values zeroed.
     */
    public void clear() {
        setStartIsSet(false);
        this.start = 0;
        setReasonIsSet(false);
        this.reason = (byte) 0;
    }

    public long getStart() {
        return this.start;
    }

    public OffTheGridStart setStart(long start) {
        this.start = start;
        setStartIsSet(true);
        return this;
    }

    public void unsetStart() {
        // Clears bit 0 only; the stored value remains and is still what write sends.
        this.__isset_bitfield &= ~1;
    }

    public boolean isSetStart() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setStartIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public byte getReason() {
        return this.reason;
    }

    public OffTheGridStart setReason(byte reason) {
        this.reason = reason;
        setReasonIsSet(true);
        return this;
    }

    public void unsetReason() {
        this.__isset_bitfield &= ~2;
    }

    public boolean isSetReason() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setReasonIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    /**
     * A null value unsets the field; otherwise the value must be a Long for START or a Byte for
     * REASON, or the cast throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case START:
                if (value == null) {
                    unsetStart();
                    return;
                } else {
                    setStart(((Long) value).longValue());
                    return;
                }
            case REASON:
                if (value == null) {
                    unsetReason();
                    return;
                } else {
                    setReason(((Byte) value).byteValue());
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Returns the stored value boxed even when the field is unset.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case START:
                return Long.valueOf(getStart());
            case REASON:
                return Byte.valueOf(getReason());
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case START:
                return isSetStart();
            case REASON:
                return isSetReason();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof OffTheGridStart)) {
            return false;
        }
        return equals((OffTheGridStart) obj);
    }

    /**
     * Compares values only, not presence bits, so a cleared instance equals a fresh one, and an
     * unset start of 0 equals a set start of 0.
     */
    public boolean equals(OffTheGridStart offTheGridStart) {
        return offTheGridStart != null && this.start == offTheGridStart.start && this.reason == offTheGridStart.reason;
    }

    /**
     * Hashes a constant true beside each value, so it depends only on start and reason, as equals
     * does.
     */
    public int hashCode() {
        List arrayList = new ArrayList();
        arrayList.add(Boolean.valueOf(true));
        arrayList.add(Long.valueOf(this.start));
        arrayList.add(Boolean.valueOf(true));
        arrayList.add(Byte.valueOf(this.reason));
        return arrayList.hashCode();
    }

    /**
     * Different classes order by class name; within this class an unset field sorts before a set
     * one, then start is compared before reason. Example: (5, 1) against (5, 2) ties on start and
     * returns negative on reason.
     */
    public int compareTo(OffTheGridStart offTheGridStart) {
        int compareTo;
        if (getClass().equals(offTheGridStart.getClass())) {
            compareTo = Boolean.valueOf(isSetStart()).compareTo(Boolean.valueOf(offTheGridStart.isSetStart()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetStart()) {
                compareTo = TBaseHelper.compareTo(this.start, offTheGridStart.start);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = Boolean.valueOf(isSetReason()).compareTo(Boolean.valueOf(offTheGridStart.isSetReason()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetReason()) {
                compareTo = TBaseHelper.compareTo(this.reason, offTheGridStart.reason);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            return 0;
        }
        return getClass().getName().compareTo(offTheGridStart.getClass().getName());
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Dispatch depends on the protocol: a compact or binary protocol reports the standard scheme,
     * a tuple protocol the tuple scheme.
     */
    public void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    public void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    public String toString() {
        return "OffTheGridStart(start:" + this.start + ", reason:" + this.reason + ")";
    }

    public void validate() {
    }

    /**
     * Java serialization writes the Thrift compact encoding into the object stream, so the
     * standard scheme runs and both fields are written with their tags.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        try {
            // Deserialization bypasses constructors, so the bits are zeroed before read sets them
            // from the stream, and the required-field checks then decide whether it succeeds.
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }
}
