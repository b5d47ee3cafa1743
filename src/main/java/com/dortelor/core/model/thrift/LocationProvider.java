/*
 * Maps each location provider to a fixed Thrift wire integer from 1 to 6. getValue gives the int
 * that is written out, and findByValue turns a read int back into the constant.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TEnum;

/**
 * The providers a location comes from; UNKNOWN stands for a location without one (""). findByValue
 * returns null for any other int.
 */
public enum LocationProvider implements TEnum {
  /**
   * These numbers are the wire form, so renumbering a constant would make data written with the
   * old number read as a different provider.
   */
  FUSED(1),
  STATIONARY(2),
  GPS(3),
  NETWORK(4),
  PASSIVE(5),
  UNKNOWN(6);

  private final int value;

  private LocationProvider(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  public static LocationProvider findByValue(int value) {
    switch (value) {
      case 1:
        return FUSED;
      case 2:
        return STATIONARY;
      case 3:
        return GPS;
      case 4:
        return NETWORK;
      case 5:
        return PASSIVE;
      case 6:
        return UNKNOWN;
      default:
        return null;
    }
  }
}
