/*
 * Links a person_id string to a nested PersonPropertyValue struct as a Thrift struct whose two
 * fields are both required. read and write choose a scheme from the static schemes map by the
 * protocol's scheme class. Both schemes hand the nested value to its own read or write on the same
 * protocol, so it is encoded in the same form as this struct. The standard scheme validates on
 * read and write, while the tuple scheme writes the string and then the nested struct in a fixed
 * order without validating. Equality, hashing and ordering compare person_id first and then
 * property, and they treat an unset field as different from a set one.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A property of the person the id names, such as a trip, a sleep or metadata.
 */
public class PersonProperty implements TBase<PersonProperty, PersonProperty._Fields>, java.io.Serializable, Cloneable, Comparable<PersonProperty> {
  private static final TStruct STRUCT_DESC = new TStruct("PersonProperty");

  /**
   * Field id 1 carries Thrift type 11 (string), and field id 2 carries type 12 (struct). These
   * must match the checks in the standard read.
   */
  private static final TField PERSON_ID_FIELD_DESC = new TField("person_id", (byte)11, (short)1);
  private static final TField PROPERTY_FIELD_DESC = new TField("property", (byte)12, (short)2);

  /**
   * Filled by the static block at the end of the class. Only the standard and tuple scheme classes
   * are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * Null means unset. There are no per-field setters, so these are assigned only by the
   * constructors, setFieldValue, clear or a read.
   */
  private String person_id; // required
  private PersonPropertyValue property; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    PERSON_ID((short)1, "person_id"),
    PROPERTY((short)2, "property");

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // An unknown id returns null, which fieldForId passes straight to its caller.
      switch(fieldId) {
        case 1: // PERSON_ID
          return PERSON_ID;
        case 2: // PROPERTY
          return PROPERTY;
        default:
          return null;
      }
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 1 marks both fields as required. property is declared as a struct of class
    // PersonPropertyValue.
    tmpMap.put(_Fields.PERSON_ID, new FieldMetaData("person_id", (byte)1,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.PROPERTY, new FieldMetaData("property", (byte)1,
        new StructMetaData((byte)12, PersonPropertyValue.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally so Thrift's metadata lookup can find this struct's fields by
    // class.
    FieldMetaData.addStructMetaDataMap(PersonProperty.class, metaDataMap);
  }

  public PersonProperty() {
  }

  public PersonProperty(
    String person_id,
    PersonPropertyValue property)
  {
    this();
    // Stores the given references as they are, so changes the caller makes to the property object
    // show in this struct.
    this.person_id = person_id;
    this.property = property;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PersonProperty(PersonProperty other) {
    if (other.isSetPersonId()) {
      // The String is immutable, so sharing the reference is enough for the copy.
      this.person_id = other.person_id;
    }
    if (other.isSetProperty()) {
      // Builds a new PersonPropertyValue from other's, so the copy does not hold the same property
      // object.
      this.property = new PersonPropertyValue(other.property);
    }
  }

  public PersonProperty deepCopy() {
    return new PersonProperty(this);
  }

  @Override
  public void clear() {
    this.person_id = null;
    this.property = null;
  }

  public String getPersonId() {
    return this.person_id;
  }

  /** Returns true if field person_id is set (has been assigned a value) and false otherwise */
  public boolean isSetPersonId() {
    return this.person_id != null;
  }

  public PersonPropertyValue getProperty() {
    return this.property;
  }

  /** Returns true if field property is set (has been assigned a value) and false otherwise */
  public boolean isSetProperty() {
    return this.property != null;
  }

  /**
   * A value of the wrong type fails at the cast with ClassCastException, while null unsets the
   * field.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PERSON_ID:
      this.person_id = (String) value;
      break;
    case PROPERTY:
      this.property = (PersonPropertyValue) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PERSON_ID:
      return this.person_id;
    case PROPERTY:
      return this.property;
    }
    // Needed because Java does not treat a switch over an enum as exhaustive, even though every
    // constant returns above.
    throw new IllegalStateException();
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    switch (field) {
    case PERSON_ID:
      return isSetPersonId();
    case PROPERTY:
      return isSetProperty();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PersonProperty)
      return this.equals((PersonProperty)that);
    return false;
  }

  /**
   * A field set on only one side makes the objects unequal. Set properties are compared with
   * PersonPropertyValue's own equals.
   */
  public boolean equals(PersonProperty that) {
    if (that == null)
      return false;

    boolean this_present_person_id = true && this.isSetPersonId();
    boolean that_present_person_id = true && that.isSetPersonId();
    if (this_present_person_id || that_present_person_id) {
      if (!(this_present_person_id && that_present_person_id))
        return false;
      if (!this.person_id.equals(that.person_id))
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

  @Override
  public int hashCode() {
    // Builds a list of a presence flag per field, each followed by the value when set, and hashes
    // the list. For example, an unset person_id contributes only false.
    List<Object> list = new ArrayList<Object>();

    boolean present_person_id = true && (isSetPersonId());
    list.add(present_person_id);
    if (present_person_id)
      list.add(person_id);

    boolean present_property = true && (isSetProperty());
    list.add(present_property);
    if (present_property)
      list.add(property);

    return list.hashCode();
  }

  @Override
  public int compareTo(PersonProperty other) {
    // Objects of different classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false sorts before true, so an unset person_id orders first. Set ids are then
    // compared as strings before property is considered.
    lastComparison = Boolean.valueOf(isSetPersonId()).compareTo(other.isSetPersonId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPersonId()) {
      lastComparison = TBaseHelper.compareTo(this.person_id, other.person_id);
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

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PersonProperty(");
    sb.append("person_id:");
    sb.append(this.person_id);
    sb.append(", property:");
    sb.append(this.property);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only that the fields are present. An empty person_id string passes.
   */
  public void validate() throws TProtocolException {
    // check for required fields
    if (person_id == null) {
      throw new TProtocolException("Required field 'person_id' was not present! Struct: " + toString());
    }
    if (property == null) {
      throw new TProtocolException("Required field 'property' was not present! Struct: " + toString());
    }
  }

  private static class PersonPropertyStandardSchemeFactory implements SchemeFactory {
    public PersonPropertyStandardScheme getScheme() {
      return new PersonPropertyStandardScheme();
    }
  }

  private static class PersonPropertyStandardScheme extends StandardScheme<PersonProperty> {

    /**
     * Reads field headers until type 0, the stop marker. Unknown ids and fields of the wrong type
     * are skipped, and a repeated id overwrites the earlier value.
     */
    public void read(TProtocol iprot, PersonProperty struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PERSON_ID
            if (schemeField.type == 11) {
              struct.person_id = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PROPERTY
            if (schemeField.type == 12) {
              // Creates a fresh value and lets it read its own fields from the same stream. Any
              // earlier property object is dropped, not reused.
              struct.property = new PersonPropertyValue();
              struct.property.read(iprot);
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
      // Runs only after the whole struct has been consumed, so a missing field throws with the
      // stream at the struct's end.
      struct.validate();
    }

    public void write(TProtocol oprot, PersonProperty struct) throws TException {
      // Runs before any bytes are written, so a missing field writes nothing instead of a partial
      // struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(PERSON_ID_FIELD_DESC);
      oprot.writeString(struct.person_id);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PROPERTY_FIELD_DESC);
      // The nested value writes its own begin, fields and stop inside this field.
      struct.property.write(oprot);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PersonPropertyTupleSchemeFactory implements SchemeFactory {
    public PersonPropertyTupleScheme getScheme() {
      return new PersonPropertyTupleScheme();
    }
  }

  private static class PersonPropertyTupleScheme extends TupleScheme<PersonProperty> {

    @Override
    public void write(TProtocol prot, PersonProperty struct) throws TException {
      // Writes no field ids or stop marker: the person_id string, then the nested value through
      // the same tuple protocol. Both fields must be set before this call, because nothing here
      // checks them.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeString(struct.person_id);
      struct.property.write(oprot);
    }

    @Override
    public void read(TProtocol prot, PersonProperty struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read in the same order the tuple write used: the string first, then the nested
      // struct.
      struct.person_id = iprot.readString();
      struct.property = new PersonPropertyValue();
      struct.property.read(iprot);
    }
  }

  static {
    // Runs at class initialisation, after the schemes field initialiser above has created the map.
    schemes.put(StandardScheme.class, new PersonPropertyStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PersonPropertyTupleSchemeFactory());
  }

}
