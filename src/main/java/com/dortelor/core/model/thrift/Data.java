package com.dortelor.core.model.thrift;

import ext.org.apache.thrift.TBase;
import ext.org.apache.thrift.TBaseHelper;
import ext.org.apache.thrift.TException;
import ext.org.apache.thrift.a.a;
import ext.org.apache.thrift.a.b;
import ext.org.apache.thrift.a.d;
import ext.org.apache.thrift.g;
import ext.org.apache.thrift.meta_data.FieldMetaData;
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
 * One fact of a payload: its pedigree (when and where it was true) and the unit it carries.
 */
public class Data implements TBase<Data, Data._Fields>, java.io.Serializable, Cloneable, Comparable<Data> {
  private static final i STRUCT_DESC = new i("Data");

  private static final c PEDIGREE_FIELD_DESC = new c("pedigree", (byte)12, (short)1);
  private static final c DATAUNIT_FIELD_DESC = new c("dataunit", (byte)12, (short)2);

  private static final Map<Class<? extends a>, b> schemes = new HashMap<Class<? extends a>, b>();

  private Pedigree pedigree; // required
  private DataUnit dataunit; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements g {
    PEDIGREE((short)1, "pedigree"),
    DATAUNIT((short)2, "dataunit");

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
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
    tmpMap.put(_Fields.PEDIGREE, new FieldMetaData("pedigree", (byte)1,
        new StructMetaData((byte)12, Pedigree.class)));
    tmpMap.put(_Fields.DATAUNIT, new FieldMetaData("dataunit", (byte)1,
        new StructMetaData((byte)12, DataUnit.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.a(Data.class, metaDataMap);
  }

  public Data() {
  }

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

    lastComparison = Boolean.valueOf(isSetPedigree()).compareTo(other.isSetPedigree());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPedigree()) {
      lastComparison = TBaseHelper.a(this.pedigree, other.pedigree);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDataunit()).compareTo(other.isSetDataunit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDataunit()) {
      lastComparison = TBaseHelper.a(this.dataunit, other.dataunit);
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
      throw new TProtocolException("Required field 'pedigree' was not present! Struct: " + toString());
    }
    if (dataunit == null) {
      throw new TProtocolException("Required field 'dataunit' was not present! Struct: " + toString());
    }
  }

  private static class DataStandardSchemeFactory implements b {
    public DataStandardScheme getScheme() {
      return new DataStandardScheme();
    }
  }

  private static class DataStandardScheme extends ext.org.apache.thrift.a.c<Data> {

    public void read(f iprot, Data struct) throws TException {
      c schemeField;
      iprot.g();
      while (true)
      {
        schemeField = iprot.i();
        if (schemeField.b == 0) {
          break;
        }
        switch (schemeField.c) {
          case 1: // PEDIGREE
            if (schemeField.b == 12) {
              struct.pedigree = new Pedigree();
              struct.pedigree.read(iprot);
            } else {
              ext.org.apache.thrift.protocol.g.a(iprot, schemeField.b);
            }
            break;
          case 2: // DATAUNIT
            if (schemeField.b == 12) {
              struct.dataunit = new DataUnit();
              struct.dataunit.read(iprot);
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

    public void write(f oprot, Data struct) throws TException {
      struct.validate();

      oprot.a();
      oprot.a(PEDIGREE_FIELD_DESC);
      struct.pedigree.write(oprot);
      oprot.c();
      oprot.a(DATAUNIT_FIELD_DESC);
      struct.dataunit.write(oprot);
      oprot.c();
      oprot.d();
      oprot.b();
    }

  }

  private static class DataTupleSchemeFactory implements b {
    public DataTupleScheme getScheme() {
      return new DataTupleScheme();
    }
  }

  private static class DataTupleScheme extends d<Data> {

    @Override
    public void write(f prot, Data struct) throws TException {
      j oprot = (j) prot;
      struct.pedigree.write(oprot);
      struct.dataunit.write(oprot);
    }

    @Override
    public void read(f prot, Data struct) throws TException {
      j iprot = (j) prot;
      struct.pedigree = new Pedigree();
      struct.pedigree.read(iprot);
      struct.dataunit = new DataUnit();
      struct.dataunit.read(iprot);
    }
  }

  static {
    schemes.put(ext.org.apache.thrift.a.c.class, new DataStandardSchemeFactory());
    schemes.put(d.class, new DataTupleSchemeFactory());
  }

}
