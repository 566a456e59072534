package net.zenvevik.core.functions;

/**
 * A callback taking one value.
 */
public interface Action1<T> {
    void run(T value);
}
