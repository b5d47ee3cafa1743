// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.protocol.TField).
package ext.org.apache.thrift.protocol;

public class c {
  /** name */
  public final String a;
  /** type */
  public final byte b;
  /** id */
  public final short c;

  public c(String name, byte type, short id) {
    this.a = name;
    this.b = type;
    this.c = id;
  }
}
