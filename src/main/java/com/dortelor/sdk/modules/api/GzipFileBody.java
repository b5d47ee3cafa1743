/*
 * PayloadUploader.uploadFile uses it as the body of a payload POST. The body reports no length, so
 * OkHttp sends it with chunked transfer encoding. writeTo opens and reads the file afresh on every
 * call.
 */
package com.dortelor.sdk.modules.api;

import com.dortelor.sdk.util.IoUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Request body that streams a file gzipped, compressing it first unless it already is.
 */
final class GzipFileBody extends RequestBody {

    final PayloadUploader uploader;
    final File file;

    GzipFileBody(PayloadUploader uploader, File file) {
        this.uploader = uploader;
        this.file = file;
    }

    @Override
    public final MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        OutputStream outputStream = null;
        FileInputStream fileStream = null;
        try {
            // The check looks only at the name and is case-sensitive, so a file named data.GZ
            // would be compressed a second time.
            boolean isGzipped = file.getName().endsWith(".gz");
            // If the file is already gzipped then just stream the data out
            if (isGzipped) {
                outputStream = new BufferedOutputStream(sink.outputStream());
            } else {
                // The buffer sits outside the gzip stream so the compressor is fed larger blocks.
                // Closing the outer stream later finishes the gzip trailer.
                outputStream = new GZIPOutputStream(sink.outputStream(), 8192);
                outputStream = new BufferedOutputStream(outputStream);
            }
            fileStream = new FileInputStream(file);
            IoUtils.copyStream(fileStream, outputStream);
        } finally {
            IoUtils.closeQuietly(fileStream);
            IoUtils.closeQuietly(outputStream);
        }
    }

}
