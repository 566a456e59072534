package net.zenvevik.api.util;

import android.content.Context;

import java.io.IOException;

import net.zenvevik.core.net.Connectivity;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that handles offline scenario for OkHttp client.
 * When no network connection is available it loads requests from the cache.
 * Just set this as Application interceptor on your OkHttpClient instance.
 */
public class OfflineResponseInterceptor implements Interceptor {

    /**
     * In seconds: 60 * 60 * 24 * 28 = 2,419,200, which is 28 days.
     */
    private static final int MAX_STALE = 60 * 60 * 24 * 28; // tolerate 4-weeks stale

    private final Context context;
    private final int maxStale;

    public OfflineResponseInterceptor(Context context) {
        this(context, MAX_STALE);
    }

    public OfflineResponseInterceptor(Context context, int maxStale) {
        this.context = context;
        this.maxStale = maxStale;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request;
        Response response;

        // Checked on every request, so a change in connectivity takes effect on the next call.
        if (!Connectivity.hasNetworkConnection(context)) {
            // only-if-cached forbids network use; with no usable cached entry the response is a
            // 504. The client therefore needs a cache configured.
            request = chain.request().newBuilder()
                .addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                .build();

            response = chain.proceed(request);

            // Records the time the response was received, in epoch milliseconds, as a response
            // header.
            response = response.newBuilder()
                .addHeader("OkHttp-Received-Millis", String.valueOf(response.receivedResponseAtMillis()))
                .build();
        } else {
            response = chain.proceed(chain.request());
        }

        return response;
    }

}
