/*
 * Lets an upload report progress: writeTo passes the wrapped body through a counting sink, and
 * each chunk that reaches it calls the listener.
 */
package net.zenvevik.thefour.api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports the share written so far, 0 to 100, on OkHttp's thread.
 */
public class ProgressRequestBody extends RequestBody {

    public interface Listener {
        void onProgress(int progress);
    }

    private final RequestBody delegate;
    private final Listener listener;

    public ProgressRequestBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A length of -1 (unknown) or 0 means no progress is ever reported.
        final long total = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (total > 0) {
                    // The product is a long, so large bodies don't overflow; 2500 of 10000 bytes
                    // gives 25.
                    listener.onProgress((int) (100 * written / total));
                }
            }
        });
        delegate.writeTo(countingSink);
        // The last bytes wait in the wrapping buffer until this flush, so without it the final
        // chunk would not be counted.
        countingSink.flush();
    }
}
