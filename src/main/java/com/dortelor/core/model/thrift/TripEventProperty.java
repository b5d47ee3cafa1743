/*
 * Holds at most one of four struct values (a TripStart, TripEnd, Waypoint or MotionActivityEvent)
 * as an Apache Thrift union. The active field is kept in the inherited setField_ and its value in
 * value_. Static factories and typed setters store a non-null value and switch the active field,
 * and typed getters return it only while that field is active. The TUnion base drives
 * serialization and calls back into the read and write hooks here, which map field ids 1 to 4 onto
 * each nested struct's own read and write. Java serialization is routed through the same Thrift
 * path using the compact protocol.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TripEventProperty extends TUnion<TripEventProperty, TripEventProperty._Fields> {
   private static final TStruct STRUCT_DESC = new TStruct("TripEventProperty");
   /**
    * Each descriptor pairs a wire name with type byte 12, Thrift's struct type, and the id that
    * _Fields uses. The standard read path compares an incoming field's type against these bytes,
    * and getFieldDesc hands them out as field headers.
    */
   private static final TField TRIP_START_FIELD_DESC = new TField("trip_start", (byte)12, (short)1);
   private static final TField TRIP_END_FIELD_DESC = new TField("trip_end", (byte)12, (short)2);
   private static final TField WAYPOINT_FIELD_DESC = new TField("waypoint", (byte)12, (short)3);
   private static final TField MOTION_ACTIVITY_EVENT_FIELD_DESC = new TField("motion_activity_event", (byte)12, (short)4);
   /**
    * Filled once in the static block below and wrapped unmodifiable, so callers can read it but
    * any put throws.
    */
   public static final Map<_Fields, FieldMetaData> metaDataMap;

   /**
    * Leaves the union with no active field until a setter or factory assigns one.
    */
   public TripEventProperty() {
   }

   /**
    * Generic path: the base class checks the pair through checkType, so a mismatched value, e.g. a
    * Waypoint passed with TRIP_START, raises ClassCastException.
    */
   public TripEventProperty(_Fields setField, Object value) {
      super(setField, value);
   }

   public TripEventProperty(TripEventProperty other) {
      super(other);
   }

   /**
    * Returns a new union built by the copy constructor, with the same active field as this one.
    */
   public TripEventProperty deepCopy() {
      return new TripEventProperty(this);
   }

   /**
    * Each factory creates an empty union and sets one field; the setter's null check means passing
    * null throws NullPointerException rather than returning an unset union.
    */
   public static TripEventProperty trip_start(TripStart value) {
      TripEventProperty x = new TripEventProperty();
      x.setTripStart(value);
      return x;
   }

   public static TripEventProperty trip_end(TripEnd value) {
      TripEventProperty x = new TripEventProperty();
      x.setTripEnd(value);
      return x;
   }

   public static TripEventProperty waypoint(Waypoint value) {
      TripEventProperty x = new TripEventProperty();
      x.setWaypoint(value);
      return x;
   }

   public static TripEventProperty motion_activity_event(MotionActivityEvent value) {
      TripEventProperty x = new TripEventProperty();
      x.setMotionActivityEvent(value);
      return x;
   }

   /**
    * Each field accepts only its own struct class, and subclasses pass the instanceof test too.
    * All four constants have cases, so the default branch runs only for a constant added to
    * _Fields without a branch here.
    */
   protected void checkType(_Fields setField, Object value) throws ClassCastException {
      switch(setField) {
      case TRIP_START:
         if (!(value instanceof TripStart)) {
            throw new ClassCastException("Was expecting value of type TripStart for field 'trip_start', but got " + value.getClass().getSimpleName());
         }
         break;
      case TRIP_END:
         if (!(value instanceof TripEnd)) {
            throw new ClassCastException("Was expecting value of type TripEnd for field 'trip_end', but got " + value.getClass().getSimpleName());
         }
         break;
      case WAYPOINT:
         if (!(value instanceof Waypoint)) {
            throw new ClassCastException("Was expecting value of type Waypoint for field 'waypoint', but got " + value.getClass().getSimpleName());
         }
         break;
      case MOTION_ACTIVITY_EVENT:
         if (!(value instanceof MotionActivityEvent)) {
            throw new ClassCastException("Was expecting value of type MotionActivityEvent for field 'motion_activity_event', but got " + value.getClass().getSimpleName());
         }
         break;
      default:
         throw new IllegalArgumentException("Unknown field id " + setField);
      }
   }

   /**
    * Called while reading a union in the field-tagged standard scheme, with the field header
    * already read. It returns the decoded struct, or null when the id is unknown or the type byte
    * differs; in both cases the field's bytes are skipped first, so the stream stays aligned for
    * what follows.
    */
   protected Object standardSchemeReadValue(TProtocol iproto, TField field) throws TException {
      Object setField_;
      label95: {
         setField_ = null;
         _Fields setField = _Fields.findByThriftId(field.id);
         if(setField != null) {
            switch(setField) {
               case TRIP_START:
                  // A value is built only when field.type equals the type of this branch's constant
                  // descriptor; otherwise the call below receives the stream and field.type instead.
                  if(field.type == TRIP_START_FIELD_DESC.type) {
                     setField_ = new TripStart();
                     ((TripStart) setField_).read(iproto);
                  } else {
                     TProtocolUtil.skip(iproto, field.type);
                  }
                  break label95;
               case TRIP_END:
                  if(field.type == TRIP_END_FIELD_DESC.type) {
                     setField_ = new TripEnd();
                     ((TripEnd) setField_).read(iproto);
                  } else {
                     TProtocolUtil.skip(iproto, field.type);
                  }
                  break label95;
               case WAYPOINT:
                  if(field.type == WAYPOINT_FIELD_DESC.type) {
                     setField_ = new Waypoint();
                     ((Waypoint)setField_).read(iproto);
                  } else {
                     TProtocolUtil.skip(iproto, field.type);
                  }
                  break label95;
               case MOTION_ACTIVITY_EVENT:
                  if(field.type == MOTION_ACTIVITY_EVENT_FIELD_DESC.type) {
                     setField_ = new MotionActivityEvent();
                     ((MotionActivityEvent)setField_).read(iproto);
                  } else {
                     TProtocolUtil.skip(iproto, field.type);
                  }
                  break label95;
               default:
                  // Every constant returned by findByThriftId has a case above, so this is reached
                  // only if the enum gains a constant without a matching branch.
                  throw new IllegalStateException("setField wasn\'t null, but didn\'t match any of the case statements!");
            }
         }

         // Reached only when findByThriftId returned null, e.g. for id 7 sent by a peer whose
         // union has more members. The field is consumed and null is returned.
         TProtocolUtil.skip(iproto, field.type);
      }

      return setField_;
   }

   /**
    * Writes only the active struct's body; the field header comes from getFieldDesc. The cast uses
    * value_ as stored, so it relies on the setters and checkType having matched the value to the
    * field.
    */
   protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
      switch((_Fields)this.setField_) {
      case TRIP_START:
         TripStart trip_start = (TripStart)this.value_;
         trip_start.write(oprot);
         return;
      case TRIP_END:
         TripEnd trip_end = (TripEnd)this.value_;
         trip_end.write(oprot);
         return;
      case WAYPOINT:
         Waypoint waypoint = (Waypoint)this.value_;
         waypoint.write(oprot);
         return;
      case MOTION_ACTIVITY_EVENT:
         MotionActivityEvent motion_activity_event = (MotionActivityEvent)this.value_;
         motion_activity_event.write(oprot);
         return;
      default:
         throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
      }
   }

   /**
    * The tuple scheme carries only the field id, with no type byte, so there is nothing to compare
    * against. Each known id reads its struct directly, and an unknown id cannot be skipped, so it
    * fails with TProtocolException.
    */
   protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
      Object setField_;
      label57: {
         setField_ = null;
         _Fields setField = _Fields.findByThriftId(fieldID);
         if(setField == null) {
            throw new TProtocolException("Couldn\'t find a field with field id " + fieldID);
         }

         switch(setField) {
            case TRIP_START:
               setField_ = new TripStart();
               ((TripStart) setField_).read(iprot);
               break label57;
            case TRIP_END:
               setField_ = new TripEnd();
               ((TripEnd) setField_).read(iprot);
               break label57;
            case WAYPOINT:
               setField_ = new Waypoint();
               ((Waypoint) setField_).read(iprot);
               break label57;
            case MOTION_ACTIVITY_EVENT:
               setField_ = new MotionActivityEvent();
               ((MotionActivityEvent) setField_).read(iprot);
               break label57;
            default:
               throw new IllegalStateException("setField wasn\'t null, but didn\'t match any of the case statements!");
         }
      }

      return setField_;
   }

   /**
    * Writes the same struct bodies as the standard scheme; the two schemes differ only in how the
    * base class frames the field id.
    */
   protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
      switch((_Fields)this.setField_) {
      case TRIP_START:
         TripStart trip_start = (TripStart)this.value_;
         trip_start.write(oprot);
         return;
      case TRIP_END:
         TripEnd trip_end = (TripEnd)this.value_;
         trip_end.write(oprot);
         return;
      case WAYPOINT:
         Waypoint waypoint = (Waypoint)this.value_;
         waypoint.write(oprot);
         return;
      case MOTION_ACTIVITY_EVENT:
         MotionActivityEvent motion_activity_event = (MotionActivityEvent)this.value_;
         motion_activity_event.write(oprot);
         return;
      default:
         throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
      }
   }

   protected TField getFieldDesc(_Fields setField) {
      switch(setField) {
      case TRIP_START:
         return TRIP_START_FIELD_DESC;
      case TRIP_END:
         return TRIP_END_FIELD_DESC;
      case WAYPOINT:
         return WAYPOINT_FIELD_DESC;
      case MOTION_ACTIVITY_EVENT:
         return MOTION_ACTIVITY_EVENT_FIELD_DESC;
      default:
         throw new IllegalArgumentException("Unknown field id " + setField);
      }
   }

   protected TStruct getStructDesc() {
      return STRUCT_DESC;
   }

   /**
    * enumForId throws IllegalArgumentException for an unknown id, while fieldForId below returns
    * null for it, e.g. for id 9.
    */
   protected _Fields enumForId(short id) {
      return _Fields.findByThriftIdOrThrow(id);
   }

   public _Fields fieldForId(int fieldId) {
      return _Fields.findByThriftId(fieldId);
   }

   /**
    * Getters return the active value and refuse any other. With waypoint set, getTripStart throws
    * a RuntimeException naming 'waypoint', taken from that field's descriptor.
    */
   public TripStart getTripStart() {
      if (this.getSetField() == _Fields.TRIP_START) {
         return (TripStart)this.getFieldValue();
      } else {
         throw new RuntimeException("Cannot get field 'trip_start' because union is currently set to " + this.getFieldDesc(this.getSetField()).name);
      }
   }

   /**
    * Switching fields replaces the previous value: a union holding a TripEnd becomes a TRIP_START
    * union after this call.
    */
   public void setTripStart(TripStart value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.setField_ = _Fields.TRIP_START;
         this.value_ = value;
      }
   }

   public TripEnd getTripEnd() {
      if (this.getSetField() == _Fields.TRIP_END) {
         return (TripEnd)this.getFieldValue();
      } else {
         throw new RuntimeException("Cannot get field 'trip_end' because union is currently set to " + this.getFieldDesc(this.getSetField()).name);
      }
   }

   public void setTripEnd(TripEnd value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.setField_ = _Fields.TRIP_END;
         this.value_ = value;
      }
   }

   public Waypoint getWaypoint() {
      if (this.getSetField() == _Fields.WAYPOINT) {
         return (Waypoint)this.getFieldValue();
      } else {
         throw new RuntimeException("Cannot get field 'waypoint' because union is currently set to " + this.getFieldDesc(this.getSetField()).name);
      }
   }

   public void setWaypoint(Waypoint value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.setField_ = _Fields.WAYPOINT;
         this.value_ = value;
      }
   }

   public MotionActivityEvent getMotionActivityEvent() {
      if (this.getSetField() == _Fields.MOTION_ACTIVITY_EVENT) {
         return (MotionActivityEvent)this.getFieldValue();
      } else {
         throw new RuntimeException("Cannot get field 'motion_activity_event' because union is currently set to " + this.getFieldDesc(this.getSetField()).name);
      }
   }

   public void setMotionActivityEvent(MotionActivityEvent value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.setField_ = _Fields.MOTION_ACTIVITY_EVENT;
         this.value_ = value;
      }
   }

   /**
    * Tests only which field is active, not the value. Setters reject null, so a field set through
    * them always has a value behind it.
    */
   public boolean isSetTripStart() {
      return this.setField_ == _Fields.TRIP_START;
   }

   public boolean isSetTripEnd() {
      return this.setField_ == _Fields.TRIP_END;
   }

   public boolean isSetWaypoint() {
      return this.setField_ == _Fields.WAYPOINT;
   }

   public boolean isSetMotionActivityEvent() {
      return this.setField_ == _Fields.MOTION_ACTIVITY_EVENT;
   }

   /**
    * Equality needs the same active field and equal values under the value's own equals; an object
    * of any other class yields false.
    */
   public boolean equals(Object other) {
      return other instanceof TripEventProperty ? this.equals((TripEventProperty)other) : false;
   }

   public boolean equals(TripEventProperty other) {
      return other != null && this.getSetField() == other.getSetField() && this.getFieldValue().equals(other.getFieldValue());
   }

   /**
    * Orders first by active field, using the enum's declaration order (TRIP_START, TRIP_END,
    * WAYPOINT, MOTION_ACTIVITY_EVENT), and compares values only when both unions hold the same
    * field.
    */
   public int compareTo(TripEventProperty other) {
      int lastComparison = TBaseHelper.compareTo((Comparable)this.getSetField(), (Comparable)other.getSetField());
      return lastComparison == 0 ? TBaseHelper.compareTo(this.getFieldValue(), other.getFieldValue()) : lastComparison;
   }

   /**
    * Hashes a list of the class name, then the field id as a Short, then the value. A TripStart
    * union therefore hashes [class name, (short)1, value], and an unset union hashes only the
    * class name.
    */
   public int hashCode() {
      List<Object> list = new ArrayList();
      list.add(this.getClass().getName());
      TFieldIdEnum setField = this.getSetField();
      if(setField != null) {
         list.add((short) setField.getThriftFieldId());
         Object value = this.getFieldValue();
         // Values of type org.apache.thrift.TEnum contribute their getValue() result rather than
         // themselves.
         if(value instanceof TEnum) {
            list.add(((TEnum) this.getFieldValue()).getValue());
         } else {
            list.add(value);
         }
      }

      return list.hashCode();
   }

   /**
    * Java serialization writes the union as Thrift compact-protocol bytes over the object stream,
    * and any TException is wrapped so it fits the hook's declared IOException.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   /**
    * Mirror of writeObject: the stream must hold the compact-protocol bytes that writeObject
    * produced, since they are read here instead of default Java field data.
    */
   private void readObject(ObjectInputStream in) throws IOException {
      try {
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   static {
      // EnumMap iterates its keys in _Fields declaration order. Each entry records the wire name,
      // requirement type 3 (Thrift's default requirement) and struct type 12 together with the
      // nested class.
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
      tmpMap.put(TripEventProperty._Fields.TRIP_START, new FieldMetaData("trip_start", (byte)3, new StructMetaData((byte)12, TripStart.class)));
      tmpMap.put(TripEventProperty._Fields.TRIP_END, new FieldMetaData("trip_end", (byte)3, new StructMetaData((byte)12, TripEnd.class)));
      tmpMap.put(TripEventProperty._Fields.WAYPOINT, new FieldMetaData("waypoint", (byte)3, new StructMetaData((byte)12, Waypoint.class)));
      tmpMap.put(TripEventProperty._Fields.MOTION_ACTIVITY_EVENT, new FieldMetaData("motion_activity_event", (byte)3, new StructMetaData((byte)12, MotionActivityEvent.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Registers the map under this class in Thrift's global metadata registry, so code can look
      // it up by class.
      FieldMetaData.addStructMetaDataMap(TripEventProperty.class, metaDataMap);
   }

   /**
    * Links the four Thrift field ids, the wire names and the constants in both directions.
    */
   public enum _Fields implements TFieldIdEnum {
      TRIP_START((short)1, "trip_start"),
      TRIP_END((short)2, "trip_end"),
      WAYPOINT((short)3, "waypoint"),
      MOTION_ACTIVITY_EVENT((short)4, "motion_activity_event");

      /**
       * Filled by the static block at the end of the enum; findByName returns null for a name not
       * listed, such as tripStart.
       */
      private static final Map<String, _Fields> byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;

      /**
       * A switch on the numeric id that returns null for anything outside 1 to 4, including 0 and
       * negative ids.
       */
      public static _Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return TRIP_START;
         case 2:
            return TRIP_END;
         case 3:
            return WAYPOINT;
         case 4:
            return MOTION_ACTIVITY_EVENT;
         default:
            return null;
         }
      }

      /**
       * Throwing variant for callers that treat an unknown id as an error, such as enumForId.
       */
      public static _Fields findByThriftIdOrThrow(int fieldId) {
         _Fields fields = findByThriftId(fieldId);
         if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
         } else {
            return fields;
         }
      }

      public static _Fields findByName(String name) {
         return (_Fields)byName.get(name);
      }

      private _Fields(short thriftId, String fieldName) {
         this._thriftId = thriftId;
         this._fieldName = fieldName;
      }

      public short getThriftFieldId() {
         return this._thriftId;
      }

      public String getFieldName() {
         return this._fieldName;
      }

      static {
         // Runs after all four constants exist, because enum constants are created before later
         // static code in textual order; byName, declared earlier, is already allocated by then.
         Iterator<_Fields> it = EnumSet.allOf(_Fields.class).iterator();

         while(it.hasNext()) {
            _Fields field = it.next();
            byName.put(field.getFieldName(), field);
         }

      }
   }
}
