/*
 * Declares an empty holder class that has no fields or methods.
 */
package net.zenvevik.thefour.bindsupport;

public class BindingConverters {
}
