/*
 * Binds a participant list row: the item, taken as any Object, is cast to a List and handed to an
 * AutoBindRecyclerView, while the click listener for that recycler comes from a
 * ParticipantListViewHolder. Only the holder is observed through updateRegistration; the item is
 * re-applied only when setItem is called again. mDirtyFlags bit 0x1 is the whole holder, 0x2 the
 * item, 0x4 holder.participantClickedListener and 0x8 a full invalidation. executeBindings uses
 * these bits to decide whether to reset the listener, the items or both.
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
import android.widget.FrameLayout;

import java.util.List;

import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.ui.jury.JurorProfileAdapter;

public class ItemJurorTeamListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    public final AutoBindRecyclerView recycler;
    // item
    @Nullable
    private Object mItem;
    // holder
    @Nullable
    private JurorProfileAdapter.ParticipantListViewHolder mHolder;
    // runtime
    private long mDirtyFlags = -1;

    public ItemJurorTeamListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One observable slot, used by the holder; the item is never registered.
        super(bindingComponent, root, 1);
        // Two slots are mapped: index 0 is the frame and index 1 the recycler.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.recycler = (AutoBindRecyclerView) bindings[1];
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks used by executeBindings (0xd and 0xa), so the first pass sets
            // the listener and the items.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // Any Object is accepted for the item here; a value that is not a List fails only
            // later, at the cast in executeBindings.
            setItem(variable);
        } else if (BR.holder == variableId) {
            setHolder((JurorProfileAdapter.ParticipantListViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable final Object item) {
        // The item is not observed, so changes made inside the list do not trigger a rebind
        // through this binding.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public Object getItem() {
        return mItem;
    }

    public void setHolder(@Nullable final JurorProfileAdapter.ParticipantListViewHolder holder) {
        // Registers the holder in slot 0 so its participantClickedListener notifications reach
        // onChangeHolder.
        updateRegistration(0, holder);
        this.mHolder = holder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Nullable
    public JurorProfileAdapter.ParticipantListViewHolder getHolder() {
        return mHolder;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only registered slot, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeHolder((JurorProfileAdapter.ParticipantListViewHolder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHolder(final JurorProfileAdapter.ParticipantListViewHolder holder, final int fieldId) {
        // BR._all sets 0x1, which falls in the listener mask 0xd but not in the items mask 0xa, so
        // it resets only the listener.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.participantClickedListener) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        // field item
        final Object item = mItem;
        // field holder
        final JurorProfileAdapter.ParticipantListViewHolder holder = mHolder;
        AutoBindRecyclerView.OnItemClickedListener<ParticipantItem> holderParticipantClickedListener = null;

        // 0xd is the holder, listener and invalidation bits. For example, setItem gives 0x2, and
        // 0x2 & 0xd is zero, so the listener is left as it was.
        if ((dirtyFlags & 0xdL) != 0) {
            // read holder.participantClickedListener
            if (holder != null) {
                holderParticipantClickedListener = holder.participantClickedListener;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null holder sets a null click listener.
            this.recycler.setItemClickedListener(holderParticipantClickedListener);
        }
        // 0xa is the item and invalidation bits; after setItem, 0x2 & 0xa is nonzero, so the items
        // are handed to the recycler again.
        if ((dirtyFlags & 0xaL) != 0) {

            // The raw cast passes null through but fails for a non-List item.
            this.recycler.setItems((List) item);
        }
    }

    @NonNull
    public static ItemJurorTeamListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJurorTeamListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemJurorTeamListBinding>inflate(inflater, R.layout.item_juror_team_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemJurorTeamListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJurorTeamListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_juror_team_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemJurorTeamListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJurorTeamListBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails this check and throws, with the tag in the
        // message.
        if (!"layout/item_juror_team_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJurorTeamListBinding(bindingComponent, view);
    }
}
