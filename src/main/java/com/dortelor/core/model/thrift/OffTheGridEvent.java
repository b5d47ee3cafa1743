/*
 * Models an event record as an Apache Thrift struct with two required fields: a string identifier
 * and a nested OffTheGridEventProperty struct. Each field counts as present when its reference is
 * non-null, so the IsSet setters can only clear a field, never mark one present. read and write
 * choose a standard or tuple scheme from the protocol's scheme class. The standard scheme writes
 * tagged fields and runs validate on both read and write, while the tuple scheme writes the two
 * values back to back. Java serialization goes through the same path, using a compact protocol.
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

/**
 * This struct keeps no isset bitfield, because a null reference means unset; assigning null
 * through a setter therefore has the same effect as calling the matching unset method.
 */
public class OffTheGridEvent implements TBase<OffTheGridEvent, OffTheGridEvent._Fields>, Serializable, Cloneable, Comparable<OffTheGridEvent> {


	private static final TStruct STRUCT_DESC = new TStruct("OffTheGridEvent");

	// field types: 11 = string, 12 = struct
	private static final TField OFFTHEGRID_ID_FIELD_DESC = new TField("offthegrid_id", (byte) 11, (short)1);
	private static final TField PROPERTY_FIELD_DESC = new TField("property", (byte) 12, (short)2);

