// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.TException).
package ext.org.apache.thrift;

public class TException extends Exception {
  public TException(String message) {
    super(message);
  }

  public TException(Throwable cause) {
    super(cause);
  }
}
