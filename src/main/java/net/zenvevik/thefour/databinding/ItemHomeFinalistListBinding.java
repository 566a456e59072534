/*
 * Fills one row with the finalists by handing the item list, a layout selector and the holder to
 * ViewGroupDatabindingAdapter.setupViewGroupBinding. The holder is an observable local field:
 * setHolder registers it as field 0. When the holder reports that all its properties changed,
 * onChangeHolder sets the holder bit, and the base class then schedules a new pass. setItems only
 * stores the list and marks its bit. The selector is built with this binding as its listener, and
 * _internalCallbackGetItemLayout gives the layout for an item.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import net.zenvevik.databind.ViewGroupDatabindingAdapter;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.ui.home.FinalistListViewHolder;

/**
 * The four finalists as children of one row (ViewGroupDatabindingAdapter); the holder gets the
 * clicks. The layout selector gives empty placeholders (no name) the empty-slot layout. Dirty
 * bits: 0x1 holder, 0x2 items, 0x4 full rebind.
 */
public class ItemHomeFinalistListBinding extends ViewDataBinding implements android.databinding.generated.callback.ItemLayoutSelector.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private FinalistListViewHolder mHolder;
    @Nullable
    private List<ParticipantItem> mItems;
    // listeners
    @NonNull
    private final net.zenvevik.databind.autobind.ItemLayoutSelector mCallback1;
    private long mDirtyFlags = -1L;

    public ItemHomeFinalistListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 here is the count of observable local fields; the holder is that field, with id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new android.databinding.generated.callback.ItemLayoutSelector(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.holder == variableId) {
            setHolder((FinalistListViewHolder) variable);
        } else if (BR.items == variableId) {
            setItems((List<ParticipantItem>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHolder(@Nullable FinalistListViewHolder holder) {
        // Registration comes first, so a replaced holder stops sending change events to this
        // binding and the new one starts. Passing null only drops the old registration.
        updateRegistration(0, holder);
        this.mHolder = holder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Nullable
    public FinalistListViewHolder getHolder() {
        return mHolder;
    }

    public void setItems(@Nullable List<ParticipantItem> items) {
        // The list is not registered for changes, so only a new setItems call marks the items bit.
        this.mItems = items;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Nullable
    public List<ParticipantItem> getItems() {
        return mItems;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the holder. Any other id returns false and so schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeHolder((FinalistListViewHolder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHolder(FinalistListViewHolder holder, int fieldId) {
        // BR._all is the id sent when the holder reports every property changed. A notice for a
        // single property returns false, and the base class then schedules no pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FinalistListViewHolder holder = mHolder;
        List<ParticipantItem> items = mItems;

        // 0x7 covers holder 0x1, items 0x2 and full rebind 0x4. Changing only the holder leaves
        // the flags at 0x1, and 0x1 & 0x7 = 0x1, so the row is set up again with the current list
        // too.
        if ((dirtyFlags & 0x7L) != 0) {
            // The current list and holder are both passed even if only one of them changed; a null
            // list or holder goes through as is.
            ViewGroupDatabindingAdapter.setupViewGroupBinding(this.mboundView0, items, mCallback1, holder);
        }
    }

    @Override
    public final int _internalCallbackGetItemLayout(int sourceId, Object item) {
        // A null name selects the empty-slot layout, and anything else selects the finalist card.
        // For two named finalists and two placeholders, this returns item_home_finalist twice and
        // item_home_participant_eliminated twice. The item must be a non-null ParticipantItem for
        // the cast and the call to succeed.
        return ((ParticipantItem) item).getName() == null
                ? R.layout.item_home_participant_eliminated : R.layout.item_home_finalist;
    }

    @NonNull
    public static ItemHomeFinalistListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeFinalistListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeFinalistListBinding>inflate(inflater, R.layout.item_home_finalist_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeFinalistListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeFinalistListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_finalist_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeFinalistListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeFinalistListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still tagged with this layout is accepted. The constructor clears that tag,
        // so binding the same view twice throws.
        if (!"layout/item_home_finalist_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeFinalistListBinding(bindingComponent, view);
    }
}
