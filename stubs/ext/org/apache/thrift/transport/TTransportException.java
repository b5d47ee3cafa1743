// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.transport.TTransportException);
// carries whatever libthrift 0.9.3 threw.
package ext.org.apache.thrift.transport;

import ext.org.apache.thrift.TException;

public class TTransportException extends TException {
  public TTransportException(Throwable cause) {
    super(cause);
  }
}
