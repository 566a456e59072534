package net.zenvevik.databind;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder around the binding of its item layout. It is observable, so a layout can
 * take the holder itself as a variable and read its @Bindable fields.
 */
public abstract class BindingViewHolder<B extends ViewDataBinding, T> extends RecyclerView.ViewHolder implements Observable {

    protected final B binding;
    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    public BindingViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void bind(T item);

    /**
     * Gives the listener to the layout's clickListener variable, or to the whole row when the
     * layout declares none.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        if (!binding.setVariable(BR.clickListener, clickListener))
            itemView.setOnClickListener(clickListener);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    protected void notifyPropertyChange(int fieldId) {
        callbacks.notifyCallbacks(this, fieldId, null);
    }
}
