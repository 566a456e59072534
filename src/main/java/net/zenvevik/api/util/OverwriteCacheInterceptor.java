package net.zenvevik.api.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Makes every network response cacheable for maxAge seconds, whatever the server sends, so
 * OfflineResponseInterceptor can serve it later. Set it as a network interceptor.
 */
public class OverwriteCacheInterceptor implements Interceptor {

    private final int maxAge;

    public OverwriteCacheInterceptor(int maxAge) {
        this.maxAge = maxAge;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request()).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=" + maxAge)
            .build();
    }

}
