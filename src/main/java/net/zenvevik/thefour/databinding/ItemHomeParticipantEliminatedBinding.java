/*
 * Binding for the empty-slot layout, whose root is a plain View. It accepts BR.clickListener and
 * BR.item through setVariable and keeps them in fields that the getters return. The setters set no
 * dirty bit, notify no one and request no rebind, and executeBindings only clears the flags. After
 * the first pass, storing either value leaves hasPendingBindings false.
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
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.ParticipantItem;

/**
 * Empty slot in the finalists row. It takes the item and the click listener without using them,
 * so an empty slot opens nothing.
 */
public class ItemHomeParticipantEliminatedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final View mboundView0;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;
    @Nullable
    private ParticipantItem mItem;
    /**
     * All ones until the constructor's invalidateAll sets 0x1, the only bit ever used.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeParticipantEliminatedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One view is mapped: the root, at index 0. Clearing its tag also removes the layout tag
        // that bind checks.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns true for both accepted ids once the value is stored, so a caller setting them by
        // id sees success. Any other id gives false, and a wrong value type throws at the cast.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.item == variableId) {
            setItem((ParticipantItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit, notification or rebind follows, and no view in this
     * binding receives the listener.
     */
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public void setItem(@Nullable ParticipantItem item) {
        // Kept only for getItem. Setting an item does not make hasPendingBindings return true.
        this.mItem = item;
    }

    @Nullable
    public ParticipantItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags is the whole pass; no view is written.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemHomeParticipantEliminatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeParticipantEliminatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeParticipantEliminatedBinding>inflate(inflater, R.layout.item_home_participant_eliminated, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeParticipantEliminatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeParticipantEliminatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or container layout params, then bind checks the tag and
        // constructs the binding.
        return bind(inflater.inflate(R.layout.item_home_participant_eliminated, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeParticipantEliminatedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeParticipantEliminatedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still tagged with this layout is accepted; a view that was already bound has
        // a null tag and throws.
        if (!"layout/item_home_participant_eliminated_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeParticipantEliminatedBinding(bindingComponent, view);
    }
}
