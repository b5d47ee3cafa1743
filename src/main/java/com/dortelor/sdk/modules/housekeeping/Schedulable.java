/*
 * Contract for something that can be opened and closed on demand, with isOpen reporting its
 * current state.
 */
package com.dortelor.sdk.modules.housekeeping;

public interface Schedulable {
    void open();

    void close();

    boolean isOpen();
}
