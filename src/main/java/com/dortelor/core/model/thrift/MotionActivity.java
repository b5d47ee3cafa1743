/*
 * Maps each motion activity to a fixed Thrift wire integer from 1 to 8. getValue gives the int
 * that is written out, and findByValue turns a read int back into the constant, so a read 5
 * becomes ANDROID_STILL.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TEnum;

/**
 * The activities Android's activity recognition reports, one wire value each. findByValue returns
 * null for any other int.
 */
public enum MotionActivity implements TEnum {
  /**
   * The numbers are the wire form, so renumbering a constant changes how stored or received values
   * are read.
   */
  ANDROID_ON_BICYCLE(1),
  ANDROID_ON_FOOT(2),
  ANDROID_RUNNING(3),
  ANDROID_IN_VEHICLE(4),
  ANDROID_STILL(5),
  ANDROID_WALKING(6),
  ANDROID_TILTING(7),
  ANDROID_UNKNOWN(8);

  private final int value;

  private MotionActivity(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  public static MotionActivity findByValue(int value) {
    switch (value) {
      case 1:
        return ANDROID_ON_BICYCLE;
      case 2:
        return ANDROID_ON_FOOT;
      case 3:
        return ANDROID_RUNNING;
      case 4:
        return ANDROID_IN_VEHICLE;
      case 5:
        return ANDROID_STILL;
      case 6:
        return ANDROID_WALKING;
      case 7:
        return ANDROID_TILTING;
      case 8:
        return ANDROID_UNKNOWN;
      default:
        return null;
    }
  }
}
