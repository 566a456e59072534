package net.zenvevik.core.util;

/**
 * Bit flag helpers: add sets the flag's bits, remove clears them.
 */
public final class Flags {

    private Flags() {
    }

    public static int add(int flags, int flag) {
        return flags | flag;
    }

    public static int remove(int flags, int flag) {
        return flags & ~flag;
    }
}
