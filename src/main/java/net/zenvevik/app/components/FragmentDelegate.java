package net.zenvevik.app.components;

/**
 * Marker for what a fragment expects from its host: the parent fragment or the activity.
 */
public interface FragmentDelegate {
}
