/*
 * Maps each transport mode to its Thrift wire integer through TEnum.getValue. A new constant also
 * needs its own case in findByValue, or reading its value yields null.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TEnum;

/**
 * Wire value 1 for BICYCLE, the hint that makes TripManager estimate a bicycle distance.
 * findByValue returns null for any other int.
 */
public enum TransportMode implements TEnum {
  BICYCLE(1);

  private final int value;

  private TransportMode(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  public static TransportMode findByValue(int value) {
    switch (value) {
      case 1:
        return BICYCLE;
      default:
        return null;
    }
  }
}
