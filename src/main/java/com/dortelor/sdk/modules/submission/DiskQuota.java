/*
 * Measures the payload directory against a fixed limit, so that PayloadStore can refuse new
 * payloads once the stored ones reach it. The used size is recomputed from the directory on every
 * check.
 */
package com.dortelor.sdk.modules.submission;

import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.FileUtils;

import java.io.File;

/**
 * Makes sure that the stored payloads don't take more than their share of the disk.
 */
public final class DiskQuota {
    /**
     * 52428800 bytes (50 MiB).
     */
    private static final long limitBytes = 50 * 1024 * 1024;

    private final File dir;
    private final Logger logger;

    DiskQuota(File dir, Logger logger) {
        this.dir = dir;
        this.logger = logger;
    }

    /**
     * @return the bytes taken by the files in the payload directory
     */
    public final long getUsed() {
        // sizeOf needs an existing directory, and none exists before the first payload is stored.
        dir.mkdirs();
        return FileUtils.sizeOf(dir);
    }

    public final long getLimit() {
        // The limit is the same fixed value for every instance.
        return limitBytes;
    }

    /**
     * A directory exactly at the limit counts as exceeded, since the next payload would go past
     * it.
     */
    final boolean isExceeded() {
        long used = getUsed();
        // For example, 52428800 used bytes counts as exceeded and 52428799 does not.
        boolean isExceeded = used >= limitBytes;
        if (isExceeded) {
            logger.warn("Disk quota exceeded: used=%d, limit=%d", used, limitBytes);
        }
        return isExceeded;
    }
}
