/*
 * PayloadUploader.uploadPayload uses it to send a Payload. writeTo serializes the payload with the
 * thrift binary protocol through a buffered gzip stream straight into the request sink, so no full
 * copy of the encoded payload is held in memory.
 */
package com.dortelor.sdk.modules.api;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.util.IoUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Request body that writes a payload as gzipped thrift binary data.
 */
final class ThriftPayloadBody extends RequestBody {

    final PayloadUploader uploader;
    final Payload payload;

    ThriftPayloadBody(PayloadUploader uploader, Payload payload) {
        this.uploader = uploader;
        this.payload = payload;
    }

    @Override
    public final MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        TIOStreamTransport trans = null;
        try {
            // The buffer wraps the gzip stream so thrift's many small writes reach the compressor
            // in blocks.
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(sink.outputStream(), 8192);
            trans = new TIOStreamTransport(
                    new BufferedOutputStream(gzipOutputStream));
            TBinaryProtocol prot = new TBinaryProtocol(trans);
            payload.write(prot);
        } catch (TException ex) {
            // Thrift serialization errors are rethrown as IOException, the only checked type
            // writeTo may throw, so OkHttp fails the call with them.
            throw new IOException(ex);
        } finally {
            // Closing the transport closes the buffered and gzip streams, which flushes pending
            // bytes and writes the gzip trailer. Without it the body would be cut short.
            IoUtils.closeQuietly(trans);
        }
    }

}
