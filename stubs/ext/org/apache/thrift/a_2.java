// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.EncodingUtils); hands on to
// libthrift 0.9.3.
package ext.org.apache.thrift;

import org.apache.thrift.EncodingUtils;

public final class a_2 {
  private a_2() {
  }

  public static boolean a(byte bitfield, int position) {
    return EncodingUtils.testBit(bitfield, position);
  }

  public static byte a(byte bitfield, int position, boolean value) {
    return EncodingUtils.setBit(bitfield, position, value);
  }
}
