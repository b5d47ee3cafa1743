/*
 * A single unit of housekeeping work, run by calling runTask, as returned in a module's job list.
 */
package com.dortelor.sdk.modules.housekeeping;

public interface HousekeepingTask {

    void runTask();
}