	/**
	 * Maps the protocol's scheme class to a factory; read and write consult it on every call and
	 * get a new scheme object each time.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new OffTheGridEventStandardSchemeFactory());
		schemes.put(TupleScheme.class, new OffTheGridEventTupleSchemeFactory());
	}

	private String offthegrid_id; // required
	private OffTheGridEventProperty property; // required

	/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
	public enum _Fields implements TFieldIdEnum {
		OFFTHEGRID_ID((short)1, "offthegrid_id"),
		PROPERTY((short)2, "property");

		/**
		 * Filled once from every constant, so findByName resolves "offthegrid_id" and "property"
		 * and returns null for any other name.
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
			// Id 1 is the identifier and id 2 the nested property; any other id yields null, which
			// fieldForId passes on unchanged.
			switch(fieldId) {
				case 1: // OFFTHEGRID_ID
					return OFFTHEGRID_ID;
				case 2: // PROPERTY
					return PROPERTY;
				default:
					return null;
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception
		 * if it is not found.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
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

		@Override
		public final short getThriftFieldId() {
			return _thriftId;
		}

		public final String getFieldName() {
			return _fieldName;
		}
	}

	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static {
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		// Both entries carry requirement byte 1, which marks them required. The property entry
		// uses StructMetaData, so reflective code can descend into OffTheGridEventProperty's own
		// metadata.
		tmpMap.put(_Fields.OFFTHEGRID_ID, new FieldMetaData("offthegrid_id", (byte) 1,
				new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.PROPERTY, new FieldMetaData("property", (byte) 1,
				new StructMetaData((byte) 12, OffTheGridEventProperty.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(OffTheGridEvent.class, metaDataMap);
	}

	public OffTheGridEvent() {
	}

	/**
	 * Stores both references as given, with no copy and no null check; a null argument leaves that
	 * field unset, and validate would then reject the struct.
	 */
	public OffTheGridEvent(
			String offthegrid_id,
			OffTheGridEventProperty property)
	{
		this();
		this.offthegrid_id = offthegrid_id;
		this.property = property;
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public OffTheGridEvent(OffTheGridEvent other) {
		// The identifier is shared because String is immutable, while property is rebuilt through
		// OffTheGridEventProperty's copy constructor, so the copy gets its own property object.
		if (other.isSetOffthegridId()) {
			this.offthegrid_id = other.offthegrid_id;
		}
		if (other.isSetProperty()) {
			this.property = new OffTheGridEventProperty(other.property);
		}
	}

	public OffTheGridEvent deepCopy() {
		return new OffTheGridEvent(this);
	}

	@Override
	public void clear() {
		// Nulling both references marks both fields unset, so the struct fails validate until both
		// are assigned again.
		this.offthegrid_id = null;
		this.property = null;
	}

	public String getOffthegridId() {
		return this.offthegrid_id;
	}

	public OffTheGridEvent setOffthegridId(String offthegrid_id) {
		this.offthegrid_id = offthegrid_id;
		return this;
	}

	public void unsetOffthegridId() {
		this.offthegrid_id = null;
	}

	/** Returns true if field offthegrid_id is set (has been assigned a value) and false otherwise */
	public boolean isSetOffthegridId() {
		return this.offthegrid_id != null;
	}

	/**
	 * Passing true does nothing because presence follows the reference; only false has an effect,
	 * clearing the field to null.
	 */
	public void setOffthegridIdIsSet(boolean value) {
		if (!value) {
			this.offthegrid_id = null;
		}
	}

	public OffTheGridEventProperty getProperty() {
		return this.property;
	}

	public OffTheGridEvent setProperty(OffTheGridEventProperty property) {
		this.property = property;
		return this;
	}

	public void unsetProperty() {
		this.property = null;
	}

	/** Returns true if field property is set (has been assigned a value) and false otherwise */
	public boolean isSetProperty() {
		return this.property != null;
	}

	public void setPropertyIsSet(boolean value) {
		if (!value) {
			this.property = null;
		}
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case OFFTHEGRID_ID:
				// Null clears the field; any other value must be a String, or the cast throws
				// ClassCastException.
				if (value == null) {
					unsetOffthegridId();
				} else {
					setOffthegridId((String)value);
				}
				break;

			case PROPERTY:
				if (value == null) {
					unsetProperty();
				} else {
					// The object is stored as is, without copying, so later changes to it show up
					// in this event.
					setProperty((OffTheGridEventProperty)value);
				}
				break;

		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case OFFTHEGRID_ID:
				return getOffthegridId();

			case PROPERTY:
				return getProperty();

		}
		// Every current constant returns above; this throw is reached only for a constant that has
		// no case here.
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
			case OFFTHEGRID_ID:
				return isSetOffthegridId();
			case PROPERTY:
				return isSetProperty();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof OffTheGridEvent)
			return this.equals((OffTheGridEvent)that);
		return false;
	}

	public boolean equals(OffTheGridEvent that) {
		if (that == null)
			return false;

		// One side present and the other absent is unequal, both absent is equal, and both present
		// compares the identifiers with String.equals.
		boolean this_present_offthegrid_id = true && this.isSetOffthegridId();
		boolean that_present_offthegrid_id = true && that.isSetOffthegridId();
		if (this_present_offthegrid_id || that_present_offthegrid_id) {
			if (!(this_present_offthegrid_id && that_present_offthegrid_id))
				return false;
			if (!this.offthegrid_id.equals(that.offthegrid_id))
				return false;
		}

		boolean this_present_property = true && this.isSetProperty();
		boolean that_present_property = true && that.isSetProperty();
		if (this_present_property || that_present_property) {
			if (!(this_present_property && that_present_property))
				return false;
			// Nested equality is delegated to OffTheGridEventProperty.equals.
			if (!this.property.equals(that.property))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Each field adds its presence flag, then its value only when present; an event with only
		// the id "a" set hashes the list [true, "a", false].
		List<Object> list = new ArrayList<Object>();

		boolean present_offthegrid_id = true && (isSetOffthegridId());
		list.add(present_offthegrid_id);
		if (present_offthegrid_id)
			list.add(offthegrid_id);

		boolean present_property = true && (isSetProperty());
		list.add(present_property);
		if (present_property)
			list.add(property);

		return list.hashCode();
	}

	@Override
	public int compareTo(OffTheGridEvent other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// Fields are compared in id order, each by presence first (unset before set) and then by
		// value. The first difference decides, so the identifier outranks the property.
		lastComparison = Boolean.valueOf(isSetOffthegridId()).compareTo(other.isSetOffthegridId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetOffthegridId()) {
			// Strings compare lexicographically, so an id "a1" sorts before "b0" whatever the
			// properties hold.
			lastComparison = TBaseHelper.compareTo(this.offthegrid_id, other.offthegrid_id);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetProperty()).compareTo(other.isSetProperty());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetProperty()) {
			// Reached only when the identifiers are both unset or both set and equal; TBaseHelper
			// hands the comparison to the property itself.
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

	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("OffTheGridEvent(");

		sb.append("offthegrid_id:");
		// Unset fields print as the word null, so a cleared event prints
		// OffTheGridEvent(offthegrid_id:null, property:null).
		if (this.offthegrid_id == null) {
			sb.append("null");
		} else {
			sb.append(this.offthegrid_id);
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
	 * Both required fields are references, so their presence can be checked here with null tests;
	 * the first missing field in id order is the one named in the exception.
	 */
	public void validate() throws TProtocolException {
		// check for required fields
		if (offthegrid_id == null) {
			throw new TProtocolException("Required field 'offthegrid_id' was not present! Struct: " + toString());
		}
		if (property == null) {
			throw new TProtocolException("Required field 'property' was not present! Struct: " + toString());
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	/**
	 * Presence is the null state of each reference, so there are no bits to reset before reading.
	 * A stream missing either field fails validate inside the standard scheme and surfaces as an
	 * IOException.
	 */
	private void readObject(ObjectInputStream in) throws IOException {
		try {
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private static class OffTheGridEventStandardSchemeFactory implements SchemeFactory {
		public OffTheGridEventStandardScheme getScheme() {
			return new OffTheGridEventStandardScheme();
		}
	}

	private static class OffTheGridEventStandardScheme extends StandardScheme<OffTheGridEvent> {

		public void read(TProtocol iprot, OffTheGridEvent struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true)
			{
				// Reads tagged fields until the type-0 stop marker; fields may come in any order,
				// and a field that appears twice overwrites the earlier value.
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == 0) { // STOP
					break;
				}
				switch (schemeField.id) {
					case 1: // OFFTHEGRID_ID
						// The identifier is taken only when its wire type is 11; on a type
						// mismatch the field is skipped and stays null, which validate then
						// rejects.
						if (schemeField.type == 11) { // string
							struct.offthegrid_id = iprot.readString();
							struct.setOffthegridIdIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // PROPERTY
						if (schemeField.type == 12) { // struct
							// A fresh OffTheGridEventProperty is created so the nested struct's
							// own read can fill it; the following IsSet call with true changes
							// nothing, since the reference is already non-null.
							struct.property = new OffTheGridEventProperty();
							struct.property.read(iprot);
							struct.setPropertyIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						// Field ids this struct does not define are skipped, so data carrying
						// extra fields still decodes.
						TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, OffTheGridEvent struct) throws TException {
			// Validation runs before any bytes are written, so a missing field raises
			// TProtocolException with nothing emitted, and both fields below are written whenever
			// this method returns normally.
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.offthegrid_id != null) {
				oprot.writeFieldBegin(OFFTHEGRID_ID_FIELD_DESC);
				oprot.writeString(struct.offthegrid_id);
				oprot.writeFieldEnd();
			}
			if (struct.property != null) {
				oprot.writeFieldBegin(PROPERTY_FIELD_DESC);
				struct.property.write(oprot);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class OffTheGridEventTupleSchemeFactory implements SchemeFactory {
		public OffTheGridEventTupleScheme getScheme() {
			return new OffTheGridEventTupleScheme();
		}
	}

	private static class OffTheGridEventTupleScheme extends TupleScheme<OffTheGridEvent> {

		@Override
		public void write(TProtocol prot, OffTheGridEvent struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Writes the identifier and then the nested property, with no field headers or
			// presence bitset because both fields are required; the reader must consume them in
			// the same order.
			oprot.writeString(struct.offthegrid_id);
			struct.property.write(oprot);
		}

		@Override
		public void read(TProtocol prot, OffTheGridEvent struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Reads in the order write used, then decodes the nested property through its own read
			// on this tuple protocol.
			struct.offthegrid_id = iprot.readString();
			struct.setOffthegridIdIsSet(true);
			struct.property = new OffTheGridEventProperty();
			struct.property.read(iprot);
			struct.setPropertyIsSet(true);
		}
	}

}
