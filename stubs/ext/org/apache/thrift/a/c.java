// Stands in for the shaded Apache Thrift runtime (org.apache.thrift.scheme.StandardScheme): the
// key of a struct's field-by-field form, which every protocol but the tuple one answers.
package ext.org.apache.thrift.a;

import ext.org.apache.thrift.TBase;

public abstract class c<T extends TBase> implements a<T> {
}
