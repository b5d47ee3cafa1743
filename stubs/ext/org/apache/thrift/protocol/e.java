// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.protocol.TMap).
package ext.org.apache.thrift.protocol;

public final class e {
  /** key type */
  public final byte a;
  /** value type */
  public final byte b;
  /** size */
  public final int c;

  public e(byte keyType, byte valueType, int size) {
    this.a = keyType;
    this.b = valueType;
    this.c = size;
  }
}
