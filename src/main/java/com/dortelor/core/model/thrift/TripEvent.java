/*
 * Holds a trip event made of a string trip id and a nested TripEventProperty struct, and moves it
 * through Apache Thrift protocols. Callers fill it through constructors, chained setters or the
 * generic _Fields accessors. read and write then pick a scheme object from the static schemes map
 * by the protocol's scheme class: either a field-tagged standard encoding or a compact tuple
 * encoding. Both fields are required, and validate runs after a standard read and before a
 * standard write. Java serialization goes through the same write and read over a compact protocol,
 * while equality, hashing and ordering look only at the two fields and their presence.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Presence of each field is tracked only by whether its reference is null, with no separate
 * set-flags, so setting a field to null and unsetting it are the same thing.
 */
public class TripEvent implements TBase<TripEvent, TripEvent._Fields>, Serializable, Cloneable, Comparable<TripEvent> {
   private static final TStruct STRUCT_DESC = new TStruct("TripEvent");
   /**
    * Field id 1 with Thrift type code 11 (string); the standard reader matches incoming fields
    * against this id and code.
    */
   private static final TField TRIP_ID_FIELD_DESC = new TField("trip_id", (byte)11, (short)1);
   /**
    * Field id 2 with type code 12 (struct), read and written by handing the protocol to
    * TripEventProperty.
    */
   private static final TField PROPERTY_FIELD_DESC = new TField("property", (byte)12, (short)2);
   /**
    * Maps a scheme class (StandardScheme or TupleScheme) to the factory that builds the matching
    * reader and writer; it is filled once in the static block and only read afterwards.
    */
   private static final Map schemes = new HashMap();
   /**
    * Per-field metadata, registered with the library's global struct metadata table in the static
    * block.
    */
   public static final Map<TripEvent._Fields, FieldMetaData> metaDataMap;
   private String trip_id;
   private TripEventProperty property;

   public TripEvent() {
   }

   /**
    * Stores both references as given with no checks, so a null argument only surfaces at validate,
    * which the standard encoding calls.
    */
   public TripEvent(String tripId, TripEventProperty property) {
      this();
      this.trip_id = tripId;
      this.property = property;
   }

   /**
    * trip_id is shared since strings are immutable, while property gets a new TripEventProperty
    * built from the other's, so the two events do not share that nested object. Unset fields stay
    * null.
    */
   public TripEvent(TripEvent other) {
      if(other.isSetTripId()) {
         this.trip_id = other.trip_id;
      }

      if(other.isSetProperty()) {
         this.property = new TripEventProperty(other.property);
      }

   }

   public TripEvent deepCopy() {
      return new TripEvent(this);
   }

   public void clear() {
      this.trip_id = null;
      this.property = null;
   }

   public String getTripId() {
      return this.trip_id;
   }

   public TripEvent setTripId(String tripId) {
      this.trip_id = tripId;
      return this;
   }

   public void unsetTripId() {
      this.trip_id = null;
   }

   public boolean isSetTripId() {
      return this.trip_id != null;
   }

   /**
    * Passing true does nothing, because presence is the non-null reference itself; only false
    * clears the field.
    */
   public void setTripIdIsSet(boolean isSet) {
      if(!isSet) {
         this.trip_id = null;
      }

   }

   public TripEventProperty getProperty() {
      return this.property;
   }

   public TripEvent setProperty(TripEventProperty property) {
      this.property = property;
      return this;
   }

   public void unsetProperty() {
      this.property = null;
   }

   public boolean isSetProperty() {
      return this.property != null;
   }

   public void setPropertyIsSet(boolean isSet) {
      if(!isSet) {
         this.property = null;
      }

   }

   /**
    * A null value unsets the field; a non-null value is cast to the field's type, so a value of
    * the wrong type fails with ClassCastException before anything changes.
    */
   public void setFieldValue(TripEvent._Fields field, Object value) {
      switch(field) {
      case TRIP_ID:
         if(value == null) {
            this.unsetTripId();
         } else {
            this.setTripId((String)value);
         }
         break;
      case PROPERTY:
         if(value == null) {
            this.unsetProperty();
         } else {
            this.setProperty((TripEventProperty)value);
         }
      }

   }

   public Object getFieldValue(TripEvent._Fields field) {
      switch(field) {
      case TRIP_ID:
         return this.getTripId();
      case PROPERTY:
         return this.getProperty();
      default:
         throw new IllegalStateException();
      }
   }

   /**
    * A null field is rejected with IllegalArgumentException before it can reach the switch.
    */
   public boolean isSet(TripEvent._Fields field) {
      if(field == null) {
         throw new IllegalArgumentException();
      } else {
         switch(field) {
         case TRIP_ID:
            return this.isSetTripId();
         case PROPERTY:
            return this.isSetProperty();
         default:
            throw new IllegalStateException();
         }
      }
   }

   public boolean equals(Object other) {
      return other == null?false:(other instanceof TripEvent?this.equals((TripEvent)other):false);
   }

