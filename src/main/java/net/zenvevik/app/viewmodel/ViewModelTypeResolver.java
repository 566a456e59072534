package net.zenvevik.app.viewmodel;

public interface ViewModelTypeResolver {

    /**
     * Returns null when the component has no view model.
     */
    Class<? extends ViewModel> resolve(Class<? extends ViewModelControl> viewModelControl);
}
