/*
 * Binds a vote row layout that declares no variables, so the binding holds only its root TextView
 * and a one-bit dirty flag. Every static inflate or bind path ends in the constructor, which maps
 * the view and calls invalidateAll. The executeBindings pass that this schedules clears the flag
 * without writing to the view, and hasPendingBindings then returns false until invalidateAll runs
 * again.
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
import android.widget.TextView;

import net.zenvevik.thefour.R;

/**
 * Vote row shown before voting opens; nothing is bound.
 */
public class ItemParticipantVoteNotYetActiveBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView mboundView0;
    /**
     * Starts with all bits set, but the constructor overwrites it through invalidateAll before any
     * rebind runs.
     */
    private long mDirtyFlags = -1L;

    public ItemParticipantVoteNotYetActiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 1 means one tagged view is mapped, so the array has a single slot, and that
        // slot holds the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding can find it again
        // from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables there is no per-variable bit, so 0x1 is the only flag and stands
            // for a full rebind.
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
        // The layout has no variables, so every id is rejected and generic callers of setVariable
        // get false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is read and cleared under the same lock that invalidateAll takes, so a call
        // that arrives during a pass sets it again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemParticipantVoteNotYetActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemParticipantVoteNotYetActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemParticipantVoteNotYetActiveBinding>inflate(inflater, R.layout.item_participant_vote_not_yet_active, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemParticipantVoteNotYetActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemParticipantVoteNotYetActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, no parent layout parameters are applied to the inflated root. The view
        // then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_participant_vote_not_yet_active, null, false), bindingComponent);
    }

    @NonNull
    public static ItemParticipantVoteNotYetActiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemParticipantVoteNotYetActiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view inflated from any other layout fails here
        // with a RuntimeException that names the tag it had.
        if (!"layout/item_participant_vote_not_yet_active_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemParticipantVoteNotYetActiveBinding(bindingComponent, view);
    }
}
