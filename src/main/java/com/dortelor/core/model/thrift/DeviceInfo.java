/*
 * Holds a record of sixteen optional device and app attributes, and converts it to and from Thrift
 * protocols and Java serialization. Ten fields are object references, nine strings and one OS
 * value, and each counts as set simply when it is non-null. The six primitive fields, four
 * booleans and two shorts, keep their set state in the bits of __isset_bitfield. The read and
 * write methods pick a codec from the schemes map by the protocol's scheme class: either a
 * field-tagged standard codec or a positional tuple codec led by a 16-bit presence mask. Equality,
 * hashing, ordering, copying and toString all consult the same set-state checks, so an unset field
 * is treated differently from one holding a default value.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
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
import java.util.List;
import java.util.Map;

/**
 * Implements TBase so that generic Thrift code can read, write, copy and inspect an instance field
 * by field through _Fields. Comparable orders instances field by field in id order. Serializable
 * routes Java serialization through the Thrift compact encoding in writeObject and readObject.
 */
public class DeviceInfo implements TBase<DeviceInfo, DeviceInfo._Fields>, Serializable, Cloneable, Comparable<DeviceInfo> {
    /**
     * Struct descriptor passed to writeStructBegin by the standard scheme's write; the tuple
     * scheme never uses it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("DeviceInfo");

    /**
     * Field descriptors written ahead of each value by the standard scheme: name, Thrift type code
     * and field id. Type 11 is a string, 8 a 32-bit int (used for the OS enum), 2 a bool and 6 a
     * 16-bit int. The standard reader checks incoming type codes against these same values, so
     * changing a code here without changing the matching case there makes the reader skip that
     * field.
     */
    private static final TField DEVICE_ARCHITECTURE_FIELD_DESC = new TField("device_architecture", (byte)11, (short)1);
    private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", (byte)11, (short)2);
    private static final TField DEVICE_MANUFACTURER_FIELD_DESC = new TField("device_manufacturer", (byte)11, (short)3);
    private static final TField DEVICE_MEMORY_FIELD_DESC = new TField("device_memory", (byte)11, (short)4);
    private static final TField DEVICE_MODEL_FIELD_DESC = new TField("device_model", (byte)11, (short)5);
    private static final TField OS_FIELD_DESC = new TField("os", (byte)8, (short)6);
    private static final TField OS_VERSION_FIELD_DESC = new TField("os_version", (byte)11, (short)7);
    private static final TField SDK_FLAVOR_FIELD_DESC = new TField("sdk_flavor", (byte)11, (short)8);
    private static final TField SDK_VERSION_FIELD_DESC = new TField("sdk_version", (byte)11, (short)9);
    private static final TField APP_IDENTIFIER_FIELD_DESC = new TField("app_identifier", (byte)11, (short)10);
    private static final TField GPS_PRESENT_FIELD_DESC = new TField("gps_present", (byte)2, (short)11);
    private static final TField ACCELEROMETER_PRESENT_FIELD_DESC = new TField("accelerometer_present", (byte)2, (short)12);
    private static final TField GYROSCOPE_PRESENT_FIELD_DESC = new TField("gyroscope_present", (byte)2, (short)13);
    private static final TField MOTION_SENSOR_PRESENT_FIELD_DESC = new TField("motion_sensor_present", (byte)2, (short)14);
    private static final TField TARGET_SDK_VERSION_FIELD_DESC = new TField("target_sdk_version", (byte)6, (short)15);
    private static final TField OS_VERSION_CODE_FIELD_DESC = new TField("os_version_code", (byte)6, (short)16);

