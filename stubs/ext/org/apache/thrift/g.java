// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.TFieldIdEnum).
package ext.org.apache.thrift;

public interface g {
  short getThriftFieldId();

  String getFieldName();
}
