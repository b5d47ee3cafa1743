// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.meta_data.ListMetaData).
package ext.org.apache.thrift.meta_data;

public class ListMetaData extends FieldValueMetaData {
  public final FieldValueMetaData elemMetaData;

  public ListMetaData(byte type, FieldValueMetaData elemMetaData) {
    super(type);
    this.elemMetaData = elemMetaData;
  }
}
