// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.meta_data.StructMetaData).
package ext.org.apache.thrift.meta_data;

import ext.org.apache.thrift.TBase;

public class StructMetaData extends FieldValueMetaData {
  public final Class<? extends TBase> structClass;

  public StructMetaData(byte type, Class<? extends TBase> structClass) {
    super(type);
    this.structClass = structClass;
  }
}
