package net.zenvevik.thefour.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.BR;

/**
 * Binds a single ExTextView row to a ParticipantProfileViewModel that is held as item.
 */
public class ItemParticipantShareVoteBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces the value with
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel mItem;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView0;

    public ItemParticipantShareVoteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observed slot, slot 0, for the item, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (net.zenvevik.ui.views.ExTextView) bindings[0];
        // Clears the tag that was used to find the view, so only the root keeps the binding's tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit. Bit 0x1 marks a change of the whole item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // item
        if (BR.item == variableId) {
            setItem((net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This only stores the item. It neither registers the item on slot 0 nor marks a dirty bit or
     * schedules a rebind.
     */
    public void setItem(@Nullable net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel Item) {
        this.mItem = Item;
    }
    @Nullable
    public net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel Item, int fieldId) {
        // all fields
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
        // The flags are copied and cleared under the lock. This pass writes nothing to
        // mboundView0.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates the layout from the given {@code inflater}, {@code root} and {@code attachToRoot}.<br>
     * <br>
     * NOTE: For better performance, cache the layout binding instance instead of re-inflating.
     *
     * @param inflater     The LayoutInflater used to inflate the binding layout.
     * @param root         A {@link ViewGroup} to be the parent. This {@code ViewGroup} is only used
     *                     to create the correct {@link ViewGroup.LayoutParams LayoutParams}, and will not
     *                     be modified or added to.
     * @param attachToRoot Whether the {@code root} should be attached to the layout or not.
     * @return The new instance of the Binding class specific to this layout.
     */
    @NonNull
    public static net.zenvevik.thefour.databinding.ItemParticipantShareVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout from the given {@code inflater}, {@code root} and {@code attachToRoot}.<br>
     * <br>
     * NOTE: For better performance, cache the layout binding instance instead of re-inflating.
     *
     * @param inflater         The LayoutInflater used to inflate the binding layout.
     * @param root             A {@link ViewGroup} to be the parent. This {@code ViewGroup} is only
     *                         used to create the correct {@link ViewGroup.LayoutParams LayoutParams}, and
     *                         will not be modified or added to.
     * @param attachToRoot     Whether the {@code root} should be attached to the layout or not.
     * @param bindingComponent The {@link android.databinding.DataBindingComponent} to be used by the binding.
     * @return The new instance of the Binding class specific to this layout.
     */
    @NonNull
    public static net.zenvevik.thefour.databinding.ItemParticipantShareVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemParticipantShareVoteBinding>inflate(inflater, net.zenvevik.thefour.R.layout.item_participant_share_vote, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the layout from the given {@code inflater}.<br>
     * <br>
     * NOTE: For better performance, cache the layout binding instance instead of re-inflating.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @return The new instance of the Binding class specific to this layout.
     */
    @NonNull
    public static net.zenvevik.thefour.databinding.ItemParticipantShareVoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout from the given {@code inflater}.<br>
     * <br>
     * NOTE: For better performance, cache the layout binding instance instead of re-inflating.
     *
     * @param inflater         The LayoutInflater used to inflate the binding layout.
     * @param bindingComponent The {@link android.databinding.DataBindingComponent} to be used by the binding.
     * @return The new instance of the Binding class specific to this layout.
     */
    @NonNull
    public static net.zenvevik.thefour.databinding.ItemParticipantShareVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.item_participant_share_vote, null, false), bindingComponent);
    }

    /**
     * Binds the given {@code view} to the Binding class.
     *
     * @param view The view tree must correspond to the layout for which this binding class was generated.
     * @return The bound instance of the Binding class.
     * @throws RuntimeException If the given {@code view} does not match the layout.
     */
    @NonNull
    public static net.zenvevik.thefour.databinding.ItemParticipantShareVoteBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given {@code view} to the Binding class.
     *
     * @param view The view tree must correspond to the layout for which this binding class was generated.
     * @param bindingComponent The {@link android.databinding.DataBindingComponent} to be used by the binding.
     * @return The bound instance of the Binding class.
     * @throws RuntimeException If the given {@code view} does not match the layout.
     */
    @NonNull
    public static net.zenvevik.thefour.databinding.ItemParticipantShareVoteBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other view throws, and the exception
        // message includes its tag.
        if ("layout/item_participant_share_vote_0".equals(view.getTag())) {
            return new net.zenvevik.thefour.databinding.ItemParticipantShareVoteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
