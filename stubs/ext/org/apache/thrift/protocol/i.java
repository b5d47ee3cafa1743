// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.protocol.TStruct).
package ext.org.apache.thrift.protocol;

public final class i {
  /** name */
  public final String a;

  public i(String name) {
    this.a = name;
  }
}
