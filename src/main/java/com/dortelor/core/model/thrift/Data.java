/*
 * A Thrift struct that pairs two required nested structs, a Pedigree as field 1 and a DataUnit as
 * field 2. Null stands for "not set", so isSet, equals, hashCode and compareTo all check presence
 * before comparing values. validate throws if either field is missing. Every standard write runs
 * it first and every standard read runs it last, so that path never writes or accepts a half-built
 * Data. read and write go through the schemes map either to a standard scheme, which tags each
 * field with id and type, or to a tuple scheme, which writes the two nested structs back to back
 * with no tags.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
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
 * One fact of a payload: its pedigree (when and where it was true) and the unit it carries.
 */
public class Data implements TBase<Data, Data._Fields>, java.io.Serializable, Cloneable, Comparable<Data> {
  private static final TStruct STRUCT_DESC = new TStruct("Data");

  /**
   * Each descriptor holds the field name, type 12 (struct, as the metadata below also says) and
   * the id; the id is what goes on the wire and must match findByThriftId and the reader's cases.
   */
  private static final TField PEDIGREE_FIELD_DESC = new TField("pedigree", (byte)12, (short)1);
  private static final TField DATAUNIT_FIELD_DESC = new TField("dataunit", (byte)12, (short)2);

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  private Pedigree pedigree; // required
  private DataUnit dataunit; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    PEDIGREE((short)1, "pedigree"),
    DATAUNIT((short)2, "dataunit");

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids 1 and 2 map to the two fields; any other id gives null, which fieldForId passes on.
      switch(fieldId) {
        case 1: // PEDIGREE
          return PEDIGREE;
        case 2: // DATAUNIT
          return DATAUNIT;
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
    // Both entries use requiredness 1, matching the required marks on the fields.
    tmpMap.put(_Fields.PEDIGREE, new FieldMetaData("pedigree", (byte)1,
        new StructMetaData((byte)12, Pedigree.class)));
    tmpMap.put(_Fields.DATAUNIT, new FieldMetaData("dataunit", (byte)1,
        new StructMetaData((byte)12, DataUnit.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Data.class, metaDataMap);
  }

  public Data() {
  }

  /**
   * Stores the references as given and does not validate, so nulls are accepted here and only
   * rejected at write time.
   */
  public Data(
    Pedigree pedigree,
    DataUnit dataunit)
  {
    this();
    this.pedigree = pedigree;
    this.dataunit = dataunit;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Data(Data other) {
    // Copies go through the Pedigree and DataUnit copy constructors, so changing the copy's nested
    // structs leaves other untouched; unset fields stay null.
    if (other.isSetPedigree()) {
      this.pedigree = new Pedigree(other.pedigree);
    }
    if (other.isSetDataunit()) {
      this.dataunit = new DataUnit(other.dataunit);
    }
  }

  public Data deepCopy() {
    return new Data(this);
  }

  @Override
  public void clear() {
    this.pedigree = null;
    // Leaves both fields unset, so validate and any standard write fail until both are filled
    // again.
    this.dataunit = null;
  }

  public Pedigree getPedigree() {
    return this.pedigree;
  }

  /** Returns true if field pedigree is set (has been assigned a value) and false otherwise */
  public boolean isSetPedigree() {
    return this.pedigree != null;
  }

  public DataUnit getDataunit() {
    return this.dataunit;
  }

  /** Returns true if field dataunit is set (has been assigned a value) and false otherwise */
  public boolean isSetDataunit() {
    return this.dataunit != null;
  }

  /**
   * The value is cast to the field's type, so a value of another type throws ClassCastException;
   * null unsets the field.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PEDIGREE:
      this.pedigree = (Pedigree) value;
      break;
    case DATAUNIT:
      this.dataunit = (DataUnit) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PEDIGREE:
      return this.pedigree;
    case DATAUNIT:
      return this.dataunit;
    }
    throw new IllegalStateException();
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    switch (field) {
    case PEDIGREE:
      return isSetPedigree();
    case DATAUNIT:
      return isSetDataunit();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Data)
      return this.equals((Data)that);
    return false;
  }

  public boolean equals(Data that) {
    if (that == null)
      return false;

    boolean this_present_pedigree = true && this.isSetPedigree();
    boolean that_present_pedigree = true && that.isSetPedigree();
    // Two unset fields count as equal; one set and one unset makes the structs unequal; two set
    // fields compare with their own equals.
    if (this_present_pedigree || that_present_pedigree) {
      if (!(this_present_pedigree && that_present_pedigree))
        return false;
      if (!this.pedigree.equals(that.pedigree))
        return false;
    }

    boolean this_present_dataunit = true && this.isSetDataunit();
    boolean that_present_dataunit = true && that.isSetDataunit();
    if (this_present_dataunit || that_present_dataunit) {
      if (!(this_present_dataunit && that_present_dataunit))
        return false;
      if (!this.dataunit.equals(that.dataunit))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Each field adds a presence flag and then, if set, its value; two Data with both fields unset
    // both hash as the list [false, false], consistent with equals.
    boolean present_pedigree = true && (isSetPedigree());
    list.add(present_pedigree);
    if (present_pedigree)
      list.add(pedigree);

    boolean present_dataunit = true && (isSetDataunit());
    list.add(present_dataunit);
    if (present_dataunit)
      list.add(dataunit);

    return list.hashCode();
  }

  @Override
  public int compareTo(Data other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first, and Boolean false sorts before true; a Data with only pedigree
    // set against one with nothing set returns 1 here before any value is looked at.
    lastComparison = Boolean.valueOf(isSetPedigree()).compareTo(other.isSetPedigree());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPedigree()) {
      // Delegates to Pedigree's own compareTo; dataunit is compared only when pedigrees tie.
      lastComparison = TBaseHelper.compareTo(this.pedigree, other.pedigree);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDataunit()).compareTo(other.isSetDataunit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDataunit()) {
      lastComparison = TBaseHelper.compareTo(this.dataunit, other.dataunit);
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
    StringBuilder sb = new StringBuilder("Data(");
    sb.append("pedigree:");
    sb.append(this.pedigree);
    sb.append(", dataunit:");
    sb.append(this.dataunit);
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TProtocolException {
    // check for required fields
    if (pedigree == null) {
      // The message includes toString, which prints null for the missing field.
      throw new TProtocolException("Required field 'pedigree' was not present! Struct: " + toString());
    }
    if (dataunit == null) {
      throw new TProtocolException("Required field 'dataunit' was not present! Struct: " + toString());
    }
  }

  private static class DataStandardSchemeFactory implements SchemeFactory {
    public DataStandardScheme getScheme() {
      return new DataStandardScheme();
    }
  }

  private static class DataStandardScheme extends StandardScheme<Data> {

    public void read(TProtocol iprot, Data struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PEDIGREE
            // A field with id 1 but another type is skipped, leaving pedigree null so the validate
            // call after the loop throws.
            if (schemeField.type == 12) {
              // A fresh instance reads itself from the same protocol, consuming the nested
              // struct's fields up to its own stop marker.
              struct.pedigree = new Pedigree();
              struct.pedigree.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DATAUNIT
            if (schemeField.type == 12) {
              struct.dataunit = new DataUnit();
              struct.dataunit.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped by type, so data with extra fields still parses.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs only after the stop marker, so the fields may arrive in any order and be checked
      // together.
      struct.validate();
    }

    public void write(TProtocol oprot, Data struct) throws TException {
      // Validating before writeStructBegin means a missing field throws before this struct has
      // written anything.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(PEDIGREE_FIELD_DESC);
      struct.pedigree.write(oprot);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(DATAUNIT_FIELD_DESC);
      struct.dataunit.write(oprot);
      oprot.writeFieldEnd();
      // The stop marker ends the field list; the reader's loop breaks on type 0.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class DataTupleSchemeFactory implements SchemeFactory {
    public DataTupleScheme getScheme() {
      return new DataTupleScheme();
    }
  }

  private static class DataTupleScheme extends TupleScheme<Data> {

    @Override
    public void write(TProtocol prot, Data struct) throws TException {
      // No tags or presence bits: both fields are required and are written in a fixed order,
      // pedigree then dataunit, which read below must mirror.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      struct.pedigree.write(oprot);
      struct.dataunit.write(oprot);
    }

    @Override
    public void read(TProtocol prot, Data struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads in the same order write used, into fresh nested instances.
      struct.pedigree = new Pedigree();
      struct.pedigree.read(iprot);
      struct.dataunit = new DataUnit();
      struct.dataunit.read(iprot);
    }
  }

  static {
    // One factory per scheme class; read and write pick between them by the protocol's getScheme.
    schemes.put(StandardScheme.class, new DataStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DataTupleSchemeFactory());
  }

}
