package net.zenvevik.tasks;

/**
 * Generated class
 */
public final class R {
}
