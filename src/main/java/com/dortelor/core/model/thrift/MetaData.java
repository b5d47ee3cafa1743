/*
 * Carries a string-to-string label map and a DataAction as a Thrift struct whose two fields are
 * both required. read and write look up a scheme factory in the static schemes map by the
 * protocol's scheme class. The standard scheme writes tagged fields ended by a stop marker and
 * calls validate on both read and write. The tuple scheme writes only the bare values in a fixed
 * order and never calls validate. equals, hashCode and compareTo all check labels first and then
 * action, and they treat an unset field as different from any set one.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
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
 * Labels to add to or remove from the user, as the action says.
 */
public class MetaData implements TBase<MetaData, MetaData._Fields>, java.io.Serializable, Cloneable, Comparable<MetaData> {
  /**
   * Struct name that the standard scheme passes to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MetaData");

  /**
   * Field id 1 carries Thrift type 13 (map). The id and type must match the checks in the standard
   * read, or the reader skips the field.
   */
  private static final TField LABELS_FIELD_DESC = new TField("labels", (byte)13, (short)1);
  /**
   * Field id 2 carries Thrift type 8 (i32), because the enum goes on the wire as its getValue int.
   */
  private static final TField ACTION_FIELD_DESC = new TField("action", (byte)8, (short)2);

