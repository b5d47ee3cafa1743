/*
 * A Thrift struct with no fields, so an instance carries meaning only through its type: any two
 * instances are equal, hash alike and compare as 0. read and write look up a scheme factory in the
 * static schemes map by the protocol's scheme class. The standard scheme writes an empty struct
 * that holds only the stop marker, and on read it skips every field it meets; the tuple scheme
 * writes and reads nothing. The metadata map is empty but is still registered with FieldMetaData,
 * so reflective Thrift code finds an entry for this class.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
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
 * The created edge of a fact. It has no fields: the struct alone is the fact.
 */
public class CreatedEdge implements TBase<CreatedEdge, CreatedEdge._Fields>, java.io.Serializable, Cloneable, Comparable<CreatedEdge> {
  private static final TStruct STRUCT_DESC = new TStruct("CreatedEdge");

  /**
   * Keyed by the IScheme class a protocol reports; filled by the static block at the end, and used
   * by read and write to pick the scheme.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * No constants, so findByThriftId and fieldForId return null for every id.
     */
    ;

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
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
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CreatedEdge.class, metaDataMap);
  }

  public CreatedEdge() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CreatedEdge(CreatedEdge other) {
  }

  public CreatedEdge deepCopy() {
    return new CreatedEdge(this);
  }

  @Override
  public void clear() {
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    }
    throw new IllegalStateException();
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    switch (field) {
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CreatedEdge)
      return this.equals((CreatedEdge)that);
    return false;
  }

  public boolean equals(CreatedEdge that) {
    if (that == null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // An empty list always hashes to 1, so every CreatedEdge has hash code 1, which matches equals
    // treating all instances as equal.
    List<Object> list = new ArrayList<Object>();

    return list.hashCode();
  }

  @Override
  public int compareTo(CreatedEdge other) {
    // Only a different class, such as a subclass, can make instances unequal in order; the class
    // names decide it then.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // A protocol whose scheme class is not in schemes finds no factory here.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("CreatedEdge(");
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
  }

  private static class CreatedEdgeStandardSchemeFactory implements SchemeFactory {
    public CreatedEdgeStandardScheme getScheme() {
      return new CreatedEdgeStandardScheme();
    }
  }

  private static class CreatedEdgeStandardScheme extends StandardScheme<CreatedEdge> {

    public void read(TProtocol iprot, CreatedEdge struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker that ends the field list.
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          default:
            // Every field is skipped by its type, so data that does carry fields still parses into
            // an empty CreatedEdge.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    public void write(TProtocol oprot, CreatedEdge struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only the stop marker is written, since there are no fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CreatedEdgeTupleSchemeFactory implements SchemeFactory {
    public CreatedEdgeTupleScheme getScheme() {
      return new CreatedEdgeTupleScheme();
    }
  }

  /**
   * Nothing is written or read, so in the tuple encoding a CreatedEdge takes no bytes.
   */
  private static class CreatedEdgeTupleScheme extends TupleScheme<CreatedEdge> {

    @Override
    public void write(TProtocol prot, CreatedEdge struct) throws TException {
    }

    @Override
    public void read(TProtocol prot, CreatedEdge struct) throws TException {
    }
  }

  static {
    // schemes is initialized earlier in textual order, so it already exists when these
    // registrations run at class initialization.
    schemes.put(StandardScheme.class, new CreatedEdgeStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CreatedEdgeTupleSchemeFactory());
  }

}
