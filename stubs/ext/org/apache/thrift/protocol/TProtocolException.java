// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.protocol.TProtocolException).
package ext.org.apache.thrift.protocol;

import ext.org.apache.thrift.TException;

public class TProtocolException extends TException {
  public TProtocolException(String message) {
    super(message);
  }
}
