/*
 * DataUnit is a Thrift union that holds exactly one of two struct members: a PersonProperty under
 * field id 1 or a CreatedEdge under field id 2. The TUnion base class drives reading, writing,
 * copying and field bookkeeping, and calls back into the hooks here to check types, pick field
 * descriptors and encode or decode the held value. Callers build one through the static factories
 * or setters, test it with the isSet methods, and read it through the getters, which throw when a
 * different member is held.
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

public class DataUnit extends TUnion<DataUnit, DataUnit._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("DataUnit");
  private static final TField PERSON_PROPERTY_FIELD_DESC =
      new TField("person_property", (byte) 12, (short) 1);
  private static final TField CREATED_FIELD_DESC = new TField("created", (byte) 12, (short) 2);
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public enum _Fields implements TFieldIdEnum {
    PERSON_PROPERTY((short) 1, "person_property"),
    CREATED((short) 2, "created");

    /**
     * Name-to-field index, filled once by the static block below; findByName returns null for
     * names not in it.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final String _fieldName;
    private final short _thriftId;

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null rather than throwing for unknown ids, so the standard-scheme reader can skip
     * members it does not know.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1:
          return PERSON_PROPERTY;
        case 2:
          return CREATED;
        default:
          return null;
      }
    }

    /**
     * Strict lookup used where an id must be valid, e.g. findByThriftIdOrThrow(3) throws
     * IllegalArgumentException("Field 3 doesn't exist!").
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields != null) {
        return fields;
      }
      throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }

    public static _Fields findByName(String name) {
      return byName.get(name);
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

  static {
    // Both members are described as Thrift struct type 12 and are registered globally so Thrift
    // metadata lookups by class can find this union's fields.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.PERSON_PROPERTY, new FieldMetaData("person_property", (byte) 3, new StructMetaData((byte) 12, PersonProperty.class)));
    tmpMap.put(_Fields.CREATED, new FieldMetaData("created", (byte) 3, new StructMetaData((byte) 12, CreatedEdge.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DataUnit.class, metaDataMap);
  }

  public _Fields fieldForId(int fieldId) {
    return findFieldById(fieldId);
  }

  public DataUnit() {
  }

  /**
   * The base constructor stores the value through its setter path, which runs checkType, so a
   * mismatched value type fails here with ClassCastException.
   */
  public DataUnit(_Fields setField, Object value) {
    super(setField, value);
  }

  public DataUnit(DataUnit other) {
    super(other);
  }

  public DataUnit deepCopy() {
    return new DataUnit(this);
  }

  /**
   * Convenience factories; passing null fails in the setter with NullPointerException, so a union
   * built here is never empty.
   */
  public static DataUnit person_property(PersonProperty value) {
    DataUnit x = new DataUnit();
    x.setPersonProperty(value);
    return x;
  }

  public static DataUnit created(CreatedEdge value) {
    DataUnit x = new DataUnit();
    x.setCreated(value);
    return x;
  }

  /**
   * Keeps setField_ and value_ consistent: each member accepts only its own struct class.
   */
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case PERSON_PROPERTY:
        if (!(value instanceof PersonProperty)) {
          throw new ClassCastException("Was expecting value of type PersonProperty for field 'person_property', but got " + value.getClass().getSimpleName());
        }
        return;
      case CREATED:
        if (!(value instanceof CreatedEdge)) {
          throw new ClassCastException("Was expecting value of type CreatedEdge for field 'created', but got " + value.getClass().getSimpleName());
        }
        return;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * Standard-scheme decoding: an unknown field id, or a known id whose wire type is not the
   * expected struct type, is skipped and reported as null instead of failing the read.
   */
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null) {
      PersonProperty personProperty;
      switch (setField) {
        case PERSON_PROPERTY:
          if (field.type == PERSON_PROPERTY_FIELD_DESC.type) {
            personProperty = new PersonProperty();
            personProperty.read(iprot);
            return personProperty;
          }
          // wrong wire type: skip the value
          TProtocolUtil.skip(iprot, field.type);
          return null;
        case CREATED:
          if (field.type == CREATED_FIELD_DESC.type) {
            CreatedEdge created = new CreatedEdge();
            created.read(iprot);
            return created;
          }
          TProtocolUtil.skip(iprot, field.type);
          return null;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    }
    // Skipping unknown ids lets this reader consume data that carries a union member added
    // elsewhere.
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    switch (this.setField_) {
      case PERSON_PROPERTY:
        PersonProperty person_property = (PersonProperty) this.value_;
        person_property.write(oprot);
        return;
      case CREATED:
        CreatedEdge created = (CreatedEdge) this.value_;
        created.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
    }
  }

  /**
   * Tuple-scheme decoding carries only the field id and no wire type, so an unknown id cannot be
   * skipped and raises TProtocolException instead.
   */
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException("Couldn't find a field with field id " + fieldID);
    }
    Object personProperty;
    switch (setField) {
      case PERSON_PROPERTY:
        // The local is reused for both member types, so each branch casts it to the struct it just
        // created before reading.
        personProperty = new PersonProperty();
        ((PersonProperty) personProperty).read(iprot);
        return personProperty;
      case CREATED:
        personProperty = new CreatedEdge();
        ((CreatedEdge) personProperty).read(iprot);
        return personProperty;
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  /**
   * Mirrors tupleSchemeWriteValue's partner reader: the member's struct is written with no extra
   * type check, since the base class writes the field id beforehand.
   */
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    switch (this.setField_) {
      case PERSON_PROPERTY:
        PersonProperty person_property = (PersonProperty) this.value_;
        person_property.write(oprot);
        return;
      case CREATED:
        CreatedEdge created = (CreatedEdge) this.value_;
        created.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
    }
  }

  /**
   * Supplies the field header (name, type 12, id) that the base class writes before the value in
   * the standard scheme.
   */
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case PERSON_PROPERTY:
        return PERSON_PROPERTY_FIELD_DESC;
      case CREATED:
        return CREATED_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields findFieldById(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Returns the PersonProperty only when it is the held member; if CREATED is held, the message
   * names 'created'.
   */
  public PersonProperty getPersonProperty() {
    if (getSetField() == _Fields.PERSON_PROPERTY) {
      return (PersonProperty) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'person_property' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  /**
   * Rejecting null keeps the rule that a set member always has a non-null value, which equals and
   * hashCode rely on.
   */
  public void setPersonProperty(PersonProperty value) {
    if (value != null) {
      this.setField_ = _Fields.PERSON_PROPERTY;
      this.value_ = value;
      return;
    }
    throw new NullPointerException();
  }

  public CreatedEdge getCreated() {
    if (getSetField() == _Fields.CREATED) {
      return (CreatedEdge) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'created' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public void setCreated(CreatedEdge value) {
    if (value != null) {
      this.setField_ = _Fields.CREATED;
      this.value_ = value;
      return;
    }
    throw new NullPointerException();
  }

  public boolean isSetPersonProperty() {
    return this.setField_ == _Fields.PERSON_PROPERTY;
  }

  public boolean isSetCreated() {
    return this.setField_ == _Fields.CREATED;
  }

  public boolean equals(Object other) {
    if (other instanceof DataUnit) {
      return equals((DataUnit) other);
    }
    return false;
  }

  /**
   * Two unions are equal only when they hold the same member and equal values; a PersonProperty
   * and a CreatedEdge never match.
   */
  public boolean equals(DataUnit other) {
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  /**
   * Orders first by which member is held, by enum order, so any PERSON_PROPERTY union sorts before
   * any CREATED union; only ties compare the values themselves.
   */
  public int compareTo(DataUnit other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  /**
   * Hashes class name, held field id and value together, so equal unions from equals give equal
   * hashes.
   */
  public int hashCode() {
    List<Object> list = new ArrayList();
    list.add(getClass().getName());
    TFieldIdEnum setField = getSetField();
    if (setField != null) {
      list.add(Short.valueOf(setField.getThriftFieldId()));
      Object value = getFieldValue();
      // Enum values hash by their integer code rather than by identity.
      if (value instanceof TEnum) {
        list.add(Integer.valueOf(((TEnum) value).getValue()));
      } else {
        list.add(value);
      }
    }
    return list.hashCode();
  }

  /**
   * Java serialization is routed through Thrift compact encoding, so only the union's Thrift
   * content is serialized; TException is wrapped as IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Restores the union by reading the compact encoding that writeObject produced.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }
}
