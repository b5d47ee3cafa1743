/*
 * Holds an Apache Thrift struct with a required 64-bit stop value and an optional one-byte close
 * reason, and converts it to and from Thrift protocols and Java serialization. Whether each field
 * is present is tracked in one bitfield byte: bit 0 for stop and bit 1 for close reason. Setters
 * set the bit and unset methods clear it, and equals, hashCode, compareTo, toString and both write
 * paths consult those bits. read and write pick a scheme by the protocol's scheme class, so
 * standard protocols use a tagged, field-by-field encoding and tuple protocols use a positional
 * one. Java serialization goes through the compact protocol in writeObject and readObject.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StationaryEnd implements TBase<StationaryEnd, StationaryEnd._Fields>, Serializable, Cloneable, Comparable<StationaryEnd> {
  private static final TStruct STRUCT_DESC = new TStruct("StationaryEnd");
  /**
   * Type byte 10 is Thrift's I64 and 3 is BYTE; the short is the field id that the standard scheme
   * matches while reading.
   */
  private static final TField STOP_FIELD_DESC = new TField("stop", (byte)10, (short)1);
  private static final TField CLOSE_REASON_FIELD_DESC = new TField("close_reason", (byte)3, (short)2);

  /**
   * read and write index this map with the protocol's getScheme(), so a protocol whose scheme
   * class is not one of the two registered below gets null and fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
  private long stop;
  private byte close_reason;
  private static final int __STOP_ISSET_ID = 0;
  private static final int __CLOSE_REASON_ISSET_ID = 1;
  /**
   * A primitive field alone cannot tell "unset" from a stored 0, so presence lives here, at the
   * bit positions given by the two ISSET ids above.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields[] optionals;
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static{
  schemes.put(StandardScheme.class, new StationaryEndStandardSchemeFactory());
  schemes.put(TupleScheme.class, new StationaryEndTupleSchemeFactory());
  // Only close_reason is optional; stop is the required field the standard reader insists on.
  optionals = new _Fields[] {com.dortelor.core.model.thrift.StationaryEnd._Fields.CLOSE_REASON};
  Map<_Fields, FieldMetaData> map = new EnumMap<>(_Fields.class);
  // The second argument is Thrift's requirement type: 1 marks the field required and 2 marks it
  // optional, matching the optionals array.
  map.put(com.dortelor.core.model.thrift.StationaryEnd._Fields.STOP, new FieldMetaData("stop", (byte)1, new FieldValueMetaData((byte)10)));
  map.put(com.dortelor.core.model.thrift.StationaryEnd._Fields.CLOSE_REASON, new FieldMetaData("close_reason", (byte)2, new FieldValueMetaData((byte)3)));
  metaDataMap = Collections.unmodifiableMap(map);

  // Registers the map in Thrift's global metadata registry, keyed by this class, so generic Thrift
  // utilities can look up the field metadata.
  FieldMetaData.addStructMetaDataMap(StationaryEnd.class, metaDataMap);
  }

  public StationaryEnd() {
  }

  /**
   * Copies the bitfield together with the values so presence survives; every field is a primitive,
   * so the copy shares nothing with the source.
   */
  public StationaryEnd(StationaryEnd other) {
    this.__isset_bitfield = other.__isset_bitfield;
    this.stop = other.stop;
    this.close_reason = other.close_reason;
  }

  /**
   * Sets only the required field; close_reason stays unset until setCloseReason is called.
   */
  public StationaryEnd(long stop) {
    this();
    this.stop = stop;
    this.setStopIsSet(true);
  }

  public StationaryEnd deepCopy() {
    return new StationaryEnd(this);
  }

  /**
   * Zeroes both values and clears both presence bits, leaving the object in the same state as
   * after the no-arg constructor.
   */
  public void clear() {
    this.setStopIsSet(false);
    this.stop = 0L;
    this.setCloseReasonIsSet(false);
    this.close_reason = 0;
  }

  public long getStop() {
    return this.stop;
  }

  public StationaryEnd setStop(long stop) {
    this.stop = stop;
    this.setStopIsSet(true);
    return this;
  }

  public void unsetStop() {
    // ~1 clears only bit 0, the same effect as setStopIsSet(false); the stored value is left as it
    // was.
    this.__isset_bitfield &= ~1;
  }

  public boolean isSetStop() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setStopIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public byte getCloseReason() {
    return this.close_reason;
  }

  public StationaryEnd setCloseReason(byte close_reason) {
    this.close_reason = close_reason;
    this.setCloseReasonIsSet(true);
    return this;
  }

  public void unsetCloseReason() {
    // ~2 clears only bit 1, the close-reason flag, and leaves the stored byte untouched.
    this.__isset_bitfield &= ~2;
  }

  public boolean isSetCloseReason() {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setCloseReasonIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  /**
   * A null value unsets the field. Otherwise the value must be the exact boxed type, Long for STOP
   * and Byte for CLOSE_REASON; an Integer passed for STOP throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch(field) {
      case STOP:
        if(value == null) {
          this.unsetStop();
        } else {
          this.setStop((Long)value);
        }
        break;
      case CLOSE_REASON:
        if(value == null) {
          this.unsetCloseReason();
        } else {
          this.setCloseReason((Byte)value);
        }
        break;
      default:
    }
  }

  /**
   * Returns the stored value boxed even when the field is unset, for example 0 after clear().
   */
  public Object getFieldValue(_Fields field) {
    switch(field) {
      case STOP:
        return Long.valueOf(this.getStop());
      case CLOSE_REASON:
        return Byte.valueOf(this.getCloseReason());
      default:
        throw new IllegalStateException();
    }
  }

  public boolean isSet(_Fields field) {
    if(field == null) {
      throw new IllegalArgumentException();
    } else {
      switch(field) {
        case STOP:
          return this.isSetStop();
        case CLOSE_REASON:
          return this.isSetCloseReason();
        default:
          throw new IllegalStateException();
      }
    }
  }

  public boolean equals(Object that) {
    return that != null && that instanceof StationaryEnd?this.equals((StationaryEnd)that):false;
  }

  /**
   * stop counts as present on both sides whatever its bit says, so only the values are compared.
   * close_reason takes part only when set: set on exactly one side makes the objects unequal, and
   * unset on both skips it.
   */
  public boolean equals(StationaryEnd that) {
    if(that == null) {
      return false;
    } else {
      boolean this_present_stop = true;
      boolean that_present_stop = true;
      if(this_present_stop || that_present_stop) {
        if(!this_present_stop || !that_present_stop) {
          return false;
        }

        if(this.stop != that.stop) {
          return false;
        }
      }

      boolean this_present_close_reason = this.isSetCloseReason();
      boolean that_present_close_reason = that.isSetCloseReason();
      if(this_present_close_reason || that_present_close_reason) {
        if(!this_present_close_reason || !that_present_close_reason) {
          return false;
        }

        if(this.close_reason != that.close_reason) {
          return false;
        }
      }

      return true;
    }
  }

  /**
   * Builds the list in the same way equals decides presence, a flag followed by the value when
   * present, so objects that compare equal produce equal lists and equal hashes.
   */
  public int hashCode() {
    List<Object> list = new ArrayList<>();
    boolean present_stop = true;
    list.add(Boolean.valueOf(present_stop));
    if(present_stop) {
      list.add(Long.valueOf(this.stop));
    }

    boolean present_close_reason = this.isSetCloseReason();
    list.add(Boolean.valueOf(present_close_reason));
    if(present_close_reason) {
      list.add(Byte.valueOf(this.close_reason));
    }

    return list.hashCode();
  }

  /**
   * Orders by stop presence, then stop value, then close_reason presence, then its value; false
   * sorts before true, so unset comes first. For example, stop 5 without a reason against stop 5
   * with reason 1 returns -1 at the close_reason presence step.
   */
  public int compareTo(StationaryEnd other) {
    if(!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      int lastComparison = Boolean.valueOf(this.isSetStop()).compareTo(Boolean.valueOf(other.isSetStop()));
      if(lastComparison != 0) {
        return lastComparison;
      } else {
        if(this.isSetStop()) {
          lastComparison = TBaseHelper.compareTo(this.stop, other.stop);
          if(lastComparison != 0) {
            return lastComparison;
          }
        }

        lastComparison = Boolean.valueOf(this.isSetCloseReason()).compareTo(Boolean.valueOf(other.isSetCloseReason()));
        if(lastComparison != 0) {
          return lastComparison;
        } else {
          if(this.isSetCloseReason()) {
            lastComparison = TBaseHelper.compareTo(this.close_reason, other.close_reason);
            if(lastComparison != 0) {
              return lastComparison;
            }
          }

          return 0;
        }
      }
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme is looked up on every call, so the same object can be read from a standard
    // protocol or a tuple protocol.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("StationaryEnd(");
    sb.append("stop:");
    sb.append(this.stop);
    if(this.isSetCloseReason()) {
      sb.append(", ");
      sb.append("close_reason:");
      sb.append(this.close_reason);
    }

    sb.append(")");
    return sb.toString();
  }

  public void validate() {
  }

  /**
   * Replaces default Java field serialization with the compact Thrift encoding, so the stream
   * carries exactly what write emits.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      this.write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Clears the presence flags before decoding, so only fields actually found in the stream end
      // up marked set.
      this.__isset_bitfield = 0;
      this.read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  private static class StationaryEndStandardSchemeFactory implements SchemeFactory {
    private StationaryEndStandardSchemeFactory() {
    }

    public StationaryEnd.StationaryEndStandardScheme getScheme() {
      return new StationaryEnd.StationaryEndStandardScheme();
    }
  }

  private static class StationaryEndStandardScheme extends StandardScheme<StationaryEnd> {
    private StationaryEndStandardScheme() {
    }

    /**
     * Loops over tagged fields until the stop marker of type 0. Unknown ids and fields whose type
     * does not match are skipped, so data with extra fields still decodes. Once the loop ends, a
     * missing stop raises TProtocolException.
     */
    public void read(TProtocol iprot, StationaryEnd struct) throws TException {
      iprot.readStructBegin();

      while(true) {
        TField schemeField = iprot.readFieldBegin();
        if(schemeField.type == 0) {
          iprot.readStructEnd();
          if(!struct.isSetStop()) {
            throw new TProtocolException("Required field \'stop\' was not found in serialized data! Struct: " + this.toString());
          }

          struct.validate();
          return;
        }

        switch(schemeField.id) {
          case 1:
            // The type check keeps an id that arrives with another wire type from being read as
            // the wrong kind of value; such a field is skipped instead.
            if(schemeField.type == 10) {
              struct.stop = iprot.readI64();
              struct.setStopIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if(schemeField.type == 3) {
              struct.close_reason = iprot.readByte();
              struct.setCloseReasonIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
    }

    /**
     * stop is always written, as 0 if never set, while close_reason is written only when its bit
     * is set. The closing field-stop marker is what ends the read loop above.
     */
    public void write(TProtocol oprot, StationaryEnd struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(StationaryEnd.STOP_FIELD_DESC);
      oprot.writeI64(struct.stop);
      oprot.writeFieldEnd();
      if(struct.isSetCloseReason()) {
        oprot.writeFieldBegin(StationaryEnd.CLOSE_REASON_FIELD_DESC);
        oprot.writeByte(struct.close_reason);
        oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class StationaryEndTupleSchemeFactory implements SchemeFactory {
    private StationaryEndTupleSchemeFactory() {
    }

    public StationaryEnd.StationaryEndTupleScheme getScheme() {
      return new StationaryEnd.StationaryEndTupleScheme();
    }
  }

  private static class StationaryEndTupleScheme extends TupleScheme<StationaryEnd> {
    private StationaryEndTupleScheme() {
    }

    /**
     * Tuple encoding carries no field ids. stop goes first, then a one-bit presence set for the
     * optional field, then the byte only when that bit is on, so reader and writer must keep this
     * exact order.
     */
    public void write(TProtocol prot, StationaryEnd struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      oprot.writeI64(struct.stop);
      BitSet optionals = new BitSet();
      if(struct.isSetCloseReason()) {
        optionals.set(0);
      }

      // The width 1 here must equal the width read by iprot.readBitSet(1), or the bytes after it shift.
      oprot.writeBitSet(optionals, 1);
      if(struct.isSetCloseReason()) {
        oprot.writeByte(struct.close_reason);
      }

    }

    /**
     * Mirrors write step by step. stop is always read and marked set because the tuple writer
     * always emits it, and the close reason is read only when bit 0 of the presence set is on.
     */
    public void read(TProtocol prot, StationaryEnd struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      struct.stop = iprot.readI64();
      struct.setStopIsSet(true);
      BitSet incoming = iprot.readBitSet(1);
      if(incoming.get(0)) {
        struct.close_reason = iprot.readByte();
        struct.setCloseReasonIsSet(true);
      }

    }
  }

  public enum _Fields implements TFieldIdEnum {
    STOP((short)1, "stop"),
    CLOSE_REASON((short)2, "close_reason");

    private static final Map<String, _Fields> byName = new HashMap<>();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for an unknown id, and fieldForId passes that null on; findByThriftIdOrThrow
     * turns the same case into an IllegalArgumentException.
     */
    public static StationaryEnd._Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STOP;
        case 2:
          return CLOSE_REASON;
        default:
          return null;
      }
    }

    public static StationaryEnd._Fields findByThriftIdOrThrow(int fieldId) {
      StationaryEnd._Fields fields = findByThriftId(fieldId);
      if(fields == null) {
        throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
      } else {
        return fields;
      }
    }

    /**
     * Looks up by the wire name, such as "close_reason", not the constant name; returns null when
     * no field has that name.
     */
    public static StationaryEnd._Fields findByName(String name) {
      return byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public final short getThriftFieldId() {
      return this._thriftId;
    }

    public final String getFieldName() {
      return this._fieldName;
    }

    static {
      // Fills byName once, when the enum class initializes, from every constant's field name, so
      // findByName works without any further setup.
      Iterator<StationaryEnd._Fields> iterator = EnumSet.allOf(com.dortelor.core.model.thrift.StationaryEnd._Fields.class).iterator();

      while(iterator.hasNext()) {
        StationaryEnd._Fields field = iterator.next();
        byName.put(field.getFieldName(), field);
      }

    }
  }
}
