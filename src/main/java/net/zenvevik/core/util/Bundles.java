package net.zenvevik.core.util;

import android.os.Bundle;

/**
 * Compares bundles by content.
 */
public final class Bundles {

    private Bundles() {
    }

    /**
     * Null equals only null. Values are compared with equals, nested bundles by content, so
     * Parcelables without an equals of their own match only themselves.
     */
    public static boolean equals(Bundle a, Bundle b) {
        if (a == b)
            return true;
        if (a == null || b == null || a.size() != b.size())
            return false;

        for (String key : a.keySet()) {
            if (!b.containsKey(key))
                return false;
            Object valueA = a.get(key);
            Object valueB = b.get(key);
            if (valueA instanceof Bundle && valueB instanceof Bundle) {
                if (!equals((Bundle) valueA, (Bundle) valueB))
                    return false;
            } else if (valueA == null ? valueB != null : !valueA.equals(valueB)) {
                return false;
            }
        }
        return true;
    }
}
