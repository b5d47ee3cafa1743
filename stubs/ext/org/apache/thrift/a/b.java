// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.scheme.SchemeFactory).
package ext.org.apache.thrift.a;

public interface b {
  <S extends a> S getScheme();
}
