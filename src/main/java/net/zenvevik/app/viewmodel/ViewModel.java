package net.zenvevik.app.viewmodel;

/**
 * Root type of everything the ViewModelResolver hands out.
 */
public interface ViewModel {
}
