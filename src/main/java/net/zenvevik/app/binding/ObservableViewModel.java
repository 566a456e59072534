package net.zenvevik.app.binding;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import net.zenvevik.app.viewmodel.ViewModel;

/**
 * View model that bindings observe. The sender passed to callbacks is the view model.
 */
public class ObservableViewModel implements ViewModel, Observable {

    private final PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.remove(callback);
    }

    /**
     * Callbacks run on the calling thread; 0 stands for all properties.
     */
    protected void notifyPropertyChange(int fieldId) {
        propertyChangeRegistry.notifyChange(this, fieldId);
    }
}
