/*
 * Builds a view model instance of the requested class.
 */
package net.zenvevik.app.viewmodel;

public interface ViewModelFactory {

    <T extends ViewModel> T createViewModel(Class<T> viewModelClass);
}
