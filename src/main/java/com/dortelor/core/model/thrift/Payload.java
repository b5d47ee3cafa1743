/*
 * Wraps an optional list of Data structs and moves it to and from Thrift protocols. Presence is
 * not a flag but whether the list reference is non-null, so setFacts, unsetFacts, clear and
 * setFactsIsSet(false) all act on that one reference. read and write pick a scheme from the static
 * schemes map by the protocol's scheme class. The standard scheme writes a tagged list field only
 * when the list is present; the tuple scheme writes a one-bit presence set, then a count and the
 * elements. Each element is read and written through Data's own read and write, and Java
 * serialization reuses the compact protocol.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Payload implements TBase<Payload, Payload._Fields>, Serializable, Cloneable, Comparable<Payload> {
    private static final TStruct STRUCT_DESC = new TStruct("Payload");
    /**
     * Wire type 15 is Thrift's LIST; its elements are written with type 12, STRUCT.
     */
    private static final TField FACTS_FIELD_DESC = new TField("facts", (byte) 15, (short) 1);
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    private static final _Fields[] optionals;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Null means absent. The list is held by reference: setFacts stores the caller's list and
     * getFacts returns this one, so outside changes show up here and in what write sends.
     */
    private List<Data> facts;

    public enum _Fields implements TFieldIdEnum {
        FACTS((short) 1, "facts");
        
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

        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return FACTS;
                default:
                    return null;
            }
        }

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

    private static class PayloadStandardScheme extends StandardScheme<Payload> {
        private PayloadStandardScheme() {
        }

        /**
         * Unknown ids, and a field 1 that is not a LIST, are skipped; a present list replaces any
         * earlier one entirely, even when the same field appears twice.
         */
        public void read(TProtocol protocol, Payload payload) throws TException {
            protocol.readStructBegin();
            while (true) {
                TField field = protocol.readFieldBegin();
                // a field of type 0 (STOP) ends the struct
                if (field.type != (byte) 0) {
                    switch (field.id) {
                        case 1:
                            if (field.type != (byte) 15) {
                                TProtocolUtil.skip(protocol, field.type);
                                break;
                            }
                            TList listHeader = protocol.readListBegin();
                            // Preallocates from the header's count; each element is a fresh Data
                            // filled by its own read, so a failure partway leaves facts holding
                            // the elements read so far.
                            payload.facts = new ArrayList(listHeader.size);
                            for (int index = 0; index < listHeader.size; index++) {
                                Data data = new Data();
                                data.read(protocol);
                                payload.facts.add(data);
                            }
                            protocol.readListEnd();
                            // Has no effect for true, since presence already follows from facts
                            // being non-null.
                            payload.setFactsIsSet(true);
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    // No field is required, so reaching STOP without facts leaves the list null.
                    protocol.readStructEnd();
                    payload.validate();
                    return;
                }
            }
        }

        public void write(TProtocol protocol, Payload payload) throws TException {
            payload.validate();
            protocol.writeStructBegin(STRUCT_DESC);
            // Omits the field when facts is null, but writes an empty list with count 0, so
            // reading it back keeps absent and empty apart.
            if (payload.facts != null && payload.isSetFacts()) {
                protocol.writeFieldBegin(Payload.FACTS_FIELD_DESC);
                protocol.writeListBegin(new TList((byte) 12, payload.facts.size()));
                for (Data data : payload.facts) {
                    data.write(protocol);
                }
                protocol.writeListEnd();
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private static class PayloadStandardSchemeFactory implements SchemeFactory {
        private PayloadStandardSchemeFactory() {
        }

        public PayloadStandardScheme getScheme() {
            return new PayloadStandardScheme();
        }
    }

    private static class PayloadTupleScheme extends TupleScheme<Payload> {
        private PayloadTupleScheme() {
        }

        /**
         * Writes a one-bit presence set first, and bit 0 tells the reader whether a count and
         * elements follow. Example: two facts give bit 0 set, then i32 2, then two Data encodings.
         */
        public void write(TProtocol protocol, Payload payload) throws TException {
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            BitSet bitSet = new BitSet();
            if (payload.isSetFacts()) {
                bitSet.set(0);
            }
            tupleProtocol.writeBitSet(bitSet, 1);
            if (payload.isSetFacts()) {
                tupleProtocol.writeI32(payload.facts.size());
                for (Data data : payload.facts) {
                    data.write(tupleProtocol);
                }
            }
        }

        public void read(TProtocol protocol, Payload payload) throws TException {
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            // Must read the same one-bit set; when the bit is clear, facts is left as it was
            // rather than reset.
            if (tupleProtocol.readBitSet(1).get(0)) {
                // The tuple form carries no element type, so the header is built locally with
                // STRUCT (12) just to hold the count.
                TList listHeader = new TList((byte) 12, tupleProtocol.readI32());
                payload.facts = new ArrayList(listHeader.size);
                for (int i = 0; i < listHeader.size; i++) {
                    Data data = new Data();
                    data.read(tupleProtocol);
                    payload.facts.add(data);
                }
                payload.setFactsIsSet(true);
            }
        }
    }

    private static class PayloadTupleSchemeFactory implements SchemeFactory {
        private PayloadTupleSchemeFactory() {
        }

        public PayloadTupleScheme getScheme() {
            return new PayloadTupleScheme();
        }
    }

    static {
        schemes.put(StandardScheme.class, new PayloadStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PayloadTupleSchemeFactory());
        optionals = new _Fields[]{_Fields.FACTS};
        Map enumMap = new EnumMap(_Fields.class);
        // Requirement type 2 is Thrift OPTIONAL; the value metadata describes a list of Data
        // structs.
        enumMap.put(_Fields.FACTS, new FieldMetaData("facts", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, Data.class))));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(Payload.class, metaDataMap);
    }

    public Payload() {
    }

    /**
     * Copies only when the source has a list, building a new ArrayList with new Data(element) for
     * each element so the two instances don't share a list; an absent source leaves facts null.
     */
    public Payload(Payload payload) {
        if (payload.isSetFacts()) {
            List arrayList = new ArrayList(payload.facts.size());
            for (Data data : payload.facts) {
                arrayList.add(new Data(data));
            }
            this.facts = arrayList;
        }
    }

    public Payload deepCopy() {
        return new Payload(this);
    }

    public void clear() {
        this.facts = null;
    }

    /**
     * Treats an absent list as size 0, whereas getFactsIterator returns null for it.
     */
    public int getFactsSize() {
        return this.facts == null ? 0 : this.facts.size();
    }

    public Iterator<Data> getFactsIterator() {
        return this.facts == null ? null : this.facts.iterator();
    }

    /**
     * Creates the list on the first add, so adding turns an absent field into a present one.
     */
    public void addToFacts(Data data) {
        if (this.facts == null) {
            this.facts = new ArrayList();
        }
        this.facts.add(data);
    }

    public List<Data> getFacts() {
        return this.facts;
    }

    public Payload setFacts(List<Data> list) {
        this.facts = list;
        return this;
    }

    public void unsetFacts() {
        this.facts = null;
    }

    public boolean isSetFacts() {
        return this.facts != null;
    }

    /**
     * Only false has an effect, dropping the list; true cannot create presence without a list.
     */
    public void setFactsIsSet(boolean value) {
        if (!value) {
            this.facts = null;
        }
    }

    /**
     * A non-null value must be a List, or the cast throws ClassCastException; its elements are not
     * checked here.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case FACTS:
                if (value == null) {
                    unsetFacts();
                    return;
                } else {
                    setFacts((List) value);
                    return;
                }
            default:
                return;
        }
    }

    public Object getFieldValue(_Fields field) {
        switch (field) {
            case FACTS:
                return getFacts();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case FACTS:
                return isSetFacts();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Payload)) {
            return false;
        }
        return equals((Payload) obj);
    }

    /**
     * Null gives false; two absent lists are equal; one present and one absent are not; two
     * present lists compare with List.equals, which relies on Data.equals.
     */
    public boolean equals(Payload payload) {
        boolean isSetFacts;
        boolean otherIsSetFacts;
        if (payload == null) {
            isSetFacts = false;
        } else {
            isSetFacts = isSetFacts();
            otherIsSetFacts = payload.isSetFacts();
            if (isSetFacts || otherIsSetFacts) {
                isSetFacts = isSetFacts && otherIsSetFacts && this.facts.equals(payload.facts);
            } else {
                isSetFacts = true;
            }
        }
        return isSetFacts;
    }

    /**
     * Hashes the presence flag, plus the list only when present, so the hash follows the same
     * cases as equals.
     */
    public int hashCode() {
        List arrayList = new ArrayList();
        boolean isSetFacts = isSetFacts();
        arrayList.add(Boolean.valueOf(isSetFacts));
        if (isSetFacts) {
            arrayList.add(this.facts);
        }
        return arrayList.hashCode();
    }

    /**
     * Different classes order by class name; otherwise an absent list sorts before a present one,
     * and two present lists are compared by TBaseHelper.compareTo for lists.
     */
    public int compareTo(Payload payload) {
        int compareTo;
        if (getClass().equals(payload.getClass())) {
            compareTo = Boolean.valueOf(isSetFacts()).compareTo(Boolean.valueOf(payload.isSetFacts()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetFacts()) {
                compareTo = TBaseHelper.compareTo(this.facts, payload.facts);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            return 0;
        }
        return getClass().getName().compareTo(payload.getClass().getName());
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    public void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    /**
     * Prints facts only when present, so an absent list shows as Payload().
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("Payload(");
        if (isSetFacts()) {
            stringBuilder.append("facts:");
            if (this.facts == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(this.facts);
            }
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public void validate() {
    }

    /**
     * Java serialization writes the compact encoding into the object stream, which goes through
     * the standard scheme.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * No flag needs resetting first: presence is the list reference itself, which starts null when
     * the object is deserialized.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }
}
