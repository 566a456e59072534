/*
 * Feeds a list of participants and a click listener into an AutoBindRecyclerView inside a
 * LinearLayout root. setHolder and setItems store their values and set their own dirty bits.
 * executeBindings then reads the holder's itemClickedListener and the list, and passes each to the
 * recycler view only when its own bit or the full-rebind bit is set. The holder is also observed
 * under local field 0, so a whole-object change notification from it marks it dirty and triggers a
 * rebind.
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

import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.ui.home.PossibleChallengersViewHolder;

/**
 * Possible challengers, in a horizontal list whose clicks go to the holder. Dirty bits: 0x1
 * holder, 0x2 items, 0x4 full rebind.
 */
public class ItemPossibleChallengersBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AutoBindRecyclerView mboundView1;
    // variables
    @Nullable
    private PossibleChallengersViewHolder mHolder;
    @Nullable
    private List<ParticipantItem> mItems;
    private long mDirtyFlags = -1L;

    public ItemPossibleChallengersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields, which matches the single id 0 used by
        // updateRegistration in setHolder.
        super(bindingComponent, root, 1);
        // Two tagged views are mapped: the root layout at index 0 and the recycler view at index
        // 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AutoBindRecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
            setHolder((PossibleChallengersViewHolder) variable);
        } else if (BR.items == variableId) {
            // The cast does not check the element type, so a list of any type passes here. A value
            // that is not a List throws ClassCastException.
            setItems((List<ParticipantItem>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHolder(@Nullable PossibleChallengersViewHolder holder) {
        // Registering moves observation to the new holder: the previous holder is no longer
        // observed, and a null holder leaves nothing observed.
        updateRegistration(0, holder);
        this.mHolder = holder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Nullable
    public PossibleChallengersViewHolder getHolder() {
        return mHolder;
    }

    public void setItems(@Nullable List<ParticipantItem> items) {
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
        switch (localFieldId) {
            case 0:
                return onChangeHolder((PossibleChallengersViewHolder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHolder(PossibleChallengersViewHolder holder, int fieldId) {
        // Only a whole-object change (BR._all) marks the holder dirty. A notification for one
        // named property returns false and causes no rebind, so a new itemClickedListener on the
        // same holder reaches the view only through notifyChange or another setHolder call.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the binding changed, so it requests a
            // rebind.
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
        AutoBindRecyclerView.OnItemClickedListener<ParticipantItem> holderItemClickedListener = null;
        PossibleChallengersViewHolder holder = mHolder;
        List<ParticipantItem> items = mItems;

        // Mask 0x5 is the holder bit plus the full-rebind bit. For example, after setItems alone
        // dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so the listener is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            if (holder != null) {
                holderItemClickedListener = holder.itemClickedListener;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // When the holder is null, the listener handed to the recycler view is null.
            this.mboundView1.setItemClickedListener(holderItemClickedListener);
        }
        // Mask 0x6 is the items bit plus the full-rebind bit. The same 0x2 from setItems gives 0x2
        // & 0x6 = 0x2, so the list is pushed, and it is pushed even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setItems(items);
        }
    }

    @NonNull
    public static ItemPossibleChallengersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPossibleChallengersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPossibleChallengersBinding>inflate(inflater, R.layout.item_possible_challengers, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPossibleChallengersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPossibleChallengersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_possible_challengers, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPossibleChallengersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPossibleChallengersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root that lacks this layout's tag is refused with a RuntimeException rather than being
        // bound.
        if (!"layout/item_possible_challengers_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPossibleChallengersBinding(bindingComponent, view);
    }
}