  /**
   * Filled by the static block at the end of the class. Only StandardScheme and TupleScheme are
   * registered, so read and write work only with protocols that report one of those scheme
   * classes.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * Null means unset. There is no setLabels, so this is assigned only by the constructors,
   * putToLabels, setFieldValue, clear or a read.
   */
  private Map<String,String> labels; // required
  private DataAction action; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    LABELS((short)1, "labels"),
    ACTION((short)2, "action");

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // An unknown id returns null, which fieldForId passes straight to its caller.
      switch(fieldId) {
        case 1: // LABELS
          return LABELS;
        case 2: // ACTION
          return ACTION;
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
    // Requirement byte 1 marks both fields as required. labels is declared as a map of strings to
    // strings, and action as an enum of DataAction.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LABELS, new FieldMetaData("labels", (byte)1,
        new MapMetaData((byte)13,
            new FieldValueMetaData((byte)11),
            new FieldValueMetaData((byte)11))));
    tmpMap.put(_Fields.ACTION, new FieldMetaData("action", (byte)1,
        new EnumMetaData((byte)16, DataAction.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally so Thrift's metadata lookup can find this struct's fields by
    // class.
    FieldMetaData.addStructMetaDataMap(MetaData.class, metaDataMap);
  }

  public MetaData() {
  }

  /**
   * Stores the given map reference without copying it, so later changes the caller makes to that
   * map show in this struct.
   */
  public MetaData(
    Map<String,String> labels,
    DataAction action)
  {
    this();
    this.labels = labels;
    this.action = action;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MetaData(MetaData other) {
    // Copies the entries into a new HashMap. The String keys and values are immutable, so the copy
    // shares no mutable state with other. The enum action is shared as is.
    if (other.isSetLabels()) {
      this.labels = new HashMap<String,String>(other.labels);
    }
    if (other.isSetAction()) {
      this.action = other.action;
    }
  }

  public MetaData deepCopy() {
    return new MetaData(this);
  }

  @Override
  public void clear() {
    this.labels = null;
    this.action = null;
  }

  /**
   * Creates the map on first use, so isSetLabels becomes true after one call. A duplicate key
   * replaces the earlier value.
   */
  public void putToLabels(String key, String val) {
    if (this.labels == null) {
      this.labels = new HashMap<String,String>();
    }
    this.labels.put(key, val);
  }

  /**
   * Returns the live map, not a copy, and may return null when labels is unset.
   */
  public Map<String,String> getLabels() {
    return this.labels;
  }

  /** Returns true if field labels is set (has been assigned a value) and false otherwise */
  public boolean isSetLabels() {
    return this.labels != null;
  }

  public DataAction getAction() {
    return this.action;
  }

  /**
   * Returns this so setters can be chained; passing null unsets the field.
   */
  public MetaData setAction(DataAction action) {
    this.action = action;
    return this;
  }

  /** Returns true if field action is set (has been assigned a value) and false otherwise */
  public boolean isSetAction() {
    return this.action != null;
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case LABELS:
      this.labels = (Map<String,String>) value;
      break;
    case ACTION:
      this.action = (DataAction) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case LABELS:
      return this.labels;
    case ACTION:
      return this.action;
    }
    // Needed because Java does not treat a switch over an enum as exhaustive, even though every
    // constant returns above.
    throw new IllegalStateException();
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    switch (field) {
    case LABELS:
      return isSetLabels();
    case ACTION:
      return isSetAction();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MetaData)
      return this.equals((MetaData)that);
    return false;
  }

  /**
   * A field set on only one side makes the objects unequal, while a field unset on both sides
   * counts as equal. For example, two structs with null labels and the same action are equal.
   */
  public boolean equals(MetaData that) {
    if (that == null)
      return false;

    boolean this_present_labels = true && this.isSetLabels();
    boolean that_present_labels = true && that.isSetLabels();
    if (this_present_labels || that_present_labels) {
      if (!(this_present_labels && that_present_labels))
        return false;
      if (!this.labels.equals(that.labels))
        return false;
    }

    boolean this_present_action = true && this.isSetAction();
    boolean that_present_action = true && that.isSetAction();
    if (this_present_action || that_present_action) {
      if (!(this_present_action && that_present_action))
        return false;
      if (!this.action.equals(that.action))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of a presence flag per field, each followed by the value when set, and hashes
    // the list. With both fields unset the list is [false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_labels = true && (isSetLabels());
    list.add(present_labels);
    if (present_labels)
      list.add(labels);

    boolean present_action = true && (isSetAction());
    list.add(present_action);
    if (present_action)
      list.add(action.getValue());

    return list.hashCode();
  }

  @Override
  public int compareTo(MetaData other) {
    // Objects of different classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false sorts before true, so a struct with unset labels orders before one with labels
    // set.
    lastComparison = Boolean.valueOf(isSetLabels()).compareTo(other.isSetLabels());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLabels()) {
      lastComparison = TBaseHelper.compareTo(this.labels, other.labels);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAction()).compareTo(other.isSetAction());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAction()) {
      lastComparison = TBaseHelper.compareTo(this.action, other.action);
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
    StringBuilder sb = new StringBuilder("MetaData(");
    sb.append("labels:");
    sb.append(this.labels);
    sb.append(", action:");
    sb.append(this.action);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only that the fields are present. An empty label map passes.
   */
  public void validate() throws TProtocolException {
    // check for required fields
    if (labels == null) {
      throw new TProtocolException("Required field 'labels' was not present! Struct: " + toString());
    }
    if (action == null) {
      throw new TProtocolException("Required field 'action' was not present! Struct: " + toString());
    }
  }

  private static class MetaDataStandardSchemeFactory implements SchemeFactory {
    public MetaDataStandardScheme getScheme() {
      return new MetaDataStandardScheme();
    }
  }

  private static class MetaDataStandardScheme extends StandardScheme<MetaData> {

    /**
     * Reads field headers until one has type 0, the stop marker. Unknown ids and fields whose type
     * does not match are skipped, and a repeated id overwrites the earlier value.
     */
    public void read(TProtocol iprot, MetaData struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LABELS
            if (schemeField.type == 13) {
              TMap labelsMap = iprot.readMapBegin();
              // Sizes the map at twice the entry count so it does not rehash under HashMap's
              // default 0.75 load factor. For example, 3 entries give a capacity of 6, which holds
              // up to 4 entries before growing.
              struct.labels = new HashMap<String,String>(2*labelsMap.size);
              for (int index = 0; index < labelsMap.size; ++index) {
                String key = iprot.readString();
                String val = iprot.readString();
                // A key repeated in the stream keeps the value read last.
                struct.labels.put(key, val);
              }
              iprot.readMapEnd();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ACTION
            if (schemeField.type == 8) {
              struct.action = DataAction.findByValue(iprot.readI32());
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
      // Runs only after the whole struct has been consumed, so a missing field throws without
      // leaving the stream mid-struct.
      struct.validate();
    }

    public void write(TProtocol oprot, MetaData struct) throws TException {
      // Runs before any bytes are written, so a struct missing a field writes nothing instead of a
      // partial struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(LABELS_FIELD_DESC);
      // Map header: key type 11 and value type 11 (string), followed by the entry count.
      oprot.writeMapBegin(new TMap((byte)11, (byte)11, struct.labels.size()));
      for (Map.Entry<String, String> entry : struct.labels.entrySet()) {
        oprot.writeString(entry.getKey());
        oprot.writeString(entry.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ACTION_FIELD_DESC);
      oprot.writeI32(struct.action.getValue());
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MetaDataTupleSchemeFactory implements SchemeFactory {
    public MetaDataTupleScheme getScheme() {
      return new MetaDataTupleScheme();
    }
  }

  private static class MetaDataTupleScheme extends TupleScheme<MetaData> {

    @Override
    public void write(TProtocol prot, MetaData struct) throws TException {
      // Writes no field ids, no types and no stop marker: the entry count, the key-value pairs,
      // then the action int. Both fields must be set before this call, because there is no
      // presence data and no validate call.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI32(struct.labels.size());
      for (Map.Entry<String, String> entry : struct.labels.entrySet()) {
        oprot.writeString(entry.getKey());
        oprot.writeString(entry.getValue());
      }
      oprot.writeI32(struct.action.getValue());
    }

    @Override
    public void read(TProtocol prot, MetaData struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The TMap only holds the count read from the stream. Its type bytes are fixed here because
      // the tuple form does not send them.
      TMap labelsMap = new TMap((byte)11, (byte)11, iprot.readI32());
      struct.labels = new HashMap<String,String>(2*labelsMap.size);
      for (int index = 0; index < labelsMap.size; ++index) {
        String key = iprot.readString();
        String val = iprot.readString();
        struct.labels.put(key, val);
      }
      // Must read in the same order the tuple write used: the map first, then the action int.
      struct.action = DataAction.findByValue(iprot.readI32());
    }
  }

  static {
    // Runs at class initialisation, after the schemes field initialiser above has created the map.
    schemes.put(StandardScheme.class, new MetaDataStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MetaDataTupleSchemeFactory());
  }

}
