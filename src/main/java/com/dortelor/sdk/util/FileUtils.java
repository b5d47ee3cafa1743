/*
 * Measures directory trees and copies single files. copyFile moves bytes through NIO channels in
 * bounded chunks, then checks the target length against the source.
 */
package com.dortelor.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileUtils {
    // Largest chunk transferred per call while copying.
    private static final long DEFAULT_BUFFER_SIZE = 30 * 1024 * 1024;

    /**
     * Sums file lengths under a directory, descending recursively into subdirectories. The
     * directory entries themselves add nothing to the total.
     */
    public static long sizeOf(File file) {
        long totalSize = 0;
        for (File child : file.listFiles()) {
            if (child.isFile()) {
                totalSize += child.length();
            } else if (child.isDirectory()) {
                totalSize += sizeOf(child);
            }
        }
        return totalSize;
    }

    public static void copyFile(File source, File target) throws IOException {
        FileInputStream input = null;
        FileOutputStream output = null;
        FileChannel sourceChannel = null;
        FileChannel targetChannel = null;
        long i;

        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(target);
            sourceChannel = input.getChannel();
            targetChannel = output.getChannel();
            i = 0;
            long size = sourceChannel.size();
            // transferFrom may move fewer bytes than asked, so the position advances by the
            // returned count. With the 30 MiB cap, a 70 MiB file takes at least three transfers of
            // 30, 30 and 10 MiB.
            while (i < size) {
                i += targetChannel.transferFrom(sourceChannel, i, (size - i > DEFAULT_BUFFER_SIZE)
                        ? DEFAULT_BUFFER_SIZE
                        : size - i);
            }
        } finally {
            // Closes each channel before its stream, and any IOException from closing is
            // swallowed.
            IoUtils.closeQuietly(targetChannel);
            IoUtils.closeQuietly(output);
            IoUtils.closeQuietly(sourceChannel);
            IoUtils.closeQuietly(input);
        }
        // Runs after the streams are closed, so a copy that stopped short surfaces as an
        // IOException.
        if (source.length() != target.length()) {
            throw new IOException("Failed to copy full contents from '" + source + "' to '" + target + "'");
        }
    }
}
