package net.zenvevik.app;

import net.zenvevik.app.binding.BindingActivity;
import net.zenvevik.app.binding.ComponentViewModel;
import net.zenvevik.app.navigation.NavigationService;

/**
 * Binding activity that also hosts the navigation of its screens. The service exists from
 * construction, so fragments can take it in onAttach.
 */
public abstract class BaseActivity<VM extends ComponentViewModel> extends BindingActivity<VM> {

    private final NavigationService navigationService = new NavigationService();

    public NavigationService getNavigationService() {
        return navigationService;
    }
}
