package com.dortelor.sdk.modules.housekeeping;

/**
 * Interface for modules that can be started and stopped.
 */
public interface StartStoppable {
    /**
     * OffTheGridMonitor registers its callbacks here and removes them in stopDetection.
     */
    void startDetection();

    void stopDetection();
}
