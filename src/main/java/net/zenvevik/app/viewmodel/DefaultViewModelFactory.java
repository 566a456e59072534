/*
 * Builds a view model by calling its class's no-argument constructor reflectively, wrapping any
 * failure in a RuntimeException that names the class.
 */
package net.zenvevik.app.viewmodel;

public class DefaultViewModelFactory implements ViewModelFactory {

    @Override
    public <T extends ViewModel> T createViewModel(Class<T> viewModelClass) {
        try {
            return viewModelClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate view model " + viewModelClass, e);
        }
    }
}
