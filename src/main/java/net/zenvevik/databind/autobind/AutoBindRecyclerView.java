/*
 * Binds a list of arbitrary objects to a RecyclerView, using one item layout taken from the
 * itemLayout XML attribute. The constructor reads that attribute and installs a private adapter,
 * and setItems hands the list to it. Each view holder binds its item to the layout's item
 * variable. Clicks reach the view's listener through the holder, which passes itself to the layout
 * as clickListener or else registers on the root view.
 */
package net.zenvevik.databind.autobind;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.zenvevik.databind.BR;
import net.zenvevik.databind.R;

/**
 * Provides data binding directly from the layout on RecyclerView.
 */
public class AutoBindRecyclerView extends RecyclerView {

    private final AutoBindAdapter adapter;
    /**
     * Raw type of the nested single-argument interface declared below, not the package-level
     * three-argument one; null means clicks are ignored.
     */
    private OnItemClickedListener itemClickedListener;

    public AutoBindRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoBindRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoBindRecyclerView);
        // -1 stands for a missing attribute, because getResourceId returns the given default when
        // none is set.
        int itemLayout = array.getResourceId(R.styleable.AutoBindRecyclerView_itemLayout, -1);
        // Recycled before the check, so the TypedArray is released even when the exception is
        // thrown.
        array.recycle();

        if (itemLayout == -1)
            throw new IllegalArgumentException("AutoBindRecyclerView requires the itemLayout attribute");

        adapter = new AutoBindAdapter(itemLayout);
        setAdapter(adapter);
    }

    public void setItems(List<?> items) {
        adapter.setItems(items);
    }

    public void setItemClickedListener(OnItemClickedListener<?> itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }

    private void dispatchItemClicked(Object item) {
        if (itemClickedListener != null)
            itemClickedListener.onItemClicked(item);
    }

    /**
     * View holder for an item inside the adapter, holding the binding of the item layout.
     */
    private class AutoBindViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Object item;
        ViewDataBinding binding;

        public AutoBindViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // setVariable returns false when the layout declares no clickListener variable, and
            // only then is the root view made clickable; a layout that declares it must wire the
            // click itself.
            if (!binding.setVariable(BR.clickListener, this))
                binding.getRoot().setOnClickListener(this);
        }

        public void bind(Object item) {
            // Kept so onClick reports the item this holder currently shows, since holders are
            // reused for other positions.
            this.item = item;
            binding.setVariable(BR.item, item);
            // Runs the bindings now rather than on the next frame, so a recycled view never shows
            // the previous item's values.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            dispatchItemClicked(item);
        }
    }

    private class AutoBindAdapter extends RecyclerView.Adapter<AutoBindViewHolder> {

        private final int itemLayoutId;
        private List<?> items;

        public AutoBindAdapter(@LayoutRes int itemLayoutId) {
            this.itemLayoutId = itemLayoutId;
        }

        public void setItems(List<?> items) {
            this.items = items;
            // The list is kept by reference, so later changes to it need another setItems call to
            // refresh the view.
            notifyDataSetChanged();
        }

        @Override
        public AutoBindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
            return new AutoBindViewHolder(DataBindingUtil.bind(view));
        }

        @Override
        public void onBindViewHolder(AutoBindViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list, which is the state before the first setItems, shows as empty.
            return items == null ? 0 : items.size();
        }
    }

    public interface OnItemClickedListener<T> {
        void onItemClicked(T item);
    }
}
