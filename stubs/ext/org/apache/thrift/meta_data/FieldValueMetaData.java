// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.meta_data.FieldValueMetaData).
package ext.org.apache.thrift.meta_data;

public class FieldValueMetaData {
  public final byte type;

  public FieldValueMetaData(byte type) {
    this.type = type;
  }
}
