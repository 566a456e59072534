/*
 * Null-safe collection check: null and a collection without elements both count as empty.
 */
package net.zenvevik.core.util;

import java.util.Collection;

public final class Lists {

    private Lists() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
