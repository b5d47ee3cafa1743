package com.dortelor.sdk.modules.api.request;

import com.dortelor.sdk.util.IoUtils;

import ext.okhttp3.MediaType;
import ext.okhttp3.RequestBody;
import ext.okio.BufferedSink;
import ext.org.apache.thrift.TBase;
import ext.org.apache.thrift.TException;
import ext.org.apache.thrift.protocol.TBinaryProtocol;
import ext.org.apache.thrift.protocol.TProtocol;
import ext.org.apache.thrift.transport.TIOStreamTransport;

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
    public final MediaType a() {
        return MediaType.a("application/octet-stream");
    }

    // Writes the payload as gzip-compressed Thrift binary.
    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        TIOStreamTransport transport = null;
        try {
            GZIPOutputStream gzipStream = new GZIPOutputStream(sink.d());
            BufferedOutputStream bufferedStream = new BufferedOutputStream(gzipStream);
            transport = new TIOStreamTransport(bufferedStream);
            TProtocol protocol = new TBinaryProtocol(transport);
            payload.write(protocol);
        } catch (TException e) {
            throw new IOException(e);
        } finally {
            IoUtils.closeQuietly(transport);
        }
    }
}
