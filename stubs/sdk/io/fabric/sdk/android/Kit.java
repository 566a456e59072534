// Stand-in for the Fabric SDK's Kit type: it records nothing itself and sends nothing.
package io.fabric.sdk.android;

/**
 * A library started through Fabric.with.
 */
public abstract class Kit {
}
