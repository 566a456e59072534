package net.zenvevik.app.viewmodel;

/**
 * A component that holds a view model; the resolver picks the view model by its class.
 */
public interface ViewModelControl<VM> {

    VM getViewModel();

    void setViewModel(VM viewModel);
}