    /**
     * Maps a protocol's scheme class (StandardScheme or TupleScheme) to the factory that builds
     * the matching codec. The static block at the end of the class fills it, and every read and
     * write looks it up. A protocol whose scheme class has no entry gets null from get and fails
     * with a NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * Reference-typed fields, where null means unset. There is no separate flag, so assigning null
     * through a setter has the same effect as unsetting the field.
     */
    private String device_architecture;
    private String device_id;
    private String device_manufacturer;
    private String device_memory;
    private String device_model;
    /**
     * Stored as the OS enum but carried on the wire as its int value, through getValue on write
     * and OS.findByValue on read.
     */
    private OS os;
    private String os_version;
    private String sdk_flavor;
    private String sdk_version;
    private String app_identifier;
    /**
     * Primitive fields cannot be null, so a bit in __isset_bitfield records whether each one was
     * assigned. The value alone (false or 0) does not tell whether it was set.
     */
    private boolean gps_present;
    private boolean accelerometer_present;
    private boolean gyroscope_present;
    private boolean motion_sensor_present;
    private short target_sdk_version;
    private short os_version_code;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {

        DEVICE_ARCHITECTURE((short)1, "device_architecture"),
        DEVICE_ID((short)2, "device_id"),
        DEVICE_MANUFACTURER((short)3, "device_manufacturer"),
        DEVICE_MEMORY((short)4, "device_memory"),
        DEVICE_MODEL((short)5, "device_model"),
        OS((short)6, "os"),
        OS_VERSION((short)7, "os_version"),
        SDK_FLAVOR((short)8, "sdk_flavor"),
        SDK_VERSION((short)9, "sdk_version"),
        APP_IDENTIFIER((short)10, "app_identifier"),
        GPS_PRESENT((short)11, "gps_present"),
        ACCELEROMETER_PRESENT((short)12, "accelerometer_present"),
        GYROSCOPE_PRESENT((short)13, "gyroscope_present"),
        MOTION_SENSOR_PRESENT((short)14, "motion_sensor_present"),
        TARGET_SDK_VERSION((short)15, "target_sdk_version"),
        OS_VERSION_CODE((short)16, "os_version_code");

        /**
         * Name-to-constant index for findByName, filled once from every constant when the enum
         * class initializes. The keys are the wire names such as "os_version", not the Java
         * constant names.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf iterates in declaration order, and each wire name is distinct, so no
            // entry overwrites another.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Maps a wire field id to its constant. Ids run from 1 to 16 without gaps, and any
            // other id returns null, which lets the caller skip an unknown field.
            switch(fieldId) {
                case 1: // DEVICE_ARCHITECTURE
                    return DEVICE_ARCHITECTURE;
                case 2: // DEVICE_ID
                    return DEVICE_ID;
                case 3: // DEVICE_MANUFACTURER
                    return DEVICE_MANUFACTURER;
                case 4: // DEVICE_MEMORY
                    return DEVICE_MEMORY;
                case 5: // DEVICE_MODEL
                    return DEVICE_MODEL;
                case 6: // OS
                    return OS;
                case 7: // OS_VERSION
                    return OS_VERSION;
                case 8: // SDK_FLAVOR
                    return SDK_FLAVOR;
                case 9: // SDK_VERSION
                    return SDK_VERSION;
                case 10: // APP_IDENTIFIER
                    return APP_IDENTIFIER;
                case 11: // GPS_PRESENT
                    return GPS_PRESENT;
                case 12: // ACCELEROMETER_PRESENT
                    return ACCELEROMETER_PRESENT;
                case 13: // GYROSCOPE_PRESENT
                    return GYROSCOPE_PRESENT;
                case 14: // MOTION_SENSOR_PRESENT
                    return MOTION_SENSOR_PRESENT;
                case 15: // TARGET_SDK_VERSION
                    return TARGET_SDK_VERSION;
                case 16: // OS_VERSION_CODE
                    return OS_VERSION_CODE;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Example: a fieldId of 0 or 17 gets null from findByThriftId and so throws
            // IllegalArgumentException here.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // A plain HashMap lookup, so matching is exact and case-sensitive on the wire name. An
            // unknown name yields null.
            return byName.get(name);
        }

        /**
         * Wire id and name for each constant. getThriftFieldId is what generic TBase code uses to
         * match a constant with the ids in the field descriptors above.
         */
        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        @Override
        public final short getThriftFieldId() {
            return _thriftId;
        }

        public final String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __GPS_PRESENT_ISSET_ID = 0;
    /**
     * Bit positions inside __isset_bitfield, one per primitive field, running 0 through 5. The
     * unset methods clear the same bits with the literal masks ~1, ~2, ~4, ~8, ~0x10 and ~0x20,
     * which equal 1 shifted left by these ids, so renumbering one id means changing its mask too.
     */
    private static final int __ACCELEROMETER_PRESENT_ISSET_ID = 1;
    private static final int __GYROSCOPE_PRESENT_ISSET_ID = 2;
    private static final int __MOTION_SENSOR_PRESENT_ISSET_ID = 3;
    private static final int __TARGET_SDK_VERSION_ISSET_ID = 4;
    private static final int __OS_VERSION_CODE_ISSET_ID = 5;
    /**
     * Holds the six primitive set flags in the low bits of one byte, leaving two bits spare.
     * Example: after setGpsPresent(true) and setTargetSdkVersion((short) 30), starting from zero,
     * the byte is 0b00010001, with bits 0 and 4 set. The copy constructor copies it whole and
     * readObject zeroes it.
     */
    private byte __isset_bitfield = 0;
    /**
     * Every field of the struct appears here, so none is required. The metaDataMap entries below
     * mark the same optional status with requirement code 2.
     */
    private static final _Fields optionals[] = {_Fields.DEVICE_ARCHITECTURE,_Fields.DEVICE_ID,_Fields.DEVICE_MANUFACTURER,_Fields.DEVICE_MEMORY,_Fields.DEVICE_MODEL,_Fields.OS,_Fields.OS_VERSION,_Fields.SDK_FLAVOR,_Fields.SDK_VERSION,_Fields.APP_IDENTIFIER,_Fields.GPS_PRESENT,_Fields.ACCELEROMETER_PRESENT,_Fields.GYROSCOPE_PRESENT,_Fields.MOTION_SENSOR_PRESENT,_Fields.TARGET_SDK_VERSION,_Fields.OS_VERSION_CODE};
    /**
     * Read-only description of each field's name, requirement and value type. It is registered
     * globally so that generic Thrift tooling can look up this struct's layout by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // EnumMap keeps its entries in _Fields declaration order, which is field id order. The map
        // is wrapped as unmodifiable before publishing, so callers cannot alter the shared
        // metadata.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.DEVICE_ARCHITECTURE, new FieldMetaData("device_architecture", (byte)2,
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", (byte)2,
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.DEVICE_MANUFACTURER, new FieldMetaData("device_manufacturer", (byte)2,
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.DEVICE_MEMORY, new FieldMetaData("device_memory", (byte)2,
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.DEVICE_MODEL, new FieldMetaData("device_model", (byte)2,
            new FieldValueMetaData((byte)11)));
        // The OS field is described as an enum (type code 16) tied to the OS class, although on
        // the wire it is still written as a 32-bit int.
        tmpMap.put(_Fields.OS, new FieldMetaData("os", (byte)2,
            new EnumMetaData((byte)16, OS.class)));
        tmpMap.put(_Fields.OS_VERSION, new FieldMetaData("os_version", (byte)2,
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.SDK_FLAVOR, new FieldMetaData("sdk_flavor", (byte)2,
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.SDK_VERSION, new FieldMetaData("sdk_version", (byte)2,
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.APP_IDENTIFIER, new FieldMetaData("app_identifier", (byte)2,
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.GPS_PRESENT, new FieldMetaData("gps_present", (byte)2,
            new FieldValueMetaData((byte)2)));
        tmpMap.put(_Fields.ACCELEROMETER_PRESENT, new FieldMetaData("accelerometer_present", (byte)2,
            new FieldValueMetaData((byte)2)));
        tmpMap.put(_Fields.GYROSCOPE_PRESENT, new FieldMetaData("gyroscope_present", (byte)2,
            new FieldValueMetaData((byte)2)));
        tmpMap.put(_Fields.MOTION_SENSOR_PRESENT, new FieldMetaData("motion_sensor_present", (byte)2,
            new FieldValueMetaData((byte)2)));
        tmpMap.put(_Fields.TARGET_SDK_VERSION, new FieldMetaData("target_sdk_version", (byte)2,
            new FieldValueMetaData((byte)6)));
        tmpMap.put(_Fields.OS_VERSION_CODE, new FieldMetaData("os_version_code", (byte)2,
            new FieldValueMetaData((byte)6)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this map under DeviceInfo.class in FieldMetaData's global registry during
        // class initialization, so it is available as soon as the class is loaded.
        FieldMetaData.addStructMetaDataMap(DeviceInfo.class, metaDataMap);
    }

    /**
     * Leaves every field unset: references are null and __isset_bitfield is zero, so isSet reports
     * false for all sixteen fields.
     */
    public DeviceInfo() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public DeviceInfo(DeviceInfo other) {
        // Copying the whole bitfield first carries the six primitive set flags across in one step.
        // The primitive values are then copied unconditionally below, and an unset flag keeps any
        // such value out of equals, hashing and the writers. The String references are shared,
        // which amounts to a copy because String is immutable; the OS value is an enum constant
        // and is shared as it is.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetDeviceArchitecture()) {
            this.device_architecture = other.device_architecture;
        }
        if (other.isSetDeviceId()) {
            this.device_id = other.device_id;
        }
        if (other.isSetDeviceManufacturer()) {
            this.device_manufacturer = other.device_manufacturer;
        }
        if (other.isSetDeviceMemory()) {
            this.device_memory = other.device_memory;
        }
        if (other.isSetDeviceModel()) {
            this.device_model = other.device_model;
        }
        if (other.isSetOs()) {
            this.os = other.os;
        }
        if (other.isSetOsVersion()) {
            this.os_version = other.os_version;
        }
        if (other.isSetSdkFlavor()) {
            this.sdk_flavor = other.sdk_flavor;
        }
        if (other.isSetSdkVersion()) {
            this.sdk_version = other.sdk_version;
        }
        if (other.isSetAppIdentifier()) {
            this.app_identifier = other.app_identifier;
        }
        this.gps_present = other.gps_present;
        this.accelerometer_present = other.accelerometer_present;
        this.gyroscope_present = other.gyroscope_present;
        this.motion_sensor_present = other.motion_sensor_present;
        this.target_sdk_version = other.target_sdk_version;
        this.os_version_code = other.os_version_code;
    }

    /**
     * Returns a separate DeviceInfo built by the copy constructor, so later setter calls on either
     * instance do not change the other.
     */
    public DeviceInfo deepCopy() {
        return new DeviceInfo(this);
    }

    /**
     * Returns the instance to the state of a fresh one: references become null, and each primitive
     * is both flagged unset and reset to its Java default.
     */
    public void clear() {
        this.device_architecture = null;
        this.device_id = null;
        this.device_manufacturer = null;
        this.device_memory = null;
        this.device_model = null;
        this.os = null;
        this.os_version = null;
        this.sdk_flavor = null;
        this.sdk_version = null;
        this.app_identifier = null;
        // The flag is cleared and the value zeroed as separate steps. Clearing only the flag would
        // leave the old value visible through isGpsPresent and getFieldValue.
        setGpsPresentIsSet(false);
        this.gps_present = false;
        setAccelerometerPresentIsSet(false);
        this.accelerometer_present = false;
        setGyroscopePresentIsSet(false);
        this.gyroscope_present = false;
        setMotionSensorPresentIsSet(false);
        this.motion_sensor_present = false;
        setTargetSdkVersionIsSet(false);
        this.target_sdk_version = 0;
        setOsVersionCodeIsSet(false);
        this.os_version_code = 0;
    }

    /**
     * Returns null when the field is unset. An explicit null and a field never set are the same
     * state here.
     */
    public String getDeviceArchitecture() {
        return this.device_architecture;
    }

    /**
     * Returns this so that setters can be chained, for example new
     * DeviceInfo().setDeviceId(id).setOs(os). Passing null unsets the field.
     */
    public DeviceInfo setDeviceArchitecture(String device_architecture) {
        this.device_architecture = device_architecture;
        return this;
    }

    public void unsetDeviceArchitecture() {
        this.device_architecture = null;
    }

    /** Returns true if field device_architecture is set (has been assigned a value) and false otherwise */
    public boolean isSetDeviceArchitecture() {
        return this.device_architecture != null;
    }

    /**
     * Only false has an effect, and it nulls the field; true cannot mark a reference field as set
     * without a value. The read schemes call it with true after assigning the value, and there it
     * changes nothing.
     */
    public void setDeviceArchitectureIsSet(boolean value) {
        if (!value) {
            this.device_architecture = null;
        }
    }

    public String getDeviceId() {
        return this.device_id;
    }

    public DeviceInfo setDeviceId(String device_id) {
        this.device_id = device_id;
        return this;
    }

    public void unsetDeviceId() {
        this.device_id = null;
    }

    /** Returns true if field device_id is set (has been assigned a value) and false otherwise */
    public boolean isSetDeviceId() {
        return this.device_id != null;
    }

    public void setDeviceIdIsSet(boolean value) {
        if (!value) {
            this.device_id = null;
        }
    }

