/*
 * Ties ADD to 1 and REMOVE to 2, the ints Thrift writes for this enum; getValue supplies the int
 * on write and findByValue maps it back on read.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TEnum;

/**
 * Whether a MetaData submission adds its labels or removes them. findByValue returns null for any
 * other int.
 */
public enum DataAction implements TEnum {
  ADD(1),
  REMOVE(2);

  private final int value;

  private DataAction(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  public static DataAction findByValue(int value) {
    switch (value) {
      case 1:
        return ADD;
      case 2:
        return REMOVE;
      default:
        return null;
    }
  }
}
