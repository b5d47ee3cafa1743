/*
 * Helpers for stream cleanup and copying. closeQuietly accepts null and ignores any IOException
 * thrown by close.
 */
package com.dortelor.sdk.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Copies in reads of up to 4096 bytes until end of stream and returns the byte count. Neither
     * stream is closed or flushed here, and read or write errors propagate to the caller.
     */
    public static long copyStream(@NonNull InputStream input, @NonNull OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        long total = 0;
        while (true) {
            int read = input.read(buffer);
            if (read == -1) {
                return total;
            }
            output.write(buffer, 0, read);
            total += read;
        }
    }
}