    public String getDeviceManufacturer() {
        return this.device_manufacturer;
    }

    public DeviceInfo setDeviceManufacturer(String device_manufacturer) {
        this.device_manufacturer = device_manufacturer;
        return this;
    }

    public void unsetDeviceManufacturer() {
        this.device_manufacturer = null;
    }

    /** Returns true if field device_manufacturer is set (has been assigned a value) and false otherwise */
    public boolean isSetDeviceManufacturer() {
        return this.device_manufacturer != null;
    }

    public void setDeviceManufacturerIsSet(boolean value) {
        if (!value) {
            this.device_manufacturer = null;
        }
    }

    public String getDeviceMemory() {
        return this.device_memory;
    }

    public DeviceInfo setDeviceMemory(String device_memory) {
        this.device_memory = device_memory;
        return this;
    }

    public void unsetDeviceMemory() {
        this.device_memory = null;
    }

    /** Returns true if field device_memory is set (has been assigned a value) and false otherwise */
    public boolean isSetDeviceMemory() {
        return this.device_memory != null;
    }

    public void setDeviceMemoryIsSet(boolean value) {
        if (!value) {
            this.device_memory = null;
        }
    }

    public String getDeviceModel() {
        return this.device_model;
    }

    public DeviceInfo setDeviceModel(String device_model) {
        this.device_model = device_model;
        return this;
    }

    public void unsetDeviceModel() {
        this.device_model = null;
    }

    /** Returns true if field device_model is set (has been assigned a value) and false otherwise */
    public boolean isSetDeviceModel() {
        return this.device_model != null;
    }

    public void setDeviceModelIsSet(boolean value) {
        if (!value) {
            this.device_model = null;
        }
    }

    /**
     * Returns the decoded enum constant, or null when unset. After a read, it is also null
     * whenever OS.findByValue returned null for the received int.
     */
    public OS getOs() {
        return this.os;
    }

    public DeviceInfo setOs(OS os) {
        this.os = os;
        return this;
    }

    public void unsetOs() {
        this.os = null;
    }

    /** Returns true if field os is set (has been assigned a value) and false otherwise */
    public boolean isSetOs() {
        // Set means non-null, so an OS value that decoded to null reads as unset and is not
        // written back out.
        return this.os != null;
    }

    public void setOsIsSet(boolean value) {
        if (!value) {
            this.os = null;
        }
    }

    public String getOsVersion() {
        return this.os_version;
    }

    public DeviceInfo setOsVersion(String os_version) {
        this.os_version = os_version;
        return this;
    }

    public void unsetOsVersion() {
        this.os_version = null;
    }

    /** Returns true if field os_version is set (has been assigned a value) and false otherwise */
    public boolean isSetOsVersion() {
        return this.os_version != null;
    }

    public void setOsVersionIsSet(boolean value) {
        if (!value) {
            this.os_version = null;
        }
    }

    public String getSdkFlavor() {
        return this.sdk_flavor;
    }

    public DeviceInfo setSdkFlavor(String sdk_flavor) {
        this.sdk_flavor = sdk_flavor;
        return this;
    }

    public void unsetSdkFlavor() {
        this.sdk_flavor = null;
    }

    /** Returns true if field sdk_flavor is set (has been assigned a value) and false otherwise */
    public boolean isSetSdkFlavor() {
        return this.sdk_flavor != null;
    }

    public void setSdkFlavorIsSet(boolean value) {
        if (!value) {
            this.sdk_flavor = null;
        }
    }

    public String getSdkVersion() {
        return this.sdk_version;
    }

    public DeviceInfo setSdkVersion(String sdk_version) {
        this.sdk_version = sdk_version;
        return this;
    }

    public void unsetSdkVersion() {
        this.sdk_version = null;
    }

    /** Returns true if field sdk_version is set (has been assigned a value) and false otherwise */
    public boolean isSetSdkVersion() {
        return this.sdk_version != null;
    }

    public void setSdkVersionIsSet(boolean value) {
        if (!value) {
            this.sdk_version = null;
        }
    }

    public String getAppIdentifier() {
        return this.app_identifier;
    }

    public DeviceInfo setAppIdentifier(String app_identifier) {
        this.app_identifier = app_identifier;
        return this;
    }

    public void unsetAppIdentifier() {
        this.app_identifier = null;
    }

    /** Returns true if field app_identifier is set (has been assigned a value) and false otherwise */
    public boolean isSetAppIdentifier() {
        return this.app_identifier != null;
    }

    public void setAppIdentifierIsSet(boolean value) {
        if (!value) {
            this.app_identifier = null;
        }
    }

    /**
     * Returns false both when the field was set to false and when it was never set. Use
     * isSetGpsPresent to tell the two apart.
     */
    public boolean isGpsPresent() {
        return this.gps_present;
    }

    /**
     * Stores the value and raises bit 0 of __isset_bitfield. Both steps are needed, because
     * equals, hashCode, compareTo and both writers look only at the bit.
     */
    public DeviceInfo setGpsPresent(boolean gps_present) {
        this.gps_present = gps_present;
        setGpsPresentIsSet(true);
        return this;
    }

    public void unsetGpsPresent() {
        // Clears bit 0 with the ~1 mask (0xFE once narrowed to the byte) and leaves the stored
        // value in place. That value then stays out of equality and the writers, but isGpsPresent
        // and getFieldValue still return it.
        __isset_bitfield &= ~1;
    }

    /** Returns true if field gps_present is set (has been assigned a value) and false otherwise */
    public boolean isSetGpsPresent() {
        // EncodingUtils.testBit checks bit __GPS_PRESENT_ISSET_ID, which is 0, of the byte.
        return EncodingUtils.testBit(__isset_bitfield, __GPS_PRESENT_ISSET_ID);
    }

