package net.zenvevik.core.util;

import android.util.Log;

/**
 * Logs its parts joined by spaces under one tag. A Throwable among the parts of an error is also
 * logged with its stack trace.
 */
public final class Logger {

    private static final String TAG = "zenvevik";

    private Logger() {
    }

    public static void e(Object... parts) {
        Throwable throwable = null;
        for (Object part : parts) {
            if (part instanceof Throwable)
                throwable = (Throwable) part;
        }
        Log.e(TAG, join(parts), throwable);
    }

    public static void i(Object... parts) {
        Log.i(TAG, join(parts));
    }

    private static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (builder.length() > 0)
                builder.append(' ');
            builder.append(part);
        }
        return builder.toString();
    }
}