   /**
    * Two unset fields count as equal, and a field set on one side but unset on the other makes the
    * events unequal. For example, two events with trip id "a" and no property are equal, but
    * giving only one of them a property breaks that.
    */
   public boolean equals(TripEvent other) {
      if(other == null) {
         return false;
      } else {
         boolean thisPresent = this.isSetTripId();
         boolean otherPresent = other.isSetTripId();
         if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent) {
               return false;
            }

            if(!this.trip_id.equals(other.trip_id)) {
               return false;
            }
         }

         thisPresent = this.isSetProperty();
         otherPresent = other.isSetProperty();
         if(!thisPresent && !otherPresent) {
            return true;
         } else if(thisPresent && otherPresent) {
            return this.property.equals(other.property);
         } else {
            return false;
         }
      }
   }

   /**
    * Hashes a list of presence flags interleaved with the set values, mirroring equals. An event
    * with trip id "a" and no property hashes the list [true, "a", false], so equal events yield
    * equal hashes.
    */
   public int hashCode() {
      ArrayList list = new ArrayList();
      boolean present = this.isSetTripId();
      list.add(Boolean.valueOf(present));
      if(present) {
         list.add(this.trip_id);
      }

      present = this.isSetProperty();
      list.add(Boolean.valueOf(present));
      if(present) {
         list.add(this.property);
      }

      return list.hashCode();
   }

   /**
    * Orders field by field, presence first and then value. Boolean false sorts before true, so an
    * event with no trip id precedes one that has it, whatever the properties. Only when the trip
    * ids tie does the property decide.
    */
   public int compareTo(TripEvent other) {
      // A different runtime class, such as a subclass, is ordered by class name instead of by
      // fields.
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int result = Boolean.valueOf(this.isSetTripId()).compareTo(Boolean.valueOf(other.isSetTripId()));
         if(result != 0) {
            return result;
         } else {
            if(this.isSetTripId()) {
               result = TBaseHelper.compareTo(this.trip_id, other.trip_id);
               if(result != 0) {
                  return result;
               }
            }

            result = Boolean.valueOf(this.isSetProperty()).compareTo(Boolean.valueOf(other.isSetProperty()));
            if(result != 0) {
               return result;
            } else {
               if(this.isSetProperty()) {
                  result = TBaseHelper.compareTo(this.property, other.property);
                  if(result != 0) {
                     return result;
                  }
               }

               return 0;
            }
         }
      }
   }

   public TripEvent._Fields fieldForId(int fieldId) {
      return TripEvent._Fields.findByThriftId(fieldId);
   }

   /**
    * The scheme is looked up by the protocol's scheme class: TTupleProtocol selects the tuple
    * scheme and other protocols the standard one. Each call builds a fresh scheme object from the
    * factory.
    */
   public void read(TProtocol protocol) throws TException {
      ((SchemeFactory)schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
   }

   public void write(TProtocol protocol) throws TException {
      ((SchemeFactory)schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("TripEvent(");
      builder.append("trip_id:");
      if(this.trip_id == null) {
         builder.append("null");
      } else {
         builder.append(this.trip_id);
      }

      builder.append(", ");
      builder.append("property:");
      if(this.property == null) {
         builder.append("null");
      } else {
         builder.append(this.property);
      }

      builder.append(")");
      return builder.toString();
   }

   /**
    * Checks trip_id first, so when both fields are missing the message names trip_id. The message
    * embeds toString, which shows the null fields.
    */
   public void validate() throws TProtocolException {
      if(this.trip_id == null) {
         throw new TProtocolException("Required field 'trip_id' was not present! Struct: " + this.toString());
      } else if(this.property == null) {
         throw new TProtocolException("Required field 'property' was not present! Struct: " + this.toString());
      }
   }

   /**
    * Java serialization writes the event as Thrift compact bytes. These go through the standard
    * scheme and so call validate, and an incomplete event fails with an IOException wrapping the
    * TProtocolException.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   /**
    * Fields are filled by the standard reader instead of default serialization. A struct missing
    * either field fails validation, and that failure surfaces as an IOException.
    */
   private void readObject(ObjectInputStream stream) throws IOException {
      try {
         this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   static {
      schemes.put(StandardScheme.class, new TripEvent.TripEventStandardSchemeFactory());
      schemes.put(TupleScheme.class, new TripEvent.TripEventTupleSchemeFactory());
      // Both fields carry requirement code 1, the library's required level, which matches the
      // checks in validate.
      EnumMap map = new EnumMap(TripEvent._Fields.class);
      map.put(TripEvent._Fields.TRIP_ID, new FieldMetaData("trip_id", (byte)1, new FieldValueMetaData((byte)11)));
      map.put(TripEvent._Fields.PROPERTY, new FieldMetaData("property", (byte)1, new StructMetaData((byte)12, TripEventProperty.class)));
      metaDataMap = Collections.unmodifiableMap(map);
      FieldMetaData.addStructMetaDataMap(TripEvent.class, metaDataMap);
   }

   /**
    * Writes the two values back to back with no field headers or presence bits, so the writer
    * requires both fields to be non-null and the reader always sets both. validate is not called
    * on either path.
    */
   private static class TripEventTupleScheme extends TupleScheme<TripEvent> {
      private TripEventTupleScheme() {
      }

      public void write(TProtocol protocol, TripEvent event) throws TException {
         TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
         tupleProtocol.writeString(event.trip_id);
         event.property.write(tupleProtocol);
      }

      public void read(TProtocol protocol, TripEvent event) throws TException {
         TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
         event.trip_id = tupleProtocol.readString();
         event.setTripIdIsSet(true);
         // Replaces any existing property with a new object before reading into it.
         event.property = new TripEventProperty();
         event.property.read(tupleProtocol);
         event.setPropertyIsSet(true);
      }
   }

   private static class TripEventTupleSchemeFactory implements SchemeFactory {
      private TripEventTupleSchemeFactory() {
      }

      public TripEvent.TripEventTupleScheme getScheme() {
         return new TripEvent.TripEventTupleScheme();
      }
   }

   /**
    * Field-tagged encoding: each value is preceded by its id and type, and the struct ends with a
    * stop marker.
    */
   private static class TripEventStandardScheme extends StandardScheme<TripEvent> {
      private TripEventStandardScheme() {
      }

      public void read(TProtocol protocol, TripEvent event) throws TException {
         protocol.readStructBegin();

         while(true) {
            TField field = protocol.readFieldBegin();
            // Type 0 is the stop marker that ends the struct. Validation runs only here, after
            // every field has been consumed, so a missing required field is reported only once the
            // whole struct has been read.
            if(field.type == 0) {
               protocol.readStructEnd();
               event.validate();
               return;
            }

            // Entries with an unknown id, or whose b differs from the code in the matching field
            // descriptor, go to TProtocolUtil.skip and leave the field unchanged. If an id repeats, the later
            // value wins.
            switch(field.id) {
            case 1:
               if(field.type == 11) {
                  event.trip_id = protocol.readString();
                  event.setTripIdIsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 2:
               if(field.type == 12) {
                  event.property = new TripEventProperty();
                  event.property.read(protocol);
                  event.setPropertyIsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            default:
               TProtocolUtil.skip(protocol, field.type);
            }

            protocol.readFieldEnd();
         }
      }

      public void write(TProtocol protocol, TripEvent event) throws TException {
         // Validation runs before anything is written, so an incomplete event leaves no partial
         // struct on the protocol.
         event.validate();
         TStruct structDesc = TripEvent.STRUCT_DESC;
         protocol.writeStructBegin(STRUCT_DESC);
         // After validate both checks always pass, so both fields are always written.
         if(event.trip_id != null) {
            protocol.writeFieldBegin(TripEvent.TRIP_ID_FIELD_DESC);
            protocol.writeString(event.trip_id);
            protocol.writeFieldEnd();
         }

         if(event.property != null) {
            protocol.writeFieldBegin(TripEvent.PROPERTY_FIELD_DESC);
            event.property.write(protocol);
            protocol.writeFieldEnd();
         }

         // The stop marker is what ends the reader's loop on the receiving side.
         protocol.writeFieldStop();
         protocol.writeStructEnd();
      }
   }

   private static class TripEventStandardSchemeFactory implements SchemeFactory {
      private TripEventStandardSchemeFactory() {
      }

      public TripEvent.TripEventStandardScheme getScheme() {
         return new TripEvent.TripEventStandardScheme();
      }
   }

   /**
    * Links each field's numeric Thrift id and wire name to an enum constant, for use by the
    * generic accessors and the metadata map.
    */
   public static enum _Fields implements TFieldIdEnum {
      TRIP_ID((short)1, "trip_id"),
      PROPERTY((short)2, "property");

      /**
       * Name lookup table, filled by the static block below once the enum constants exist.
       */
      private static final Map byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;


      /**
       * Returns null instead of throwing for any id other than 1 or 2; findByThriftIdOrThrow is
       * the variant for when an unknown id is an error.
       */
      public static TripEvent._Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return TRIP_ID;
         case 2:
            return PROPERTY;
         default:
            return null;
         }
      }

      public static TripEvent._Fields findByThriftIdOrThrow(int fieldId) {
         TripEvent._Fields field = findByThriftId(fieldId);
         if(field == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
         } else {
            return field;
         }
      }

      /**
       * Matches the wire names "trip_id" and "property", not the enum constant names, and returns
       * null for anything else.
       */
      public static TripEvent._Fields findByName(String name) {
         return (TripEvent._Fields)byName.get(name);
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
        // Runs after the constants are built, so every constant is registered under its field
        // name.
        EnumSet allFields = EnumSet.allOf(_Fields.class);
        for(_Fields field : (EnumSet<_Fields>) allFields) {
          byName.put(field.getFieldName(), field);
        }
      }
   }
}
