package com.dortelor.core.model.thrift;

import org.apache.thrift.TEnum;

/**
 * Wire values are 1 for START and 2 for STOP. findByValue returns null for any other int, so
 * callers must handle null.
 */
public enum TimeAction implements TEnum {
  START(1),
  STOP(2);

  private final int value;

  private TimeAction(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value.
   */
  public final int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static TimeAction findByValue(int value) { 
    switch (value) {
      case 1:
        return START;
      case 2:
        return STOP;
      default:
        return null;
    }
  }
}
