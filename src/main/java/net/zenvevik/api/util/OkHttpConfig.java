/*
 * Fluent builder for an OkHttpClient. Each setup step rebuilds the current client from
 * newBuilder(), so earlier steps carry over and build() returns the latest client.
 */
package net.zenvevik.api.util;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpConfig {

    /**
     * 10 * 1024 * 1024 = 10485760 bytes, used with a directory named "network" under the context's
     * cache directory.
     */
    public final static long DEFAULT_CACHE_SIZE = 10L * 1024L * 1024L;
    public final static String DEFAULT_DIRECTORY_NAME = "network";

    public static Builder newClient(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private OkHttpClient okHttpClient;

        private Builder(Context context) {
            this.context = context;
            okHttpClient = new OkHttpClient.Builder().build();
        }

        public Builder setupCache() {
            return setupCache(DEFAULT_CACHE_SIZE);
        }

        public Builder setupCache(long size) {
            return setupCache(size, new File(context.getCacheDir(), DEFAULT_DIRECTORY_NAME));
        }

        public Builder setupCache(long size, File directory) {
            Cache cache = new Cache(directory, size);
            // Calling this again replaces the earlier cache on the client.
            okHttpClient = okHttpClient.newBuilder()
                .cache(cache)
                .build();
            return this;
        }

        public Builder setupOfflineResponse() {
            // addInterceptor appends, so each call adds another OfflineResponseInterceptor with
            // the default max stale.
            okHttpClient = okHttpClient.newBuilder()
                .addInterceptor(new OfflineResponseInterceptor(context))
                .build();
            return this;
        }

        public Builder setTimeout(long milliseconds) {
            return this;
        }

        public OkHttpClient build() {
            return okHttpClient;
        }

    }

}
