/*
 * Holds the fixed result of getStatusMessage: mode, detecting flag, issues, and used versus limit
 * figures for Wi-Fi, mobile and payload quotas.
 */
package com.dortelor.sdk;

import java.util.List;

public class StatusMessage {
    public final SdkMode mode;
    public final boolean isDetecting;

    /**
     * Holds the list it is given, and may be empty when mode is SUPPORTED or NOT_INITIALIZED.
     */
    public final List<SdkIssue> issues;

    /**
     * Time of the last recorded Wi-Fi disconnect, or the time the status was built if none was
     * recorded.
     */
    public final long wifiLastSeenTimestamp;
    /**
     * Used bytes come from the bandwidth quota for each network type; limits are that type's fixed
     * quotaBytes.
     */
    public final long wifiQuotaUsed;
    public final long wifiQuotaLimit;
    public final long mobileQuotaUsed;
    public final long mobileQuotaLimit;

    /**
     * Used and limit figures come from the submission payload quota rather than the bandwidth
     * quota.
     */
    public final long diskQuotaUsed;
    public final long diskQuotaLimit;

    StatusMessage(SdkMode mode, boolean isDetecting, List<SdkIssue> issues, long wifiLastSeenTimestamp, long wifiQuotaUsed, long wifiQuotaLimit, long mobileQuotaUsed, long mobileQuotaLimit, long diskQuotaUsed, long diskQuotaLimit) {
        this.mode = mode;
        this.isDetecting = isDetecting;
        this.issues = issues;
        this.wifiLastSeenTimestamp = wifiLastSeenTimestamp;
        this.wifiQuotaUsed = wifiQuotaUsed;
        this.wifiQuotaLimit = wifiQuotaLimit;
        this.mobileQuotaUsed = mobileQuotaUsed;
        this.mobileQuotaLimit = mobileQuotaLimit;
        this.diskQuotaUsed = diskQuotaUsed;
        this.diskQuotaLimit = diskQuotaLimit;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StatusMessage{");
        sb.append("mode=").append(mode);
        sb.append(", isDetecting=").append(isDetecting);
        sb.append(", issues=").append(issues);
        sb.append(", wifiLastSeenTimestamp=").append(wifiLastSeenTimestamp);
        sb.append(", wifiQuotaUsed=").append(wifiQuotaUsed);
        sb.append(", wifiQuotaLimit=").append(wifiQuotaLimit);
        sb.append(", mobileQuotaUsed=").append(mobileQuotaUsed);
        sb.append(", mobileQuotaLimit=").append(mobileQuotaLimit);
        sb.append(", diskQuotaUsed=").append(diskQuotaUsed);
        sb.append(", diskQuotaLimit=").append(diskQuotaLimit);
        sb.append('}');
        return sb.toString();
    }
}
