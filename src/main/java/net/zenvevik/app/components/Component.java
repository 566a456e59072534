package net.zenvevik.app.components;

/**
 * An activity or fragment whose config the ComponentManager creates, applies and destroys.
 */
public interface Component {
}
