/*
 * Wraps a request body so that sending it reports upload progress. writeTo puts a counting
 * forwarding sink in front of the real sink, while the content type and length come straight from
 * the wrapped body.
 */
package com.garmeno.frame.net.progress;

import com.garmeno.frame.net.listener.UpLoadRequestParserListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends the wrapped body unchanged and reports each written chunk to the listener's
 * onRequestProgress (bytes written so far, total bytes, done).
 */
public class UpLoadRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final UpLoadRequestParserListener listener;

    public UpLoadRequestBody(RequestBody requestBody, UpLoadRequestParserListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing. If the wrapped body gives -1 for an unknown length, done never
        // becomes true.
        final long contentLength = contentLength();
        BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
            private long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                // Reported after the bytes are passed on. A 100-byte body written as 60 and then
                // 40 gives (60, 100, false) and then (100, 100, true).
                listener.onRequestProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        });
        requestBody.writeTo(progressSink);
        // Pushes the bytes still held by the buffered wrapper down to sink, so the last progress
        // call happens before writeTo returns.
        progressSink.flush();
    }
}
