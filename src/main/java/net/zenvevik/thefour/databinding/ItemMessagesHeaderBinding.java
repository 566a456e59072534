/*
 * Binds a single String to a header view, showing it as the header text. The constructor finds the
 * one view. setItem stores the string, sets dirty bit 0x1 and requests a rebind, and
 * executeBindings writes the string into the view. mDirtyFlags, read and written under a lock on
 * this binding, uses 0x1 for a new string and 0x2 for a full refresh. bind only accepts views
 * tagged with this layout's marker.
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

import net.zenvevik.thefour.BR;

public class ItemMessagesHeaderBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView tvHeader;
    // item
    @Nullable
    private String mItem;
    /**
     * Every bit stays set until the constructor replaces the value with 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemMessagesHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only 1 marked view exists, so bindings[0] is the header text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvHeader = (net.zenvevik.ui.views.ExTextView) bindings[0];
        this.tvHeader.setTag(null);
        setRootTag(root);
        // Queues the first bind, which writes the current item, still null at this point, into the
        // header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still owed; executeBindings resets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted and other ids return false. A value that is not a String fails
        // the cast with a ClassCastException.
        if (BR.item == variableId) {
            setItem((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable String Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending full refresh (0x2) while adding 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public String getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the constructor passes 0 fields), so no change can come through
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock keeps updates made mid-bind
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String item = mItem;

        // Either 0x1 or 0x2 triggers the write. For example, after invalidateAll the flags are
        // 0x2, and 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, item);
        }
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessagesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessagesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMessagesHeaderBinding>inflate(inflater, net.zenvevik.thefour.R.layout.item_messages_header, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessagesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessagesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.item_messages_header, null, false), bindingComponent);
    }
    /**
     * Binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessagesHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessagesHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root's tag is exactly this layout's marker; a null
        // tag fails too.
        if (!"layout/item_messages_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessagesHeaderBinding(bindingComponent, view);
    }
}
