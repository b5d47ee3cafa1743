// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.meta_data.MapMetaData).
package ext.org.apache.thrift.meta_data;

public class MapMetaData extends FieldValueMetaData {
  public final FieldValueMetaData keyMetaData;
  public final FieldValueMetaData valueMetaData;

  public MapMetaData(byte type, FieldValueMetaData keyMetaData, FieldValueMetaData valueMetaData) {
    super(type);
    this.keyMetaData = keyMetaData;
    this.valueMetaData = valueMetaData;
  }
}
