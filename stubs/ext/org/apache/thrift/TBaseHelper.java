// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.TBaseHelper: the compareTo
// overloads); hands on to libthrift 0.9.3.
package ext.org.apache.thrift;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import static org.apache.thrift.TBaseHelper.compareTo;

public final class TBaseHelper {
  private TBaseHelper() {
  }

  public static int a(boolean x, boolean y) { return compareTo(x, y); }

  public static int a(byte x, byte y) { return compareTo(x, y); }

  public static int a(short x, short y) { return compareTo(x, y); }

  public static int a(int x, int y) { return compareTo(x, y); }

  public static int a(long x, long y) { return compareTo(x, y); }

  public static int a(String x, String y) { return compareTo(x, y); }

  public static int a(Comparable x, Comparable y) { return compareTo(x, y); }

  public static int a(List x, List y) { return compareTo(x, y); }

  public static int a(Map x, Map y) { return compareTo(x, y); }

  public static int a(Object x, Object y) { return compareTo(x, y); }

  /** Calls the struct's own method taking its _Fields type, for TBase's g-typed defaults. */
  static Object call(Object struct, String name, Class<?>[] types, Object... args) {
    try {
      return struct.getClass().getMethod(name, types).invoke(struct, args);
    } catch (InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException
          ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