    /**
     * EncodingUtils.setBit returns a new byte with that bit set or cleared, so the result must be
     * stored back. True sets bit 0, false clears it, and the other bits are unchanged.
     */
    public void setGpsPresentIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GPS_PRESENT_ISSET_ID, value);
    }

    public boolean isAccelerometerPresent() {
        return this.accelerometer_present;
    }

    public DeviceInfo setAccelerometerPresent(boolean accelerometer_present) {
        this.accelerometer_present = accelerometer_present;
        setAccelerometerPresentIsSet(true);
        return this;
    }

    public void unsetAccelerometerPresent() {
        // Mask ~2 clears bit 1, the position given by __ACCELEROMETER_PRESENT_ISSET_ID; the stored
        // value is kept.
        __isset_bitfield &= ~2;
    }

    /** Returns true if field accelerometer_present is set (has been assigned a value) and false otherwise */
    public boolean isSetAccelerometerPresent() {
        return EncodingUtils.testBit(__isset_bitfield, __ACCELEROMETER_PRESENT_ISSET_ID);
    }

    public void setAccelerometerPresentIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACCELEROMETER_PRESENT_ISSET_ID, value);
    }

    public boolean isGyroscopePresent() {
        return this.gyroscope_present;
    }

    public DeviceInfo setGyroscopePresent(boolean gyroscope_present) {
        this.gyroscope_present = gyroscope_present;
        setGyroscopePresentIsSet(true);
        return this;
    }

    public void unsetGyroscopePresent() {
        // Mask ~4 clears bit 2, matching __GYROSCOPE_PRESENT_ISSET_ID.
        __isset_bitfield &= ~4;
    }

    /** Returns true if field gyroscope_present is set (has been assigned a value) and false otherwise */
    public boolean isSetGyroscopePresent() {
        return EncodingUtils.testBit(__isset_bitfield, __GYROSCOPE_PRESENT_ISSET_ID);
    }

    public void setGyroscopePresentIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GYROSCOPE_PRESENT_ISSET_ID, value);
    }

    public boolean isMotionSensorPresent() {
        return this.motion_sensor_present;
    }

    public DeviceInfo setMotionSensorPresent(boolean motion_sensor_present) {
        this.motion_sensor_present = motion_sensor_present;
        setMotionSensorPresentIsSet(true);
        return this;
    }

    public void unsetMotionSensorPresent() {
        // Mask ~8 clears bit 3, matching __MOTION_SENSOR_PRESENT_ISSET_ID.
        __isset_bitfield &= ~8;
    }

    /** Returns true if field motion_sensor_present is set (has been assigned a value) and false otherwise */
    public boolean isSetMotionSensorPresent() {
        return EncodingUtils.testBit(__isset_bitfield, __MOTION_SENSOR_PRESENT_ISSET_ID);
    }

    public void setMotionSensorPresentIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MOTION_SENSOR_PRESENT_ISSET_ID, value);
    }

    /**
     * Returns 0 when the field is unset, which looks the same as an explicit 0 unless
     * isSetTargetSdkVersion is checked.
     */
    public short getTargetSdkVersion() {
        return this.target_sdk_version;
    }

    /**
     * Takes a short, so callers passing an int need a cast, for example
     * setTargetSdkVersion((short) 30). The range is limited to -32768 through 32767.
     */
    public DeviceInfo setTargetSdkVersion(short target_sdk_version) {
        this.target_sdk_version = target_sdk_version;
        setTargetSdkVersionIsSet(true);
        return this;
    }

    public void unsetTargetSdkVersion() {
        // Mask ~0x10 clears bit 4, matching __TARGET_SDK_VERSION_ISSET_ID; the stored value stays
        // in place.
        __isset_bitfield &= ~0x10;
    }

    /** Returns true if field target_sdk_version is set (has been assigned a value) and false otherwise */
    public boolean isSetTargetSdkVersion() {
        return EncodingUtils.testBit(__isset_bitfield, __TARGET_SDK_VERSION_ISSET_ID);
    }

    public void setTargetSdkVersionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TARGET_SDK_VERSION_ISSET_ID, value);
    }

    public short getOsVersionCode() {
        return this.os_version_code;
    }

    public DeviceInfo setOsVersionCode(short os_version_code) {
        this.os_version_code = os_version_code;
        setOsVersionCodeIsSet(true);
        return this;
    }

    public void unsetOsVersionCode() {
        // Mask ~0x20 clears bit 5, the highest of the six flag bits in use.
        __isset_bitfield &= ~0x20;
    }

    /** Returns true if field os_version_code is set (has been assigned a value) and false otherwise */
    public boolean isSetOsVersionCode() {
        return EncodingUtils.testBit(__isset_bitfield, __OS_VERSION_CODE_ISSET_ID);
    }

    public void setOsVersionCodeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OS_VERSION_CODE_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to
     * the field's type and passed to its typed setter. A value of the wrong type throws
     * ClassCastException, for example an Integer for TARGET_SDK_VERSION, which must be a Short. A
     * null field throws NullPointerException from the switch.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case DEVICE_ARCHITECTURE:
            if (value == null) {
                unsetDeviceArchitecture();
            } else {
                setDeviceArchitecture((String)value);
            }
            break;

        case DEVICE_ID:
            if (value == null) {
                unsetDeviceId();
            } else {
                setDeviceId((String)value);
            }
            break;

        case DEVICE_MANUFACTURER:
            if (value == null) {
                unsetDeviceManufacturer();
            } else {
                setDeviceManufacturer((String)value);
            }
            break;

        case DEVICE_MEMORY:
            if (value == null) {
                unsetDeviceMemory();
            } else {
                setDeviceMemory((String)value);
            }
            break;

        case DEVICE_MODEL:
            if (value == null) {
                unsetDeviceModel();
            } else {
                setDeviceModel((String)value);
            }
            break;

        case OS:
            if (value == null) {
                unsetOs();
            } else {
                setOs((OS)value);
            }
            break;

        case OS_VERSION:
            if (value == null) {
                unsetOsVersion();
            } else {
                setOsVersion((String)value);
            }
            break;

        case SDK_FLAVOR:
            if (value == null) {
                unsetSdkFlavor();
            } else {
                setSdkFlavor((String)value);
            }
            break;

        case SDK_VERSION:
            if (value == null) {
                unsetSdkVersion();
            } else {
                setSdkVersion((String)value);
            }
            break;

        case APP_IDENTIFIER:
            if (value == null) {
                unsetAppIdentifier();
            } else {
                setAppIdentifier((String)value);
            }
            break;

        // The boxed Boolean is cast and unboxed into the primitive setter, which also raises the
        // set bit. Null never reaches the unboxing, because the unset branch above handles it.
        case GPS_PRESENT:
            if (value == null) {
                unsetGpsPresent();
            } else {
                setGpsPresent((Boolean)value);
            }
            break;

        case ACCELEROMETER_PRESENT:
            if (value == null) {
                unsetAccelerometerPresent();
            } else {
                setAccelerometerPresent((Boolean)value);
            }
            break;

        case GYROSCOPE_PRESENT:
            if (value == null) {
                unsetGyroscopePresent();
            } else {
                setGyroscopePresent((Boolean)value);
            }
            break;

        case MOTION_SENSOR_PRESENT:
            if (value == null) {
                unsetMotionSensorPresent();
            } else {
                setMotionSensorPresent((Boolean)value);
            }
            break;

        // The value must be a Short, since the cast rejects an Integer or a Long. Callers starting
        // from an int need Short.valueOf((short) n) or an equivalent.
        case TARGET_SDK_VERSION:
            if (value == null) {
                unsetTargetSdkVersion();
            } else {
                setTargetSdkVersion((Short)value);
            }
            break;

        case OS_VERSION_CODE:
            if (value == null) {
                unsetOsVersionCode();
            } else {
                setOsVersionCode((Short)value);
            }
            break;

        }
    }

    /**
     * Generic getter keyed by _Fields. Reference fields return null when unset, but primitive
     * fields always return a boxed value, Boolean.FALSE or a Short of 0 when unset. Pair it with
     * isSet to tell an unset field from a default value.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case DEVICE_ARCHITECTURE:
            return getDeviceArchitecture();

        case DEVICE_ID:
            return getDeviceId();

        case DEVICE_MANUFACTURER:
            return getDeviceManufacturer();

        case DEVICE_MEMORY:
            return getDeviceMemory();

        case DEVICE_MODEL:
            return getDeviceModel();

        case OS:
            return getOs();

        case OS_VERSION:
            return getOsVersion();

        case SDK_FLAVOR:
            return getSdkFlavor();

        case SDK_VERSION:
            return getSdkVersion();

        case APP_IDENTIFIER:
            return getAppIdentifier();

        case GPS_PRESENT:
            return Boolean.valueOf(isGpsPresent());

        case ACCELEROMETER_PRESENT:
            return Boolean.valueOf(isAccelerometerPresent());

        case GYROSCOPE_PRESENT:
            return Boolean.valueOf(isGyroscopePresent());

        case MOTION_SENSOR_PRESENT:
            return Boolean.valueOf(isMotionSensorPresent());

        case TARGET_SDK_VERSION:
            return Short.valueOf(getTargetSdkVersion());

        case OS_VERSION_CODE:
            return Short.valueOf(getOsVersionCode());

        }
        // Every _Fields constant has a case above, so no current constant reaches this throw; a
        // null field throws NullPointerException at the switch before it.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Rejects null explicitly with IllegalArgumentException. In getFieldValue and
        // setFieldValue, a null field fails at the switch instead.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case DEVICE_ARCHITECTURE:
            return isSetDeviceArchitecture();
        case DEVICE_ID:
            return isSetDeviceId();
        case DEVICE_MANUFACTURER:
            return isSetDeviceManufacturer();
        case DEVICE_MEMORY:
            return isSetDeviceMemory();
        case DEVICE_MODEL:
            return isSetDeviceModel();
        case OS:
            return isSetOs();
        case OS_VERSION:
            return isSetOsVersion();
        case SDK_FLAVOR:
            return isSetSdkFlavor();
        case SDK_VERSION:
            return isSetSdkVersion();
        case APP_IDENTIFIER:
            return isSetAppIdentifier();
        case GPS_PRESENT:
            return isSetGpsPresent();
        case ACCELEROMETER_PRESENT:
            return isSetAccelerometerPresent();
        case GYROSCOPE_PRESENT:
            return isSetGyroscopePresent();
        case MOTION_SENSOR_PRESENT:
            return isSetMotionSensorPresent();
        case TARGET_SDK_VERSION:
            return isSetTargetSdkVersion();
        case OS_VERSION_CODE:
            return isSetOsVersionCode();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Delegates to the typed overload only for DeviceInfo instances, so comparing with any
        // other type, or with null, gives false.
        if (that == null) {
            return false;
        }
        if (that instanceof DeviceInfo) {
            return this.equals((DeviceInfo)that);
        }
        return false;
    }

    /**
     * Compares field by field in id order. A field set in only one instance makes them differ; a
     * field set in both must hold equal values; a field unset in both is ignored whatever value it
     * stores. Example: two instances whose gps_present was unset after holding different values
     * still match on that field.
     */
    public boolean equals(DeviceInfo that) {
        if (that == null) {
            return false;
        }

        boolean this_present_device_architecture = true && this.isSetDeviceArchitecture();
        boolean that_present_device_architecture = true && that.isSetDeviceArchitecture();
        if (this_present_device_architecture || that_present_device_architecture) {
            if (!(this_present_device_architecture && that_present_device_architecture))
                return false;
            // The value cannot be null here, because both sides are set and set means non-null for
            // references.
            if (!this.device_architecture.equals(that.device_architecture))
                return false;
        }

        boolean this_present_device_id = true && this.isSetDeviceId();
        boolean that_present_device_id = true && that.isSetDeviceId();
        if (this_present_device_id || that_present_device_id) {
            if (!(this_present_device_id && that_present_device_id))
                return false;
            if (!this.device_id.equals(that.device_id))
                return false;
        }

        boolean this_present_device_manufacturer = true && this.isSetDeviceManufacturer();
        boolean that_present_device_manufacturer = true && that.isSetDeviceManufacturer();
        if (this_present_device_manufacturer || that_present_device_manufacturer) {
            if (!(this_present_device_manufacturer && that_present_device_manufacturer))
                return false;
            if (!this.device_manufacturer.equals(that.device_manufacturer))
                return false;
        }

        boolean this_present_device_memory = true && this.isSetDeviceMemory();
        boolean that_present_device_memory = true && that.isSetDeviceMemory();
        if (this_present_device_memory || that_present_device_memory) {
            if (!(this_present_device_memory && that_present_device_memory))
                return false;
            if (!this.device_memory.equals(that.device_memory))
                return false;
        }

        boolean this_present_device_model = true && this.isSetDeviceModel();
        boolean that_present_device_model = true && that.isSetDeviceModel();
        if (this_present_device_model || that_present_device_model) {
            if (!(this_present_device_model && that_present_device_model))
                return false;
            if (!this.device_model.equals(that.device_model))
                return false;
        }

        boolean this_present_os = true && this.isSetOs();
        boolean that_present_os = true && that.isSetOs();
        if (this_present_os || that_present_os) {
            if (!(this_present_os && that_present_os))
                return false;
            if (!this.os.equals(that.os))
                return false;
        }

        boolean this_present_os_version = true && this.isSetOsVersion();
        boolean that_present_os_version = true && that.isSetOsVersion();
        if (this_present_os_version || that_present_os_version) {
            if (!(this_present_os_version && that_present_os_version))
                return false;
            if (!this.os_version.equals(that.os_version))
                return false;
        }

        boolean this_present_sdk_flavor = true && this.isSetSdkFlavor();
        boolean that_present_sdk_flavor = true && that.isSetSdkFlavor();
        if (this_present_sdk_flavor || that_present_sdk_flavor) {
            if (!(this_present_sdk_flavor && that_present_sdk_flavor))
                return false;
            if (!this.sdk_flavor.equals(that.sdk_flavor))
                return false;
        }

        boolean this_present_sdk_version = true && this.isSetSdkVersion();
        boolean that_present_sdk_version = true && that.isSetSdkVersion();
        if (this_present_sdk_version || that_present_sdk_version) {
            if (!(this_present_sdk_version && that_present_sdk_version))
                return false;
            if (!this.sdk_version.equals(that.sdk_version))
                return false;
        }

        boolean this_present_app_identifier = true && this.isSetAppIdentifier();
        boolean that_present_app_identifier = true && that.isSetAppIdentifier();
        if (this_present_app_identifier || that_present_app_identifier) {
            if (!(this_present_app_identifier && that_present_app_identifier))
                return false;
            if (!this.app_identifier.equals(that.app_identifier))
                return false;
        }

        // Primitive fields are compared with != only after both set bits agree, so a value left
        // behind by unsetGpsPresent never affects equality.
        boolean this_present_gps_present = true && this.isSetGpsPresent();
        boolean that_present_gps_present = true && that.isSetGpsPresent();
        if (this_present_gps_present || that_present_gps_present) {
            if (!(this_present_gps_present && that_present_gps_present))
                return false;
            if (this.gps_present != that.gps_present)
                return false;
        }

        boolean this_present_accelerometer_present = true && this.isSetAccelerometerPresent();
        boolean that_present_accelerometer_present = true && that.isSetAccelerometerPresent();
        if (this_present_accelerometer_present || that_present_accelerometer_present) {
            if (!(this_present_accelerometer_present && that_present_accelerometer_present))
                return false;
            if (this.accelerometer_present != that.accelerometer_present)
                return false;
        }

        boolean this_present_gyroscope_present = true && this.isSetGyroscopePresent();
        boolean that_present_gyroscope_present = true && that.isSetGyroscopePresent();
        if (this_present_gyroscope_present || that_present_gyroscope_present) {
            if (!(this_present_gyroscope_present && that_present_gyroscope_present))
                return false;
            if (this.gyroscope_present != that.gyroscope_present)
                return false;
        }

        boolean this_present_motion_sensor_present = true && this.isSetMotionSensorPresent();
        boolean that_present_motion_sensor_present = true && that.isSetMotionSensorPresent();
        if (this_present_motion_sensor_present || that_present_motion_sensor_present) {
            if (!(this_present_motion_sensor_present && that_present_motion_sensor_present))
                return false;
            if (this.motion_sensor_present != that.motion_sensor_present)
                return false;
        }

        boolean this_present_target_sdk_version = true && this.isSetTargetSdkVersion();
        boolean that_present_target_sdk_version = true && that.isSetTargetSdkVersion();
        if (this_present_target_sdk_version || that_present_target_sdk_version) {
            if (!(this_present_target_sdk_version && that_present_target_sdk_version))
                return false;
            if (this.target_sdk_version != that.target_sdk_version)
                return false;
        }

        boolean this_present_os_version_code = true && this.isSetOsVersionCode();
        boolean that_present_os_version_code = true && that.isSetOsVersionCode();
        if (this_present_os_version_code || that_present_os_version_code) {
            if (!(this_present_os_version_code && that_present_os_version_code))
                return false;
            if (this.os_version_code != that.os_version_code)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list that holds, for each field in id order, its presence flag and then its
        // value if set, and returns List.hashCode over it. An unset field adds only false,
        // whatever value it still stores, which keeps the hash in agreement with equals.
        List<Object> list = new ArrayList<Object>();

        boolean present_device_architecture = true && (isSetDeviceArchitecture());
        list.add(present_device_architecture);
        if (present_device_architecture)
            list.add(device_architecture);

        boolean present_device_id = true && (isSetDeviceId());
        list.add(present_device_id);
        if (present_device_id)
            list.add(device_id);

        boolean present_device_manufacturer = true && (isSetDeviceManufacturer());
        list.add(present_device_manufacturer);
        if (present_device_manufacturer)
            list.add(device_manufacturer);

        boolean present_device_memory = true && (isSetDeviceMemory());
        list.add(present_device_memory);
        if (present_device_memory)
            list.add(device_memory);

        boolean present_device_model = true && (isSetDeviceModel());
        list.add(present_device_model);
        if (present_device_model)
            list.add(device_model);

        boolean present_os = true && (isSetOs());
        list.add(present_os);
        // Adds the OS int from getValue rather than the enum constant, whose hashCode is
        // identity-based and can differ from one JVM run to the next.
        if (present_os)
            list.add(os.getValue());

        boolean present_os_version = true && (isSetOsVersion());
        list.add(present_os_version);
        if (present_os_version)
            list.add(os_version);

        boolean present_sdk_flavor = true && (isSetSdkFlavor());
        list.add(present_sdk_flavor);
        if (present_sdk_flavor)
            list.add(sdk_flavor);

        boolean present_sdk_version = true && (isSetSdkVersion());
        list.add(present_sdk_version);
        if (present_sdk_version)
            list.add(sdk_version);

        boolean present_app_identifier = true && (isSetAppIdentifier());
        list.add(present_app_identifier);
        if (present_app_identifier)
            list.add(app_identifier);

        boolean present_gps_present = true && (isSetGpsPresent());
        list.add(present_gps_present);
        // Primitive values are autoboxed into the list, Boolean for the flags and Short for the
        // two shorts, so the standard wrapper hashCodes apply.
        if (present_gps_present)
            list.add(gps_present);

        boolean present_accelerometer_present = true && (isSetAccelerometerPresent());
        list.add(present_accelerometer_present);
        if (present_accelerometer_present)
            list.add(accelerometer_present);

        boolean present_gyroscope_present = true && (isSetGyroscopePresent());
        list.add(present_gyroscope_present);
        if (present_gyroscope_present)
            list.add(gyroscope_present);

        boolean present_motion_sensor_present = true && (isSetMotionSensorPresent());
        list.add(present_motion_sensor_present);
        if (present_motion_sensor_present)
            list.add(motion_sensor_present);

        boolean present_target_sdk_version = true && (isSetTargetSdkVersion());
        list.add(present_target_sdk_version);
        if (present_target_sdk_version)
            list.add(target_sdk_version);

        boolean present_os_version_code = true && (isSetOsVersionCode());
        list.add(present_os_version_code);
        if (present_os_version_code)
            list.add(os_version_code);

        return list.hashCode();
    }

    @Override
    public int compareTo(DeviceInfo other) {
        // Instances of different runtime classes are ordered by class name. A null argument throws
        // NullPointerException at this call.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // For each field in id order, first compares set status and then, if both are set, the
        // values; the first nonzero result is returned. Boolean false sorts before true, so an
        // unset field sorts before a set one. Example: a with device_architecture unset against b
        // with it set gives -1 without looking at any other field.
        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetDeviceArchitecture()).compareTo(other.isSetDeviceArchitecture());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviceArchitecture()) {
            // TBaseHelper's String overload uses String.compareTo, so the order is lexicographic
            // by UTF-16 code unit and case-sensitive.
            lastComparison = TBaseHelper.compareTo(this.device_architecture, other.device_architecture);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeviceId()).compareTo(other.isSetDeviceId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviceId()) {
            lastComparison = TBaseHelper.compareTo(this.device_id, other.device_id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeviceManufacturer()).compareTo(other.isSetDeviceManufacturer());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviceManufacturer()) {
            lastComparison = TBaseHelper.compareTo(this.device_manufacturer, other.device_manufacturer);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeviceMemory()).compareTo(other.isSetDeviceMemory());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviceMemory()) {
            lastComparison = TBaseHelper.compareTo(this.device_memory, other.device_memory);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeviceModel()).compareTo(other.isSetDeviceModel());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviceModel()) {
            lastComparison = TBaseHelper.compareTo(this.device_model, other.device_model);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOs()).compareTo(other.isSetOs());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOs()) {
            // The OS constants go through TBaseHelper's Comparable overload, which for an enum
            // follows declaration order rather than the int wire value.
            lastComparison = TBaseHelper.compareTo(this.os, other.os);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOsVersion()).compareTo(other.isSetOsVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOsVersion()) {
            lastComparison = TBaseHelper.compareTo(this.os_version, other.os_version);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSdkFlavor()).compareTo(other.isSetSdkFlavor());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSdkFlavor()) {
            lastComparison = TBaseHelper.compareTo(this.sdk_flavor, other.sdk_flavor);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSdkVersion()).compareTo(other.isSetSdkVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSdkVersion()) {
            lastComparison = TBaseHelper.compareTo(this.sdk_version, other.sdk_version);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAppIdentifier()).compareTo(other.isSetAppIdentifier());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAppIdentifier()) {
            lastComparison = TBaseHelper.compareTo(this.app_identifier, other.app_identifier);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetGpsPresent()).compareTo(other.isSetGpsPresent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetGpsPresent()) {
            // The boolean overload orders false before true when both flags are set.
            lastComparison = TBaseHelper.compareTo(this.gps_present, other.gps_present);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAccelerometerPresent()).compareTo(other.isSetAccelerometerPresent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAccelerometerPresent()) {
            lastComparison = TBaseHelper.compareTo(this.accelerometer_present, other.accelerometer_present);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetGyroscopePresent()).compareTo(other.isSetGyroscopePresent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetGyroscopePresent()) {
            lastComparison = TBaseHelper.compareTo(this.gyroscope_present, other.gyroscope_present);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMotionSensorPresent()).compareTo(other.isSetMotionSensorPresent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMotionSensorPresent()) {
            lastComparison = TBaseHelper.compareTo(this.motion_sensor_present, other.motion_sensor_present);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTargetSdkVersion()).compareTo(other.isSetTargetSdkVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTargetSdkVersion()) {
            // Numeric order on the short values, with negatives first.
            lastComparison = TBaseHelper.compareTo(this.target_sdk_version, other.target_sdk_version);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // os_version_code is the last key. Instances that agree on every set status and every set
        // value return 0, in line with equals.
        lastComparison = Boolean.valueOf(isSetOsVersionCode()).compareTo(other.isSetOsVersionCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOsVersionCode()) {
            lastComparison = TBaseHelper.compareTo(this.os_version_code, other.os_version_code);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        // Lets generic TBase code turn a wire id into a _Fields constant; unknown ids give null.
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Selects the codec by the protocol's scheme class and decodes into this instance. Fields
        // that arrive are overwritten and all others are left as they were, so call clear first
        // when reusing an instance, or stale values from an earlier read stay set.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        // Uses the same lookup as read. The tuple codec runs only with a protocol reporting
        // TupleScheme, and only the tuple codec can read its output back.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Lists only the set fields, in id order, as name:value pairs separated by commas.
        // Example: with device_id "abc" and gps_present true the result is
        // DeviceInfo(device_id:abc, gps_present:true); with nothing set it is DeviceInfo().
        StringBuilder sb = new StringBuilder("DeviceInfo(");
        // Suppresses the separator before the first field printed. device_architecture always
        // comes first when present, so its block needs no separator check.
        boolean first = true;

        if (isSetDeviceArchitecture()) {
            sb.append("device_architecture:");
            if (this.device_architecture == null) {
                sb.append("null");
            } else {
                sb.append(this.device_architecture);
            }
            first = false;
        }
        if (isSetDeviceId()) {
            if (!first) sb.append(", ");
            sb.append("device_id:");
            if (this.device_id == null) {
                sb.append("null");
            } else {
                sb.append(this.device_id);
            }
            first = false;
        }
        if (isSetDeviceManufacturer()) {
            if (!first) sb.append(", ");
            sb.append("device_manufacturer:");
            if (this.device_manufacturer == null) {
                sb.append("null");
            } else {
                sb.append(this.device_manufacturer);
            }
            first = false;
        }
        if (isSetDeviceMemory()) {
            if (!first) sb.append(", ");
            sb.append("device_memory:");
            if (this.device_memory == null) {
                sb.append("null");
            } else {
                sb.append(this.device_memory);
            }
            first = false;
        }
        if (isSetDeviceModel()) {
            if (!first) sb.append(", ");
            sb.append("device_model:");
            if (this.device_model == null) {
                sb.append("null");
            } else {
                sb.append(this.device_model);
            }
            first = false;
        }
        if (isSetOs()) {
            if (!first) sb.append(", ");
            sb.append("os:");
            if (this.os == null) {
                sb.append("null");
            } else {
                // Appends the OS constant through its toString, not the int from getValue that
                // goes on the wire.
                sb.append(this.os);
            }
            first = false;
        }
        if (isSetOsVersion()) {
            if (!first) sb.append(", ");
            sb.append("os_version:");
            if (this.os_version == null) {
                sb.append("null");
            } else {
                sb.append(this.os_version);
            }
            first = false;
        }
        if (isSetSdkFlavor()) {
            if (!first) sb.append(", ");
            sb.append("sdk_flavor:");
            if (this.sdk_flavor == null) {
                sb.append("null");
            } else {
                sb.append(this.sdk_flavor);
            }
            first = false;
        }
        if (isSetSdkVersion()) {
            if (!first) sb.append(", ");
            sb.append("sdk_version:");
            if (this.sdk_version == null) {
                sb.append("null");
            } else {
                sb.append(this.sdk_version);
            }
            first = false;
        }
        if (isSetAppIdentifier()) {
            if (!first) sb.append(", ");
            sb.append("app_identifier:");
            if (this.app_identifier == null) {
                sb.append("null");
            } else {
                sb.append(this.app_identifier);
            }
            first = false;
        }
        if (isSetGpsPresent()) {
            if (!first) sb.append(", ");
            sb.append("gps_present:");
            sb.append(this.gps_present);
            first = false;
        }
        if (isSetAccelerometerPresent()) {
            if (!first) sb.append(", ");
            sb.append("accelerometer_present:");
            sb.append(this.accelerometer_present);
            first = false;
        }
        if (isSetGyroscopePresent()) {
            if (!first) sb.append(", ");
            sb.append("gyroscope_present:");
            sb.append(this.gyroscope_present);
            first = false;
        }
        if (isSetMotionSensorPresent()) {
            if (!first) sb.append(", ");
            sb.append("motion_sensor_present:");
            sb.append(this.motion_sensor_present);
            first = false;
        }
        if (isSetTargetSdkVersion()) {
            if (!first) sb.append(", ");
            sb.append("target_sdk_version:");
            sb.append(this.target_sdk_version);
            first = false;
        }
        if (isSetOsVersionCode()) {
            if (!first) sb.append(", ");
            sb.append("os_version_code:");
            sb.append(this.os_version_code);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks: every field is optional, so no missing field makes the struct invalid.
     * The standard scheme calls it after reading a struct and before writing one; the tuple scheme
     * does not call it.
     */
    public void validate() {
    }

    /**
     * Java serialization hook that writes the struct with TCompactProtocol over the object stream
     * instead of default field serialization, so the serialized form is the Thrift compact
     * encoding. That protocol reports the standard scheme, so write goes through
     * DeviceInfoStandardScheme. TException is wrapped in IOException to fit the hook's signature.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Java serialization doesn't call the default constructor.
            __isset_bitfield = 0;
            // Decodes with the compact protocol, matching writeObject. Any TException, such as one
            // caused by malformed input, surfaces as an IOException.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Factory registered under StandardScheme. Each getScheme call returns a new codec instance,
     * which holds no fields of its own.
     */
    private static class DeviceInfoStandardSchemeFactory implements SchemeFactory {
        public DeviceInfoStandardScheme getScheme() {
            return new DeviceInfoStandardScheme();
        }
    }

    /**
     * Field-tagged codec: each value is preceded by its id and type, so fields may arrive in any
     * order, unknown ids can be skipped and a stop marker ends the struct.
     */
    private static class DeviceInfoStandardScheme extends StandardScheme<DeviceInfo> {

        public void read(TProtocol iprot, DeviceInfo struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                // A field type of 0 is the stop marker written by writeFieldStop, and it ends the
                // loop.
                if (schemeField.type == 0) {
                    break;
                }
                // Each known id is accepted only with its expected type code. A known id with
                // another type, and any unknown id, is passed to TProtocolUtil.skip, which
                // consumes its value so the stream stays aligned for the next field. Example: id 6
                // arriving as a string is skipped, and os keeps its earlier value.
                switch (schemeField.id) {
                    case 1: // DEVICE_ARCHITECTURE
                        if (schemeField.type == 11) {
                            struct.device_architecture = iprot.readString();
                            struct.setDeviceArchitectureIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // DEVICE_ID
                        if (schemeField.type == 11) {
                            struct.device_id = iprot.readString();
                            struct.setDeviceIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // DEVICE_MANUFACTURER
                        if (schemeField.type == 11) {
                            struct.device_manufacturer = iprot.readString();
                            struct.setDeviceManufacturerIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // DEVICE_MEMORY
                        if (schemeField.type == 11) {
                            struct.device_memory = iprot.readString();
                            struct.setDeviceMemoryIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // DEVICE_MODEL
                        if (schemeField.type == 11) {
                            struct.device_model = iprot.readString();
                            struct.setDeviceModelIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // OS
                        if (schemeField.type == 8) {
                            // The int read is mapped through OS.findByValue. The field counts as
                            // set only if that returns non-null, because setOsIsSet(true) changes
                            // nothing by itself.
                            struct.os = OS.findByValue(iprot.readI32());
                            struct.setOsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // OS_VERSION
                        if (schemeField.type == 11) {
                            struct.os_version = iprot.readString();
                            struct.setOsVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // SDK_FLAVOR
                        if (schemeField.type == 11) {
                            struct.sdk_flavor = iprot.readString();
                            struct.setSdkFlavorIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // SDK_VERSION
                        if (schemeField.type == 11) {
                            struct.sdk_version = iprot.readString();
                            struct.setSdkVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // APP_IDENTIFIER
                        if (schemeField.type == 11) {
                            struct.app_identifier = iprot.readString();
                            struct.setAppIdentifierIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // GPS_PRESENT
                        if (schemeField.type == 2) {
                            // Primitive reads assign the value and then raise the set bit. Without
                            // the second call, equals would ignore the value and a later write
                            // would leave it out.
                            struct.gps_present = iprot.readBool();
                            struct.setGpsPresentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // ACCELEROMETER_PRESENT
                        if (schemeField.type == 2) {
                            struct.accelerometer_present = iprot.readBool();
                            struct.setAccelerometerPresentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // GYROSCOPE_PRESENT
                        if (schemeField.type == 2) {
                            struct.gyroscope_present = iprot.readBool();
                            struct.setGyroscopePresentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // MOTION_SENSOR_PRESENT
                        if (schemeField.type == 2) {
                            struct.motion_sensor_present = iprot.readBool();
                            struct.setMotionSensorPresentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15: // TARGET_SDK_VERSION
                        if (schemeField.type == 6) {
                            // readI16 reads a 16-bit integer, matching type code 6 and the short
                            // field.
                            struct.target_sdk_version = iprot.readI16();
                            struct.setTargetSdkVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 16: // OS_VERSION_CODE
                        if (schemeField.type == 6) {
                            struct.os_version_code = iprot.readI16();
                            struct.setOsVersionCodeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // readFieldEnd follows every field, skipped ones included, so that each
                // readFieldBegin is paired with an end call.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        public void write(TProtocol oprot, DeviceInfo struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Reference fields are written only when non-null, so unset strings and an unset os
            // are left out of the output rather than written as empty values. Fields go out in id
            // order, 1 to 16.
            if (struct.device_architecture != null) {
                if (struct.isSetDeviceArchitecture()) {
                    oprot.writeFieldBegin(DEVICE_ARCHITECTURE_FIELD_DESC);
                    oprot.writeString(struct.device_architecture);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.device_id != null) {
                if (struct.isSetDeviceId()) {
                    oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
                    oprot.writeString(struct.device_id);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.device_manufacturer != null) {
                if (struct.isSetDeviceManufacturer()) {
                    oprot.writeFieldBegin(DEVICE_MANUFACTURER_FIELD_DESC);
                    oprot.writeString(struct.device_manufacturer);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.device_memory != null) {
                if (struct.isSetDeviceMemory()) {
                    oprot.writeFieldBegin(DEVICE_MEMORY_FIELD_DESC);
                    oprot.writeString(struct.device_memory);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.device_model != null) {
                if (struct.isSetDeviceModel()) {
                    oprot.writeFieldBegin(DEVICE_MODEL_FIELD_DESC);
                    oprot.writeString(struct.device_model);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.os != null) {
                if (struct.isSetOs()) {
                    oprot.writeFieldBegin(OS_FIELD_DESC);
                    // os goes out as an I32 of getValue, matching type code 8 in OS_FIELD_DESC,
                    // which the reader checks.
                    oprot.writeI32(struct.os.getValue());
                    oprot.writeFieldEnd();
                }
            }
            if (struct.os_version != null) {
                if (struct.isSetOsVersion()) {
                    oprot.writeFieldBegin(OS_VERSION_FIELD_DESC);
                    oprot.writeString(struct.os_version);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.sdk_flavor != null) {
                if (struct.isSetSdkFlavor()) {
                    oprot.writeFieldBegin(SDK_FLAVOR_FIELD_DESC);
                    oprot.writeString(struct.sdk_flavor);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.sdk_version != null) {
                if (struct.isSetSdkVersion()) {
                    oprot.writeFieldBegin(SDK_VERSION_FIELD_DESC);
                    oprot.writeString(struct.sdk_version);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.app_identifier != null) {
                if (struct.isSetAppIdentifier()) {
                    oprot.writeFieldBegin(APP_IDENTIFIER_FIELD_DESC);
                    oprot.writeString(struct.app_identifier);
                    oprot.writeFieldEnd();
                }
            }
            // Primitive fields are written only if their set bit is raised. A false or 0 that was
            // set explicitly is still written, while an unset one is left out.
            if (struct.isSetGpsPresent()) {
                oprot.writeFieldBegin(GPS_PRESENT_FIELD_DESC);
                oprot.writeBool(struct.gps_present);
                oprot.writeFieldEnd();
            }
            if (struct.isSetAccelerometerPresent()) {
                oprot.writeFieldBegin(ACCELEROMETER_PRESENT_FIELD_DESC);
                oprot.writeBool(struct.accelerometer_present);
                oprot.writeFieldEnd();
            }
            if (struct.isSetGyroscopePresent()) {
                oprot.writeFieldBegin(GYROSCOPE_PRESENT_FIELD_DESC);
                oprot.writeBool(struct.gyroscope_present);
                oprot.writeFieldEnd();
            }
            if (struct.isSetMotionSensorPresent()) {
                oprot.writeFieldBegin(MOTION_SENSOR_PRESENT_FIELD_DESC);
                oprot.writeBool(struct.motion_sensor_present);
                oprot.writeFieldEnd();
            }
            if (struct.isSetTargetSdkVersion()) {
                oprot.writeFieldBegin(TARGET_SDK_VERSION_FIELD_DESC);
                oprot.writeI16(struct.target_sdk_version);
                oprot.writeFieldEnd();
            }
            if (struct.isSetOsVersionCode()) {
                oprot.writeFieldBegin(OS_VERSION_CODE_FIELD_DESC);
                oprot.writeI16(struct.os_version_code);
                oprot.writeFieldEnd();
            }
            // writeFieldStop emits the type-0 marker that ends the reader's loop; without it the
            // reader would run on into whatever follows in the stream.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Factory registered under TupleScheme, used when the protocol reports that scheme class.
     */
    private static class DeviceInfoTupleSchemeFactory implements SchemeFactory {
        public DeviceInfoTupleScheme getScheme() {
            return new DeviceInfoTupleScheme();
        }
    }

    /**
     * Positional codec: a 16-bit presence mask followed by the values of set fields only, in id
     * order, with no field ids or types. Reader and writer must agree exactly on bit positions and
     * value order, so adding or reordering a field on only one side garbles that field and every
     * one after it.
     */
    private static class DeviceInfoTupleScheme extends TupleScheme<DeviceInfo> {

        @Override
        public void write(TProtocol prot, DeviceInfo struct) throws TException {
            // The cast throws ClassCastException if this scheme is reached through any protocol
            // other than a TTupleProtocol.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit n stands for field id n+1, from bit 0 for device_architecture up to bit 15 for
            // os_version_code.
            BitSet optionals = new BitSet();
            if (struct.isSetDeviceArchitecture()) {
                optionals.set(0);
            }
            if (struct.isSetDeviceId()) {
                optionals.set(1);
            }
            if (struct.isSetDeviceManufacturer()) {
                optionals.set(2);
            }
            if (struct.isSetDeviceMemory()) {
                optionals.set(3);
            }
            if (struct.isSetDeviceModel()) {
                optionals.set(4);
            }
            if (struct.isSetOs()) {
                optionals.set(5);
            }
            if (struct.isSetOsVersion()) {
                optionals.set(6);
            }
            if (struct.isSetSdkFlavor()) {
                optionals.set(7);
            }
            if (struct.isSetSdkVersion()) {
                optionals.set(8);
            }
            if (struct.isSetAppIdentifier()) {
                optionals.set(9);
            }
            if (struct.isSetGpsPresent()) {
                optionals.set(10);
            }
            if (struct.isSetAccelerometerPresent()) {
                optionals.set(11);
            }
            if (struct.isSetGyroscopePresent()) {
                optionals.set(12);
            }
            if (struct.isSetMotionSensorPresent()) {
                optionals.set(13);
            }
            if (struct.isSetTargetSdkVersion()) {
                optionals.set(14);
            }
            if (struct.isSetOsVersionCode()) {
                optionals.set(15);
            }
            // Writes the presence mask with exactly 16 bits, the count the reader passes to
            // readBitSet. Example: with only device_id and gps_present set, bits 1 and 10 are on,
            // and the values follow as the string and then the bool.
            oprot.writeBitSet(optionals, 16);
            // Values follow in the same order as the bits, each one only when its bit was set
            // above. Nothing labels the values, so the reader depends on this order alone.
            if (struct.isSetDeviceArchitecture()) {
                oprot.writeString(struct.device_architecture);
            }
            if (struct.isSetDeviceId()) {
                oprot.writeString(struct.device_id);
            }
            if (struct.isSetDeviceManufacturer()) {
                oprot.writeString(struct.device_manufacturer);
            }
            if (struct.isSetDeviceMemory()) {
                oprot.writeString(struct.device_memory);
            }
            if (struct.isSetDeviceModel()) {
                oprot.writeString(struct.device_model);
            }
            if (struct.isSetOs()) {
                // os is written as its int value, which the reader maps back with OS.findByValue.
                oprot.writeI32(struct.os.getValue());
            }
            if (struct.isSetOsVersion()) {
                oprot.writeString(struct.os_version);
            }
            if (struct.isSetSdkFlavor()) {
                oprot.writeString(struct.sdk_flavor);
            }
            if (struct.isSetSdkVersion()) {
                oprot.writeString(struct.sdk_version);
            }
            if (struct.isSetAppIdentifier()) {
                oprot.writeString(struct.app_identifier);
            }
            if (struct.isSetGpsPresent()) {
                oprot.writeBool(struct.gps_present);
            }
            if (struct.isSetAccelerometerPresent()) {
                oprot.writeBool(struct.accelerometer_present);
            }
            if (struct.isSetGyroscopePresent()) {
                oprot.writeBool(struct.gyroscope_present);
            }
            if (struct.isSetMotionSensorPresent()) {
                oprot.writeBool(struct.motion_sensor_present);
            }
            if (struct.isSetTargetSdkVersion()) {
                oprot.writeI16(struct.target_sdk_version);
            }
            if (struct.isSetOsVersionCode()) {
                oprot.writeI16(struct.os_version_code);
            }
        }

        @Override
        public void read(TProtocol prot, DeviceInfo struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the 16-bit mask written by the writer. Fields whose bits are clear keep
            // whatever they already held in struct; they are not reset.
            BitSet incoming = iprot.readBitSet(16);
            // Values are read strictly in bit order, the same order the writer used; reading them
            // in any other order would assign each value to the wrong field.
            if (incoming.get(0)) {
                struct.device_architecture = iprot.readString();
                struct.setDeviceArchitectureIsSet(true);
            }
            if (incoming.get(1)) {
                struct.device_id = iprot.readString();
                struct.setDeviceIdIsSet(true);
            }
            if (incoming.get(2)) {
                struct.device_manufacturer = iprot.readString();
                struct.setDeviceManufacturerIsSet(true);
            }
            if (incoming.get(3)) {
                struct.device_memory = iprot.readString();
                struct.setDeviceMemoryIsSet(true);
            }
            if (incoming.get(4)) {
                struct.device_model = iprot.readString();
                struct.setDeviceModelIsSet(true);
            }
            if (incoming.get(5)) {
                // As in the standard reader, os counts as set only if OS.findByValue returns
                // non-null.
                struct.os = OS.findByValue(iprot.readI32());
                struct.setOsIsSet(true);
            }
            if (incoming.get(6)) {
                struct.os_version = iprot.readString();
                struct.setOsVersionIsSet(true);
            }
            if (incoming.get(7)) {
                struct.sdk_flavor = iprot.readString();
                struct.setSdkFlavorIsSet(true);
            }
            if (incoming.get(8)) {
                struct.sdk_version = iprot.readString();
                struct.setSdkVersionIsSet(true);
            }
            if (incoming.get(9)) {
                struct.app_identifier = iprot.readString();
                struct.setAppIdentifierIsSet(true);
            }
            if (incoming.get(10)) {
                // Primitive values need the explicit set-bit call so that isSet, equals and a
                // later write all see them.
                struct.gps_present = iprot.readBool();
                struct.setGpsPresentIsSet(true);
            }
            if (incoming.get(11)) {
                struct.accelerometer_present = iprot.readBool();
                struct.setAccelerometerPresentIsSet(true);
            }
            if (incoming.get(12)) {
                struct.gyroscope_present = iprot.readBool();
                struct.setGyroscopePresentIsSet(true);
            }
            if (incoming.get(13)) {
                struct.motion_sensor_present = iprot.readBool();
                struct.setMotionSensorPresentIsSet(true);
            }
            if (incoming.get(14)) {
                struct.target_sdk_version = iprot.readI16();
                struct.setTargetSdkVersionIsSet(true);
            }
            if (incoming.get(15)) {
                struct.os_version_code = iprot.readI16();
                struct.setOsVersionCodeIsSet(true);
            }
        }
    }

    static {
        // Runs as the last static initializer, after schemes and metaDataMap are built. The keys
        // are the scheme classes that protocols return from getScheme, which read and write use
        // for the lookup.
        schemes.put(StandardScheme.class, new DeviceInfoStandardSchemeFactory());
        schemes.put(TupleScheme.class, new DeviceInfoTupleSchemeFactory());
    }

}
