package net.zenvevik.core.android;

import android.content.Context;
import android.widget.Toast;

public final class Notifier {

    private Notifier() {
    }

    /**
     * Shows a short toast; call it on the main thread.
     */
    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
