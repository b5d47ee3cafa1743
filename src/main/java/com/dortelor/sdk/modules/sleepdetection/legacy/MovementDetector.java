/*
 * Decides from a stream of RSSI samples whether the user has moved. The first sample becomes a
 * fixed baseline. Each later sample more than 9 below or above it extends a run counter for that
 * side, and a sample back inside the band resets that side's run. hasUserMoved reads the counters
 * without changing them.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.logging.NoOpLogger;

final class MovementDetector {

    /**
     * Null until the first sample and never changed afterwards, so every later sample is compared
     * with that first value.
     */
    private Integer baseline;
    private int aboveThresholdCount;
    private int belowThresholdCount;
    private final Logger logger = new NoOpLogger();

    public MovementDetector() {
        this.baseline = null;
        this.aboveThresholdCount = 0;
        this.belowThresholdCount = 0;
    }

    public final void addRssiSample(int data) {
        if (this.baseline == null) {
            this.logger.debug("Adding first value, store as baseline");
            this.baseline = data;
        } else {
            this.logger.debug("New RSSI value=%d, baseline=%d", data, this.baseline);
            // Bounds are exclusive: with baseline -60, a sample of -70 counts as below, but -69
            // does not.
            if (data < this.baseline - 9) {
                this.logger.debug("New RSSI value=%d, baseline=%d, below lower threshold", data, this.baseline);
                ++this.belowThresholdCount;
            } else {
                this.belowThresholdCount = 0;
            }

            if (data > this.baseline + 9) {
                this.logger.debug("New RSSI value=%d, baseline=%d, above upper threshold", data, this.baseline);
                ++this.aboveThresholdCount;
            } else {
                this.aboveThresholdCount = 0;
            }

        }
    }

    public final boolean hasUserMoved() {
        // More than 3 means at least four consecutive outliers on one side; a sample on the other
        // side resets this run.
        if (this.belowThresholdCount > 3) {
            this.logger.debug("User has moved: number of samples below lower threshold = " + this.belowThresholdCount);
            return true;
        } else if (this.aboveThresholdCount > 3) {
            this.logger.debug("User has moved: number of samples above upper threshold = " + this.aboveThresholdCount);
            return true;
        } else {
            this.logger.debug("User hasn't moved: not enough consecutive samples exceeded threshold (above=%d, below=%d)", this.aboveThresholdCount, this.belowThresholdCount);
            return false;
        }
    }
}
