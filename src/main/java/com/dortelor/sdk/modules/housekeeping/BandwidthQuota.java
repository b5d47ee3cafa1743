package com.dortelor.sdk.modules.housekeeping;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortelor.sdk.modules.logging.Logger;

/**
 * Makes sure that the bandwidth quota isn't exceeded per network type.
 */
public final class BandwidthQuota {

    /**
     * Per-type limits: MOBILE is 31457280 bytes (30 MiB) and WIFI is 1073741824 bytes (1 GiB).
     */
    public enum NetworkType {
        MOBILE(30 * 1024 * 1024),
        WIFI(1024 * 1024 * 1024),
        /**
         * With -1, any non-negative total exceeds the limit, so isQuotaExceeded returns true
         * whenever no network is connected.
         */
        NONE(-1);

        public final long quotaBytes;

        NetworkType(long quotaBytes) {
            this.quotaBytes = quotaBytes;
        }
    }

    private final Logger logger;
    private final ConnectivityManager connectivityManager;
    private final QuotaStore quotaStore;

    /**
     * Instantiates a new {@code BandwidthQuota}.
     *
     * @param context the Android context
     */
    BandwidthQuota(Context context, Logger logger, QuotaStore quotaStore) {
        this.logger = logger;
        this.quotaStore = quotaStore;
        this.connectivityManager =
                ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }


    /**
     * Checks if the total bandwidth usage exceeds the quota limit for the current
     * type of network.
     *
     * @return true if the quota is exceeded, false otherwise
     */
    public boolean isQuotaExceeded() {
        NetworkType networkType = currentNetworkType();
        long totalUsage = quotaStore.getTotalUsage(networkType);
        long quotaBytes = networkType.quotaBytes;
        // The comparison is strict, so a total exactly at the limit still counts as within quota.
        // The total covers the days QuotaStore keeps.
        boolean isExceeded = totalUsage > quotaBytes;
        if (isExceeded) {
            logger.warn("Quota exceeded: used=%d, limit=%d", totalUsage, quotaBytes);
        }
        return isExceeded;
    }

    /**
     * Records new bandwidth usage for the current network type.
     *
     * @param  bytes the amount of bytes used for this transfer
     */
    public void recordUsage(long bytes) {
        NetworkType networkType = currentNetworkType();
        long totalBytes = quotaStore.getTotalUsage(networkType);
        long quotaBytes = networkType.quotaBytes;
        // totalBytes + bytes is only computed for the log line. QuotaStore adds the stored sum
        // itself.
        logger.debug("Adding %d bytes to %d = %d, limit=%d, network=%s",
                bytes,
                totalBytes,
                totalBytes + bytes,
                quotaBytes,
                networkType.name());
        quotaStore.addUsage(bytes, networkType);
    }

    private NetworkType currentNetworkType() {
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Mobile wins when both are connected, so usage is then charged to the mobile quota.
        if (mobile != null &&
                mobile.getState() == NetworkInfo.State.CONNECTED) {
            return NetworkType.MOBILE;
        } else if (wifi != null &&
                wifi.getState() == NetworkInfo.State.CONNECTED) {
            return NetworkType.WIFI;
        }

        return NetworkType.NONE;
    }

    /**
     * Returns the stored total for the given type, independent of the current connection.
     */
    public long getUsedBytes(NetworkType networkType) {
        return quotaStore.getTotalUsage(networkType);
    }

    public void resetQuota() {
        quotaStore.resetUsage();
    }
}
