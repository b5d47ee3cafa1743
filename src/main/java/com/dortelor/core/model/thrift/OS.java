/*
 * Enum of operating system values with fixed wire integers 1 to 3; findByValue maps an integer
 * back to its constant, returning null otherwise.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TEnum;

public enum OS implements TEnum {
  ANDROID(1),
  IOS(2),
  NA(3);

  private final int value;

  private OS(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  public static OS findByValue(int value) { 
    switch (value) {
      case 1:
        return ANDROID;
      case 2:
        return IOS;
      case 3:
        return NA;
      default:
        return null;
    }
  }
}
