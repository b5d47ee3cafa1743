/*
 * Adapts a Thrift object into an OkHttp request body sent as application/octet-stream; encoding
 * happens only when OkHttp writes the body.
 */
package com.dortelor.sdk.modules.api.request;

import com.dortelor.sdk.util.IoUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

final class ThriftRequestBody extends RequestBody {

    final HttpRequestFactory factory;
    final TBase payload;

    ThriftRequestBody(HttpRequestFactory factory, TBase payload) {
        this.factory = factory;
        this.payload = payload;
    }

    @Override
    public final MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    // Writes the payload as gzip-compressed Thrift binary.
    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        TIOStreamTransport transport = null;
        try {
            // The streams nest outward from the sink: Thrift writes into the buffer, the buffer
            // feeds gzip, and gzip writes into the sink.
            GZIPOutputStream gzipStream = new GZIPOutputStream(sink.outputStream());
            BufferedOutputStream bufferedStream = new BufferedOutputStream(gzipStream);
            transport = new TIOStreamTransport(bufferedStream);
            TProtocol protocol = new TBinaryProtocol(transport);
            payload.write(protocol);
        } catch (TException e) {
            throw new IOException(e);
        } finally {
            // Closing the transport closes the whole stream chain, which flushes the buffer and
            // lets gzip write its trailer; without this the body is incomplete. transport is still
            // null if building the gzip stream failed.
            IoUtils.closeQuietly(transport);
        }
    }
}
