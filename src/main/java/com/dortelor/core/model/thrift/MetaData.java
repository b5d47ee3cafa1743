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
import ext.org.apache.thrift.meta_data.EnumMetaData;
import ext.org.apache.thrift.meta_data.MapMetaData;
import ext.org.apache.thrift.protocol.TProtocolException;
import ext.org.apache.thrift.protocol.c;
import ext.org.apache.thrift.protocol.e;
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
 * Labels to add to or remove from the user, as the action says.
 */
public class MetaData implements TBase<MetaData, MetaData._Fields>, java.io.Serializable, Cloneable, Comparable<MetaData> {
  private static final i STRUCT_DESC = new i("MetaData");

  private static final c LABELS_FIELD_DESC = new c("labels", (byte)13, (short)1);
  private static final c ACTION_FIELD_DESC = new c("action", (byte)8, (short)2);

  private static final Map<Class<? extends a>, b> schemes = new HashMap<Class<? extends a>, b>();

  private Map<String,String> labels; // required
  private DataAction action; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements g {
    LABELS((short)1, "labels"),
    ACTION((short)2, "action");

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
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
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LABELS, new FieldMetaData("labels", (byte)1,
        new MapMetaData((byte)13,
            new FieldValueMetaData((byte)11),
            new FieldValueMetaData((byte)11))));
    tmpMap.put(_Fields.ACTION, new FieldMetaData("action", (byte)1,
        new EnumMetaData((byte)16, DataAction.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.a(MetaData.class, metaDataMap);
  }

  public MetaData() {
  }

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

  public void putToLabels(String key, String val) {
    if (this.labels == null) {
      this.labels = new HashMap<String,String>();
    }
    this.labels.put(key, val);
  }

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

  public MetaData setAction(DataAction action) {
    this.action = action;
    return this;
  }

  /** Returns true if field action is set (has been assigned a value) and false otherwise */
  public boolean isSetAction() {
    return this.action != null;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MetaData)
      return this.equals((MetaData)that);
    return false;
  }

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
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetLabels()).compareTo(other.isSetLabels());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLabels()) {
      lastComparison = TBaseHelper.a(this.labels, other.labels);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAction()).compareTo(other.isSetAction());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAction()) {
      lastComparison = TBaseHelper.a(this.action, other.action);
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
    StringBuilder sb = new StringBuilder("MetaData(");
    sb.append("labels:");
    sb.append(this.labels);
    sb.append(", action:");
    sb.append(this.action);
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TProtocolException {
    // check for required fields
    if (labels == null) {
      throw new TProtocolException("Required field 'labels' was not present! Struct: " + toString());
    }
    if (action == null) {
      throw new TProtocolException("Required field 'action' was not present! Struct: " + toString());
    }
  }

  private static class MetaDataStandardSchemeFactory implements b {
    public MetaDataStandardScheme getScheme() {
      return new MetaDataStandardScheme();
    }
  }

  private static class MetaDataStandardScheme extends ext.org.apache.thrift.a.c<MetaData> {

    public void read(f iprot, MetaData struct) throws TException {
      c schemeField;
      iprot.g();
      while (true)
      {
        schemeField = iprot.i();
        if (schemeField.b == 0) {
          break;
        }
        switch (schemeField.c) {
          case 1: // LABELS
            if (schemeField.b == 13) {
              e labelsMap = iprot.k();
              struct.labels = new HashMap<String,String>(2*labelsMap.c);
              for (int index = 0; index < labelsMap.c; ++index) {
                String key = iprot.w();
                String val = iprot.w();
                struct.labels.put(key, val);
              }
              iprot.l();
            } else {
              ext.org.apache.thrift.protocol.g.a(iprot, schemeField.b);
            }
            break;
          case 2: // ACTION
            if (schemeField.b == 8) {
              struct.action = DataAction.findByValue(iprot.t());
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

    public void write(f oprot, MetaData struct) throws TException {
      struct.validate();

      oprot.a();
      oprot.a(LABELS_FIELD_DESC);
      oprot.a(new e((byte)11, (byte)11, struct.labels.size()));
      for (Map.Entry<String, String> entry : struct.labels.entrySet()) {
        oprot.a(entry.getKey());
        oprot.a(entry.getValue());
      }
      oprot.e();
      oprot.c();
      oprot.a(ACTION_FIELD_DESC);
      oprot.a(struct.action.getValue());
      oprot.c();
      oprot.d();
      oprot.b();
    }

  }

  private static class MetaDataTupleSchemeFactory implements b {
    public MetaDataTupleScheme getScheme() {
      return new MetaDataTupleScheme();
    }
  }

  private static class MetaDataTupleScheme extends d<MetaData> {

    @Override
    public void write(f prot, MetaData struct) throws TException {
      j oprot = (j) prot;
      oprot.a(struct.labels.size());
      for (Map.Entry<String, String> entry : struct.labels.entrySet()) {
        oprot.a(entry.getKey());
        oprot.a(entry.getValue());
      }
      oprot.a(struct.action.getValue());
    }

    @Override
    public void read(f prot, MetaData struct) throws TException {
      j iprot = (j) prot;
      e labelsMap = new e((byte)11, (byte)11, iprot.t());
      struct.labels = new HashMap<String,String>(2*labelsMap.c);
      for (int index = 0; index < labelsMap.c; ++index) {
        String key = iprot.w();
        String val = iprot.w();
        struct.labels.put(key, val);
      }
      struct.action = DataAction.findByValue(iprot.t());
    }
  }

  static {
    schemes.put(ext.org.apache.thrift.a.c.class, new MetaDataStandardSchemeFactory());
    schemes.put(d.class, new MetaDataTupleSchemeFactory());
  }

}
