package net.zenvevik.ui.util;

import android.view.View;

/**
 * View lookups without casts at the call site.
 */
public final class Views {

    private Views() {
    }

    /**
     * Finds the child view with the id, typed as the caller's variable; a wrong type fails with
     * ClassCastException where it is assigned.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
