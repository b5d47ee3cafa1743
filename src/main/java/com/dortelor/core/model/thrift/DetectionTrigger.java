/*
 * DetectionTrigger is a Thrift enum with two values, SDK (0) and EXTERNAL (1), that maps each
 * constant to and from its integer wire code.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TEnum;

public enum DetectionTrigger implements TEnum {
  SDK(0),
  EXTERNAL(1);
  private final int value;

  private DetectionTrigger(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }

  /**
   * Unknown codes give null rather than an exception, e.g. findByValue(2) returns null, so callers
   * must check the result.
   */
  public static DetectionTrigger findByValue(int value) {
    switch (value) {
      case 0:
        return SDK;
      case 1:
        return EXTERNAL;
      default:
        return null;
    }
  }
}
