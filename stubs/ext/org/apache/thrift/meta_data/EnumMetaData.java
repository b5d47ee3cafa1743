// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.meta_data.EnumMetaData).
package ext.org.apache.thrift.meta_data;

import ext.org.apache.thrift.f;

public class EnumMetaData extends FieldValueMetaData {
  public final Class<? extends f> enumClass;

  public EnumMetaData(byte type, Class<? extends f> enumClass) {
    super(type);
    this.enumClass = enumClass;
  }
}
