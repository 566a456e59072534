/*
 * Rebuilds a ViewGroup's children from a collection, inflating one data-bound child per item in
 * the layout chosen by an ItemLayoutSelector. Each update removes all existing children and
 * replaces the stored listener. Clicks go through a per-child listener that carries the item and
 * its index and reads the current listener when a click happens.
 */
package net.zenvevik.databind.autobind;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.zenvevik.databind.BR;

/**
 * Viewgroup binds a collection of items to an existing viewgroup view.
 */
public class ViewGroupBinder {
    private final ViewGroup viewGroup;
    private OnItemClickedListener itemClickedListener;

    public ViewGroupBinder(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public void update(Collection<?> items, OnItemClickedListener itemClickedListener, ItemLayoutSelector itemLayoutSelector) {
        this.itemClickedListener = itemClickedListener;

        List<Object> itemList = new ArrayList<>();
        // A null collection is treated as empty, so the group is simply cleared.
        if (items != null)
            itemList.addAll(items);

        viewGroup.removeAllViews();

        if (itemList.size() == 0)
            return;

        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        for (int i = 0; i < itemList.size(); i++) {
            Object item = itemList.get(i);

            int layoutId = itemLayoutSelector.getItemLayout(item);
            // attachToRoot is true, so children are appended in iteration order and index i
            // matches the child's position in the group.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, true);

            // Set the item variable in the binding
            if (!binding.setVariable(BR.item, item))
                Log.w("Autobind", "BR.item variable not found in binding (" + binding.getClass().getSimpleName() + ")");

            // Ensure the click listener is always set
            View.OnClickListener clickListener = new ChildClickListener(item, i);
            // If the layout declares no clickListener variable, the root view gets the listener
            // instead, so every child still reports clicks.
            if (!binding.setVariable(BR.clickListener, clickListener))
                binding.getRoot().setOnClickListener(clickListener);

            binding.executePendingBindings();
        }
    }

    private class ChildClickListener implements View.OnClickListener {
        private final int position;
        private final Object item;

        ChildClickListener(Object item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickedListener != null)
                itemClickedListener.onItemClicked(v, item, position);
        }
    }
}
