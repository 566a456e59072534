package net.zenvevik.app;

import android.util.Log;

/**
 * Framework log: the category is the tag, for example "ViewModel", "HomeViewModel", "Attach".
 */
public final class AppBaseLogger {

    private AppBaseLogger() {
    }

    public static void i(String category, String name, String event) {
        Log.i(category, name + " " + event);
    }
}
