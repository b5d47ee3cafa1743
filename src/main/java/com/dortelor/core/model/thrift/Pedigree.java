/*
 * Holds one record of three values (an int seconds count, an optional short offset and an OS enum
 * value) and moves it to and from Thrift protocols. read and write pick a scheme from the static
 * schemes map by the protocol's scheme class: the standard scheme writes tagged fields that may
 * arrive in any order, and the tuple scheme writes the two required values by position, then a
 * one-bit mask for the offset. Presence of the two primitive fields lives in one shared bit byte,
 * while os counts as present whenever it is non-null. equals, hashCode, compareTo and toString
 * each read that presence state, and Java serialization is routed through the compact protocol.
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
import java.util.Map;

public class Pedigree implements TBase<Pedigree, Pedigree._Fields>, Serializable, Cloneable, Comparable<Pedigree> {
    /**
     * Struct name passed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("Pedigree");

    /**
     * Field ids 1, 2 and 3 in these descriptors must match the case labels in
     * PedigreeStandardScheme.read and the ids in _Fields, or written fields will be skipped on
     * read.
     */
    private static final TField TRUE_AS_OF_SECS_FIELD_DESC = new TField("true_as_of_secs", (byte) 8, (short) 1);
    private static final TField TIMEZONE_OFFSET_FIELD_DESC = new TField("timezoneOffset", (byte) 6, (short) 2);
    private static final TField OS_FIELD_DESC = new TField("os", (byte) 8, (short) 3);

    /**
     * Keyed by the scheme class a protocol reports from getScheme(); read and write look their
     * scheme up here on every call.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    private static final _Fields[] optionals = new _Fields[]{_Fields.TIMEZONE_OFFSET};
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Presence flags for the primitive fields, which cannot be null: bit 0 for true_as_of_secs,
     * bit 1 for timezoneOffset, so a stored 0 can be told apart from a value never set.
     */
    private byte __isset_bitfield = 0;
    /**
     * The accessors below use the literal bit indexes 0 and 1, so these constants and those
     * literals must be kept in step.
     */
    private static final int __TRUE_AS_OF_SECS_ISSET_ID = 0;
    private static final int __TIMEZONEOFFSET_ISSET_ID = 1;

    private int true_as_of_secs;
    private short timezoneOffset;
    private OS os;

    public Pedigree() {
    }

    static {
        // Registration runs in the static initializer, so both schemes exist before any instance
        // can call read or write.
        schemes.put(StandardScheme.class, new PedigreeStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PedigreeTupleSchemeFactory());

        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        // Requirement code 1 is shared by the two fields that standard read and validate insist
        // on; the offset, listed in optionals, uses 2.
        tmpMap.put(_Fields.TRUE_AS_OF_SECS, new FieldMetaData("true_as_of_secs", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.TIMEZONE_OFFSET, new FieldMetaData("timezoneOffset", (byte) 2, new FieldValueMetaData((byte) 6)));
        tmpMap.put(_Fields.OS, new FieldMetaData("os", (byte) 1, new EnumMetaData((byte) 16, OS.class)));
        // Wrapped as unmodifiable because the same map is handed to Thrift's global registry on
        // the next line.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Pedigree.class, metaDataMap);
    }

    public Pedigree(Pedigree other) {
        // Copying the whole bit byte carries over both presence flags along with the values below.
        __isset_bitfield = other.__isset_bitfield;
        this.true_as_of_secs = other.true_as_of_secs;
        this.timezoneOffset = other.timezoneOffset;
        if (other.isSetOs()) {
            this.os = other.os;
        }
    }

    /**
     * Marks true_as_of_secs present but leaves the offset unset; a null os is accepted here and
     * only rejected later, by validate.
     */
    public Pedigree(int true_as_of_secs, OS os) {
        this();
        this.true_as_of_secs = true_as_of_secs;
        setTrueAsOfSecsIsSet(true);
        this.os = os;
    }

    public Pedigree deepCopy() {
        return new Pedigree(this);
    }

    /**
     * Returns the object to the state of a fresh no-arg instance: both bits cleared, primitives
     * zeroed, os null.
     */
    public void clear() {
        setTrueAsOfSecsIsSet(false);
        this.true_as_of_secs = 0;
        setTimezoneOffsetIsSet(false);
        this.timezoneOffset = 0;
        this.os = null;
    }

    public int getTrueAsOfSecs() {
        return this.true_as_of_secs;
    }

    /**
     * Also sets bit 0, so setting 0 here differs from never setting it in compareTo, which checks
     * that bit.
     */
    public Pedigree setTrueAsOfSecs(int true_as_of_secs) {
        this.true_as_of_secs = true_as_of_secs;
        setTrueAsOfSecsIsSet(true);
        return this;
    }

    /**
     * Clears only the flag; the stored int is kept and is still written by the standard scheme and
     * printed by toString, which do not check this bit.
     */
    public void unsetTrueAsOfSecs() {
        // bit 0 tracks true_as_of_secs
        this.__isset_bitfield &= ~1;
    }

    public boolean isSetTrueAsOfSecs() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setTrueAsOfSecsIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public short getTimezoneOffset() {
        return this.timezoneOffset;
    }

    public Pedigree setTimezoneOffset(short timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
        setTimezoneOffsetIsSet(true);
        return this;
    }

    /**
     * Clears bit 1 only; the old value stays stored but is ignored by write, equals, hashCode and
     * toString, all of which check the bit first.
     */
    public void unsetTimezoneOffset() {
        // bit 1 tracks timezoneOffset
        this.__isset_bitfield &= ~2;
    }

    public boolean isSetTimezoneOffset() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setTimezoneOffsetIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public OS getOs() {
        return this.os;
    }

    public Pedigree setOs(OS os) {
        this.os = os;
        return this;
    }

    /**
     * os has no presence bit; null alone means absent.
     */
    public void unsetOs() {
        this.os = null;
    }

    public boolean isSetOs() {
        return this.os != null;
    }

    /**
     * Only false has an effect; passing true cannot make a null os present, which is why the
     * readers assign os before calling this.
     */
    public void setOsIsSet(boolean value) {
        if (!value) {
            this.os = null;
        }

    }

    /**
     * A null value unsets the field; otherwise the value is cast to its boxed type, so passing an
     * Integer for TIMEZONE_OFFSET fails with ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case TRUE_AS_OF_SECS:
                if (value == null) {
                    unsetTrueAsOfSecs();
                } else {
                    setTrueAsOfSecs((Integer) value);
                }
                break;
            case TIMEZONE_OFFSET:
                if (value == null) {
                    unsetTimezoneOffset();
                } else {
                    setTimezoneOffset((Short) value);
                }
                break;
            case OS:
                if (value == null) {
                    unsetOs();
                } else {
                    setOs((OS) value);
                }
        }

    }

    /**
     * Returns the stored value whatever its presence flag, so an unset offset still comes back as
     * a Short (0 unless it held a value before unsetTimezoneOffset).
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case TRUE_AS_OF_SECS:
                return Integer.valueOf(getTrueAsOfSecs());
            case TIMEZONE_OFFSET:
                return Short.valueOf(getTimezoneOffset());
            case OS:
                return getOs();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is rejected with IllegalArgumentException rather than answered false.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case TRUE_AS_OF_SECS:
                    return isSetTrueAsOfSecs();
                case TIMEZONE_OFFSET:
                    return isSetTimezoneOffset();
                case OS:
                    return isSetOs();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null ? false : (that instanceof Pedigree ? this.equals((Pedigree) that) : false);
    }

    /**
     * true_as_of_secs is compared by value alone, ignoring its bit; the offset and os must first
     * agree on presence, so two records each holding offset 0, one flagged set and one not, are
     * unequal.
     */
    public boolean equals(Pedigree that) {
        if (that == null) {
            return false;
        } else {
            if (this.true_as_of_secs != that.true_as_of_secs) {
                return false;
            }

            boolean this_present_timezoneOffset = this.isSetTimezoneOffset();
            boolean that_present_timezoneOffset = that.isSetTimezoneOffset();
            if (this_present_timezoneOffset || that_present_timezoneOffset) {
                if (!this_present_timezoneOffset || !that_present_timezoneOffset) {
                    return false;
                }

                if (this.timezoneOffset != that.timezoneOffset) {
                    return false;
                }
            }

            boolean this_present_os = this.isSetOs();
            boolean that_present_os = that.isSetOs();
            if (this_present_os || that_present_os) {
                if (!this_present_os || !that_present_os) {
                    return false;
                }

                if (!this.os.equals(that.os)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Builds a list that mirrors equals: a constant true stands in for the unchecked
     * true_as_of_secs flag, and absent fields add only a false, so equal objects always hash
     * alike; os enters through its numeric value.
     */
    public int hashCode() {
        ArrayList list = new ArrayList();
        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.true_as_of_secs));
        boolean present_timezoneOffset = this.isSetTimezoneOffset();
        list.add(Boolean.valueOf(present_timezoneOffset));
        if (present_timezoneOffset) {
            list.add(Short.valueOf(this.timezoneOffset));
        }

        boolean present_os = this.isSetOs();
        list.add(Boolean.valueOf(present_os));
        if (present_os) {
            list.add(Integer.valueOf(this.os.getValue()));
        }

        return list.hashCode();
    }

    /**
     * Fields are compared in id order; for each one an unset field sorts before a set one (Boolean
     * false before true), then values decide. Unlike equals this does check the true_as_of_secs
     * bit. Example: this.offset unset and other.offset set to -60 gives a negative result whatever
     * the values.
     */
    public int compareTo(Pedigree other) {
        int lastComparison;
        // Instances of different runtime classes are ordered by class name before any field is
        // examined.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(this.isSetTrueAsOfSecs()).compareTo(Boolean.valueOf(other.isSetTrueAsOfSecs()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetTrueAsOfSecs()) {
                    lastComparison = TBaseHelper.compareTo(this.true_as_of_secs, other.true_as_of_secs);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetTimezoneOffset()).compareTo(Boolean.valueOf(other.isSetTimezoneOffset()));
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetTimezoneOffset()) {
                        lastComparison = TBaseHelper.compareTo(this.timezoneOffset, other.timezoneOffset);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetOs()).compareTo(Boolean.valueOf(other.isSetOs()));
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetOs()) {
                            lastComparison = TBaseHelper.compareTo(this.os, other.os);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    /**
     * Returns null for an unknown id such as 4; use _Fields.findByThriftIdOrThrow to fail instead.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol decides the encoding: a TTupleProtocol reports TupleScheme, other protocols
     * StandardScheme.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * true_as_of_secs is printed whatever its flag, the offset only when set, and os always,
     * printed as null when absent.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Pedigree(");
        sb.append("true_as_of_secs:");
        sb.append(this.true_as_of_secs);
        if (this.isSetTimezoneOffset()) {
            sb.append(", ");
            sb.append("timezoneOffset:");
            sb.append(this.timezoneOffset);
        }

        sb.append(", ");
        sb.append("os:");
        if (this.os == null) {
            sb.append("null");
        } else {
            sb.append(this.os);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only os; the presence of true_as_of_secs is enforced by the standard read instead.
     */
    public void validate() throws TProtocolException {
        if (this.os == null) {
            throw new TProtocolException("Required field 'os' was not present! Struct: " + this.toString());
        }
    }

    /**
     * Replaces default Java field serialization with Thrift compact bytes; any TException,
     * including validate rejecting a null os, surfaces as IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Starts with no presence bits, so only fields actually found in the stream end up flagged
     * present.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Hands out a new scheme object on each getScheme call.
     */
    private static class PedigreeTupleSchemeFactory implements SchemeFactory {
        private PedigreeTupleSchemeFactory() {
        }

        public PedigreeTupleScheme getScheme() {
            return new Pedigree.PedigreeTupleScheme();
        }
    }

    private static class PedigreeStandardScheme extends StandardScheme<Pedigree> {
        private PedigreeStandardScheme() {
        }

        /**
         * Reads tagged fields until the stop marker, in any order; an unknown id or a type code
         * that doesn't match is skipped, so data carrying extra fields still loads. Required
         * checks run only after the whole struct has been consumed.
         */
        public void read(TProtocol iprot, Pedigree struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type code 0 is the stop marker that ends the struct, matching writeFieldStop on
                // the write side.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    if (!struct.isSetTrueAsOfSecs()) {
                        throw new TProtocolException("Required field 'true_as_of_secs' was not found in serialized data! Struct: " + this.toString());
                    }

                    struct.validate();
                    return;
                }

                // A known id carrying an unexpected type is skipped and leaves the field unset,
                // which can then trip the required checks at the stop marker.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 8) {
                            struct.true_as_of_secs = iprot.readI32();
                            struct.setTrueAsOfSecsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 6) {
                            struct.timezoneOffset = iprot.readI16();
                            struct.setTimezoneOffsetIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 8) {
                            // The enum travels as its i32 value and is mapped back through
                            // OS.findByValue.
                            struct.os = OS.findByValue(iprot.readI32());
                            struct.setOsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Called after every field, skipped ones included, to keep the protocol's field
                // framing balanced.
                iprot.readFieldEnd();
            }
        }

        /**
         * validate runs before anything is emitted, so a record without os fails before any bytes
         * are written. true_as_of_secs is written whatever its flag, the offset only when set.
         */
        public void write(TProtocol oprot, Pedigree struct) throws TException {
            struct.validate();
            TStruct structDesc = Pedigree.STRUCT_DESC;
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(Pedigree.TRUE_AS_OF_SECS_FIELD_DESC);
            oprot.writeI32(struct.true_as_of_secs);
            oprot.writeFieldEnd();
            if (struct.isSetTimezoneOffset()) {
                oprot.writeFieldBegin(Pedigree.TIMEZONE_OFFSET_FIELD_DESC);
                oprot.writeI16(struct.timezoneOffset);
                oprot.writeFieldEnd();
            }

            if (struct.os != null) {
                oprot.writeFieldBegin(Pedigree.OS_FIELD_DESC);
                oprot.writeI32(struct.os.getValue());
                oprot.writeFieldEnd();
            }

            // Emits the stop marker that ends the read loop on the other side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class PedigreeStandardSchemeFactory implements SchemeFactory {
        private PedigreeStandardSchemeFactory() {
        }

        public PedigreeStandardScheme getScheme() {
            return new Pedigree.PedigreeStandardScheme();
        }
    }

    private static class PedigreeTupleScheme extends TupleScheme<Pedigree> {
        private PedigreeTupleScheme() {
        }

        /**
         * Writes no field ids, so order is the contract: i32 seconds, i32 os value, a one-bit
         * mask, then the i16 offset only if the mask bit is set. read must consume in exactly this
         * order.
         */
        public void write(TProtocol prot, Pedigree struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeI32(struct.true_as_of_secs);
            oprot.writeI32(struct.os.getValue());
            BitSet optionals = new BitSet();
            if (struct.isSetTimezoneOffset()) {
                optionals.set(0);
            }

            // Width 1 covers the single optional field; adding another optional field means
            // widening this on both the write and read sides.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetTimezoneOffset()) {
                oprot.writeI16(struct.timezoneOffset);
            }

        }

        /**
         * Both required values are taken positionally and flagged present unconditionally.
         * Example: if mask bit 0 is clear, no i16 is read and the offset stays unset.
         */
        public void read(TProtocol prot, Pedigree struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.true_as_of_secs = iprot.readI32();
            struct.setTrueAsOfSecsIsSet(true);
            struct.os = OS.findByValue(iprot.readI32());
            struct.setOsIsSet(true);
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.timezoneOffset = iprot.readI16();
                struct.setTimezoneOffsetIsSet(true);
            }

        }
    }

    /**
     * Links each field's Thrift id and wire name to a constant, used by the generic accessors and
     * the metadata map.
     */
    public static enum _Fields implements TFieldIdEnum {
        TRUE_AS_OF_SECS((short) 1, "true_as_of_secs"),
        TIMEZONE_OFFSET((short) 2, "timezoneOffset"),
        OS((short) 3, "os");

        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Unknown ids return null rather than throwing.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return TRUE_AS_OF_SECS;
                case 2:
                    return TIMEZONE_OFFSET;
                case 3:
                    return OS;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Looks up by wire name such as "timezoneOffset", not by constant name, so
         * "TIMEZONE_OFFSET" returns null.
         */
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

        static {
            // Filled once when the enum class initializes, after every constant has been
            // constructed, so every constant is reachable by name.
            byName = new HashMap<>();

            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
