package com.dortelor.core.model.thrift;

import ext.org.apache.thrift.TBase;
import ext.org.apache.thrift.TBaseHelper;
import ext.org.apache.thrift.TException;
import ext.org.apache.thrift.a.a;
import ext.org.apache.thrift.a.b;
import ext.org.apache.thrift.a.d;
import ext.org.apache.thrift.g;
import ext.org.apache.thrift.meta_data.FieldMetaData;
import ext.org.apache.thrift.meta_data.FieldValueMetaData;
import ext.org.apache.thrift.meta_data.StructMetaData;
import ext.org.apache.thrift.protocol.TProtocolException;
import ext.org.apache.thrift.protocol.c;
import ext.org.apache.thrift.protocol.f;
import ext.org.apache.thrift.protocol.i;
import ext.org.apache.thrift.protocol.j;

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
  private static final i STRUCT_DESC = new i("PersonProperty");

  private static final c PERSON_ID_FIELD_DESC = new c("person_id", (byte)11, (short)1);
  private static final c PROPERTY_FIELD_DESC = new c("property", (byte)12, (short)2);

  private static final Map<Class<? extends a>, b> schemes = new HashMap<Class<? extends a>, b>();

  private String person_id; // required
  private PersonPropertyValue property; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements g {
    PERSON_ID((short)1, "person_id"),
    PROPERTY((short)2, "property");

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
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
    tmpMap.put(_Fields.PERSON_ID, new FieldMetaData("person_id", (byte)1,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.PROPERTY, new FieldMetaData("property", (byte)1,
        new StructMetaData((byte)12, PersonPropertyValue.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.a(PersonProperty.class, metaDataMap);
  }

  public PersonProperty() {
  }

  public PersonProperty(
    String person_id,
    PersonPropertyValue property)
  {
    this();
    this.person_id = person_id;
    this.property = property;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PersonProperty(PersonProperty other) {
    if (other.isSetPersonId()) {
      this.person_id = other.person_id;
    }
    if (other.isSetProperty()) {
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

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PersonProperty)
      return this.equals((PersonProperty)that);
    return false;
  }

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
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetPersonId()).compareTo(other.isSetPersonId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPersonId()) {
      lastComparison = TBaseHelper.a(this.person_id, other.person_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProperty()).compareTo(other.isSetProperty());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProperty()) {
      lastComparison = TBaseHelper.a(this.property, other.property);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(f iprot) throws TException {
    schemes.get(iprot.B()).getScheme().read(iprot, this);
  }

  public void write(f oprot) throws TException {
    schemes.get(oprot.B()).getScheme().write(oprot, this);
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

  public void validate() throws TProtocolException {
    // check for required fields
    if (person_id == null) {
      throw new TProtocolException("Required field 'person_id' was not present! Struct: " + toString());
    }
    if (property == null) {
      throw new TProtocolException("Required field 'property' was not present! Struct: " + toString());
    }
  }

  private static class PersonPropertyStandardSchemeFactory implements b {
    public PersonPropertyStandardScheme getScheme() {
      return new PersonPropertyStandardScheme();
    }
  }

  private static class PersonPropertyStandardScheme extends ext.org.apache.thrift.a.c<PersonProperty> {

    public void read(f iprot, PersonProperty struct) throws TException {
      c schemeField;
      iprot.g();
      while (true)
      {
        schemeField = iprot.i();
        if (schemeField.b == 0) {
          break;
        }
        switch (schemeField.c) {
          case 1: // PERSON_ID
            if (schemeField.b == 11) {
              struct.person_id = iprot.w();
            } else {
              ext.org.apache.thrift.protocol.g.a(iprot, schemeField.b);
            }
            break;
          case 2: // PROPERTY
            if (schemeField.b == 12) {
              struct.property = new PersonPropertyValue();
              struct.property.read(iprot);
            } else {
              ext.org.apache.thrift.protocol.g.a(iprot, schemeField.b);
            }
            break;
          default:
            ext.org.apache.thrift.protocol.g.a(iprot, schemeField.b);
        }
        iprot.j();
      }
      iprot.h();
      struct.validate();
    }

    public void write(f oprot, PersonProperty struct) throws TException {
      struct.validate();

      oprot.a();
      oprot.a(PERSON_ID_FIELD_DESC);
      oprot.a(struct.person_id);
      oprot.c();
      oprot.a(PROPERTY_FIELD_DESC);
      struct.property.write(oprot);
      oprot.c();
      oprot.d();
      oprot.b();
    }

  }

  private static class PersonPropertyTupleSchemeFactory implements b {
    public PersonPropertyTupleScheme getScheme() {
      return new PersonPropertyTupleScheme();
    }
  }

  private static class PersonPropertyTupleScheme extends d<PersonProperty> {

    @Override
    public void write(f prot, PersonProperty struct) throws TException {
      j oprot = (j) prot;
      oprot.a(struct.person_id);
      struct.property.write(oprot);
    }

    @Override
    public void read(f prot, PersonProperty struct) throws TException {
      j iprot = (j) prot;
      struct.person_id = iprot.w();
      struct.property = new PersonPropertyValue();
      struct.property.read(iprot);
    }
  }

  static {
    schemes.put(ext.org.apache.thrift.a.c.class, new PersonPropertyStandardSchemeFactory());
    schemes.put(d.class, new PersonPropertyTupleSchemeFactory());
  }

}
