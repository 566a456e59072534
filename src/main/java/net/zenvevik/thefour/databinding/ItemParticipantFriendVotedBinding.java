/*
 * Fills a banner with a friend's picture, shown in a CircleImageView, and the description of what
 * that friend voted. Both are read from an observed participant profile view model. setItem
 * registers the view model in slot 0 and sets a dirty bit; a whole-object change notification from
 * it sets the same bit, and both paths request a rebind. executeBindings snapshots and clears the
 * bits, reads the two values (nulls without an item) and writes them with
 * BindingAdapters.setImageUrl and TextViewBindingAdapter.setText. The static factories build the
 * binding from the item_participant_friend_voted layout after checking the root's tag.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel;
import net.zenvevik.ui.views.CircleImageView;

/**
 * Banner of a shared vote link: the friend's picture and what they voted. Only bound while the
 * view model has a deep link. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class ItemParticipantFriendVotedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CircleImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private ParticipantProfileViewModel mItem;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemParticipantFriendVotedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-field slot, filled by updateRegistration(0, item).
        super(bindingComponent, root, 1);
        // Three views: the root layout, the round image at index 1 and the text at index 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first pass run even with no item, writing nulls to both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Queues the pass that ends in executeBindings.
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
        if (BR.item == variableId) {
            // A value of another type under the item id fails on this cast.
            setItem((ParticipantProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ParticipantProfileViewModel item) {
        // Detaches the listener from the previous view model and attaches it to the new one;
        // passing null leaves nothing observed.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the binding see that the item property changed.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ParticipantProfileViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeItem((ParticipantProfileViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ParticipantProfileViewModel item, int fieldId) {
        // Whole-object changes rebind; a change reported for one named property returns false and
        // leaves the banner as it is.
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
            // Copying and resetting happen in one locked step, so bits set during the pass survive
            // for the next one.
            mDirtyFlags = 0;
        }
        String itemFriendImageUrl = null;
        String itemFriendVoteDescription = null;
        ParticipantProfileViewModel item = mItem;

        // Either bit passes the 0x3 mask: 0x1 from setItem or a change notification, 0x2 from
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemFriendImageUrl = item.getFriendImageUrl();
                itemFriendVoteDescription = item.getFriendVoteDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are refreshed together on any dirty bit.
            BindingAdapters.setImageUrl(this.mboundView1, itemFriendImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, itemFriendVoteDescription);
        }
    }

    @NonNull
    public static ItemParticipantFriendVotedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemParticipantFriendVotedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemParticipantFriendVotedBinding>inflate(inflater, R.layout.item_participant_friend_voted, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemParticipantFriendVotedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemParticipantFriendVotedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent; the caller places the root.
        return bind(inflater.inflate(R.layout.item_participant_friend_voted, null, false), bindingComponent);
    }

    @NonNull
    public static ItemParticipantFriendVotedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemParticipantFriendVotedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses views from another layout before the constructor's casts.
        if (!"layout/item_participant_friend_voted_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemParticipantFriendVotedBinding(bindingComponent, view);
    }
}
