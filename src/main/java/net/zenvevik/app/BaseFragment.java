package net.zenvevik.app;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.app.binding.ComponentViewModel;
import net.zenvevik.app.components.FragmentComponent;
import net.zenvevik.app.components.FragmentDelegate;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.app.viewmodel.ViewModelControl;

/**
 * Fragment counterpart of BindingActivity. In onCreate the view model gets the arguments, which
 * exist before it is attached, and is then attached; it is started and stopped with the fragment
 * and detached in onDestroy; its onDestroy comes from the config. Its property changes reach
 * onViewModelPropertyChanged only while the view exists.
 */
public abstract class BaseFragment<VM extends ComponentViewModel>
        extends FragmentComponent implements ViewModelControl<VM>, Observable {

    protected VM viewModel;

    private final PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    private final Observable.OnPropertyChangedCallback viewModelPropertyChangeCallback = new OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (sender == viewModel)
                onViewModelPropertyChanged(propertyId);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (viewModel != null) {
            forwardArguments(getArguments());
            viewModel.onAttach();
        }
    }

    /**
     * Inflates onInflateLayout() without attaching it to the container and passes that root to
     * onBindView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(onInflateLayout(), container, false);
        onBindView(view, savedInstanceState);
        if (viewModel != null)
            viewModel.addOnPropertyChangedCallback(viewModelPropertyChangeCallback);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (viewModel != null)
            viewModel.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (viewModel != null)
            viewModel.onStop();
    }

    @Override
    public void onDestroyView() {
        if (viewModel != null)
            viewModel.removeOnPropertyChangedCallback(viewModelPropertyChangeCallback);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (viewModel != null)
            viewModel.onDetach();
        super.onDestroy();
    }

    /**
     * Subclasses return their layout; there is no default.
     */
    @LayoutRes
    protected int onInflateLayout() {
        return 0;
    }

    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Called only with a view model; the arguments may be null.
     */
    protected void forwardArguments(Bundle arguments) {
        viewModel.setArguments(arguments);
    }

    protected void onViewModelPropertyChanged(int propertyId) {
    }

    /**
     * The nearest parent fragment, else the activity, that implements delegateClass; null if none.
     */
    protected <D extends FragmentDelegate> D findDelegate(Class<D> delegateClass) {
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (delegateClass.isInstance(parent))
                return delegateClass.cast(parent);
        }
        return delegateClass.isInstance(getActivity()) ? delegateClass.cast(getActivity()) : null;
    }

    /**
     * The host BaseActivity's service.
     */
    public NavigationService getNavigationService() {
        return ((BaseActivity) getActivity()).getNavigationService();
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
     * The sender passed to callbacks is this fragment, not the view model.
     */
    protected void notifyPropertyChange(int fieldId) {
        propertyChangeRegistry.notifyChange(this, fieldId);
    }
}
