/*
 * Ties each confidence level to the int 1, 2 or 3 that Thrift writes for it; getValue supplies
 * that int on write and findByValue maps it back on read.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TEnum;

/**
 * The confidence levels iOS reports with a motion activity. findByValue returns null for any other
 * int.
 */
public enum CMMotionActivityConfidence implements TEnum {
  LOW(1),
  MEDIUM(2),
  HIGH(3);

  private final int value;

  private CMMotionActivityConfidence(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  public static CMMotionActivityConfidence findByValue(int value) {
    switch (value) {
      case 1:
        return LOW;
      case 2:
        return MEDIUM;
      case 3:
        return HIGH;
      default:
        return null;
    }
  }
}
