// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.protocol.TList).
package ext.org.apache.thrift.protocol;

public final class d {
  /** element type */
  public final byte a;
  /** size */
  public final int b;

  public d(byte elemType, int size) {
    this.a = elemType;
    this.b = size;
  }
}
