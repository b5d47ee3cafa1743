// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.TEnum).
package ext.org.apache.thrift;

public interface f {
  int getValue();
}
