package com.dortelor.sdk.modules.offthegrid;

/**
 * Called by OffTheGridMonitor only after an authenticated detection end has been submitted.
 */
public interface OffTheGridListener {
    /**
     * Invoked when an active off-the-grid detection has ended.
     */
    void onOffTheGrid();
}
