// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.meta_data.FieldMetaData),
// with its own registry of each struct's field map.
package ext.org.apache.thrift.meta_data;

import ext.org.apache.thrift.TBase;
import ext.org.apache.thrift.g;

import java.util.HashMap;
import java.util.Map;

public class FieldMetaData {
  private static final Map<Class<? extends TBase>, Map<? extends g, FieldMetaData>> structMap =
      new HashMap<Class<? extends TBase>, Map<? extends g, FieldMetaData>>();

  public final String fieldName;
  /** 1 required, 2 optional, 3 default. */
  public final byte requirementType;
  public final FieldValueMetaData valueMetaData;

  public FieldMetaData(String fieldName, byte requirementType, FieldValueMetaData valueMetaData) {
    this.fieldName = fieldName;
    this.requirementType = requirementType;
    this.valueMetaData = valueMetaData;
  }

  /** addStructMetaDataMap. */
  public static synchronized void a(Class<? extends TBase> sClass,
      Map<? extends g, FieldMetaData> map) {
    structMap.put(sClass, map);
  }
}
