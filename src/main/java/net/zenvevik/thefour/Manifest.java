/*
 * Holds one custom permission name as a string constant.
 */
package net.zenvevik.thefour;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "ro.a1.thefour.permission.C2D_MESSAGE";
    }
}
