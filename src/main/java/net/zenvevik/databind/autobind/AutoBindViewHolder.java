package net.zenvevik.databind.autobind;

import android.databinding.ViewDataBinding;

import net.zenvevik.databind.BR;
import net.zenvevik.databind.BindingViewHolder;

/**
 * Holder for any item layout that takes its item through an item variable.
 */
public class AutoBindViewHolder extends BindingViewHolder<ViewDataBinding, Object> {

    public AutoBindViewHolder(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(Object item) {
        binding.setVariable(BR.item, item);
        // Applied now, so a recycled row is measured with its new item.
        binding.executePendingBindings();
    }
}
