/*
 * Pairs the one external event kind with its Thrift wire integer: getValue gives 1 for CUSTOM on
 * write, and findByValue maps a read 1 back to CUSTOM.
 */
package com.dortelor.core.model.thrift;

import org.apache.thrift.TEnum;

/**
 * The kinds of event an app registers through ExternalEventsApi. findByValue returns null for any
 * other int.
 */
public enum ExternalEventType implements TEnum {
  CUSTOM(1);

  private final int value;

  private ExternalEventType(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  public static ExternalEventType findByValue(int value) {
    switch (value) {
      case 1:
        return CUSTOM;
      default:
        return null;
    }
  }
}
