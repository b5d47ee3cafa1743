package com.dortelor.core.model.thrift;

import org.apache.thrift.TEnum;

public enum TimeSeriesType implements TEnum {
  /**
   * Accelerometer signal
   */
  ACCELEROMETER(1),
  
  /**
   * Gyroscope signal
   */
  GYROSCOPE(2),
  
  /**
   * Magnetometer signal
   */
  MAGNETOMETER(3);

  /**
   * The number sent on the wire. Renumbering a constant breaks data written earlier.
   */
  private final int value;

  private TimeSeriesType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  @Override
  public final int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static TimeSeriesType findByValue(int value) { 
    // Any number other than 1, 2 or 3 yields null, so callers must handle an unrecognised signal
    // type.
    switch (value) {
      case 1:
        return ACCELEROMETER;
      case 2:
        return GYROSCOPE;
      case 3:
        return MAGNETOMETER;
      default:
        return null;
    }
  }
}
