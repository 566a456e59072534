/*
 * Activity base that holds a ComponentViewModel and relays its lifecycle to it. Through
 * onCreateConfigFactory, ConfigFactory resolves a view model for the activity's class and calls
 * its onCreate, and ViewModelConfig.onApply hands it over with setViewModel. The activity then
 * attaches the view model and forwards the intent extras in onCreate. It listens to the view
 * model's property changes from onPostCreate until onDestroy and passes start, stop and activity
 * results through. Each step is skipped while viewModel is null. The activity is itself Observable
 * through its own PropertyChangeRegistry.
 */
package net.zenvevik.app.binding;

import android.app.Application;
import android.content.Intent;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Bundle;

import net.zenvevik.app.components.ActivityComponent;
import net.zenvevik.app.components.Component;
import net.zenvevik.app.components.ComponentManager;
import net.zenvevik.app.viewmodel.ViewModelControl;
import net.zenvevik.app.viewmodel.ViewModelResolver;

public abstract class BindingActivity<VM extends ComponentViewModel>
    extends ActivityComponent implements ViewModelControl<VM>, Observable {

    protected VM viewModel;

    protected PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Only changes from the current viewModel reach onViewModelPropertyChanged; events from any
     * other sender are dropped.
     */
    private Observable.OnPropertyChangedCallback viewModelPropertyChangeCallback = new OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (sender == viewModel)
                onViewModelPropertyChanged(propertyId);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attaching and argument forwarding happen here only if setViewModel has already run; a
        // view model set later misses both.
        if (viewModel != null) {
            viewModel.onAttach();
            forwardArguments();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept, so the view model gets the new intent's extras.
        setIntent(intent);

        if (viewModel != null)
            forwardArguments();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Added after onCreate and removed in onDestroy, so change events reach the activity only
        // between those two points.
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(viewModelPropertyChangeCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (viewModel != null)
            viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (viewModel != null)
            viewModel.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (viewModel != null)
            viewModel.onStop();
    }

    @Override
    protected void onDestroy() {
        // The callback is removed and onDetach is called before super.onDestroy. The view model's
        // own onDestroy comes only from ViewModelConfig.onDestroy.
        if (viewModel != null) {
            viewModel.removeOnPropertyChangedCallback(viewModelPropertyChangeCallback);
            viewModel.onDetach();
        }
        super.onDestroy();
    }

    protected void forwardArguments() {
        if (viewModel != null) {
            // Sets the activity's class loader on the extras, so Parcelable or Serializable values
            // of app classes can be unmarshalled when getExtras reads them.
            getIntent().setExtrasClassLoader(getClass().getClassLoader());
            viewModel.setArguments(getIntent().getExtras());
        }
    }

    @Override
    protected ComponentManager.ConfigFactory onCreateConfigFactory() {
        return new ConfigFactory(getApplication(), ViewModelResolver.getDefault());
    }

    protected void onViewModelPropertyChanged(int property) {
    }

    @Override
    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.remove(callback);
    }

    /**
     * Notifies the callbacks added to this activity, not those on the view model.
     */
    protected void notifyPropertyChange(int fieldId) {
        propertyChangeRegistry.notifyChange(this, fieldId);
    }

    public static class ViewModelConfig implements ComponentManager.ComponentConfig {

        ComponentViewModel viewModel;

        protected ViewModelConfig() {
        }

        @Override
        public void onApply(Component component) {
            // Components that are not ViewModelControl are left untouched. A null viewModel is
            // still passed when resolution found none.
            if (component instanceof ViewModelControl)
                ((ViewModelControl) component).setViewModel(viewModel);
        }

        @Override
        public void onDestroy(Component component) {
            if (viewModel != null)
                viewModel.onDestroy();
        }
    }

    public static class ConfigFactory implements ComponentManager.ConfigFactory<ViewModelConfig> {

        private final Application application;
        private final ViewModelResolver viewModelResolver;

        public ConfigFactory(Application application, ViewModelResolver viewModelResolver) {
            this.application = application;
            this.viewModelResolver = viewModelResolver;
        }

        @Override
        public ViewModelConfig createComponentConfig(Component component) {
            ViewModelConfig config = new ViewModelConfig();
            prepareViewModel(component, config);
            return config;
        }

        protected void prepareViewModel(Component component, ViewModelConfig config) {
            if (component instanceof ViewModelControl) {
                // Looks up the view model by the component's runtime class through a raw cast. It
                // is created with the application before being stored.
                ComponentViewModel viewModel = (ComponentViewModel) viewModelResolver.resolve((Class) component.getClass());

                if (viewModel != null)
                    viewModel.onCreate(application);

                config.viewModel = viewModel;
            }
        }
    }

}
