// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.scheme.TupleScheme): the key
// of a struct's dense form, which the tuple protocol answers.
package ext.org.apache.thrift.a;

import ext.org.apache.thrift.TBase;

public abstract class d<T extends TBase> implements a<T> {
}
