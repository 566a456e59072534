/*
 * Binds one participant-list row to two variables, a ParticipantListViewHolder and a list of
 * ParticipantItem, and feeds them into the recycler and the "see more" text view. Each setter sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock, then updates only the views whose bits are set. The holder is also
 * registered as an observable in slot 0, so its change notifications come back through
 * onFieldChange and set bits as well. bind checks that the root view carries this layout's tag
 * before any of this is built.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.ui.home.ParticipantListViewHolder;
import net.zenvevik.ui.views.ExTextView;

public class ItemHomeParticipantListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // tv_title has an id but no binding expression, so it is found by id and stored at index 3
        // of the bindings array, which is the slot the constructor reads for tvTitle.
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout boundView0;
    @NonNull
    public final AutoBindRecyclerView recycler;
    @NonNull
    public final ExTextView tvSeeMore;
    @NonNull
    public final ExTextView tvTitle;
    // variables
    @Nullable
    private ParticipantListViewHolder mHolder;
    @Nullable
    private List<ParticipantItem> mItems;

    /**
     * Starts with every bit set, so any check passes until the constructor's invalidateAll narrows
     * the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeParticipantListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 1, is the number of observable slots; it matches the single slot 0
        // that setHolder registers.
        super(bindingComponent, root, 1);
        // Builds an array of 4 entries: indexes 0 to 2 come from tagged views, and index 3 comes
        // from the id lookup in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags once the views are mapped; tvTitle keeps its tag because it was
        // located by id, not by tag.
        this.boundView0.setTag(null);
        this.recycler = (AutoBindRecyclerView) bindings[1];
        this.recycler.setTag(null);
        this.tvSeeMore = (ExTextView) bindings[2];
        this.tvSeeMore.setTag(null);
        this.tvTitle = (ExTextView) bindings[3];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings (0x9, 0xa, 0xd), so a full invalidation
            // refreshes the click listener, the items and the "see more" listener together.
            mDirtyFlags = 0x8L;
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
        // The casts are unchecked, so a value of the wrong type throws ClassCastException; an
        // unknown id returns false so the caller can tell the variable is not part of this layout.
        if (BR.holder == variableId) {
            setHolder((ParticipantListViewHolder) variable);
        } else if (BR.items == variableId) {
            setItems((List<ParticipantItem>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHolder(@Nullable ParticipantListViewHolder Holder) {
        // Re-registration comes before the field is assigned, so the observer moves from the old
        // holder to the new one and changes on the old holder stop marking this binding dirty; a
        // null holder just drops the registration.
        updateRegistration(0, Holder);
        this.mHolder = Holder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Nullable
    public ParticipantListViewHolder getHolder() {
        return mHolder;
    }

    public void setItems(@Nullable List<ParticipantItem> Items) {
        this.mItems = Items;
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
                return onChangeHolder((ParticipantListViewHolder) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHolder(ParticipantListViewHolder Holder, int fieldId) {
        // BR._all marks the whole holder dirty (0x1), while a seeContestants change sets only 0x4;
        // any other field id returns false and so triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.seeContestants) {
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
            // The snapshot and reset happen under the same lock the setters use, so bits set after
            // this point are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AutoBindRecyclerView.OnItemClickedListener<ParticipantItem> holderItemClickedListener = null;
        android.view.View.OnClickListener holderSeeContestants = null;
        net.zenvevik.thefour.ui.home.ParticipantListViewHolder holder = mHolder;
        java.util.List<net.zenvevik.thefour.models.ParticipantItem> items = mItems;


        // 0xd is 0x1, 0x4 or 0x8. For example, a seeContestants-only change gives flags 0x4: 0x4 &
        // 0xd is nonzero, so the see-more listener is re-read, but 0x4 & 0x9 is 0, so
        // itemClickedListener is left alone.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {
                if (holder != null) {
                    // read holder.itemClickedListener
                    holderItemClickedListener = holder.itemClickedListener;
                }
            }
            // With a null holder both listeners stay null, and the views below are given null
            // listeners.
            if (holder != null) {
                // read holder.seeContestants
                holderSeeContestants = holder.seeContestants;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.recycler.setItemClickedListener(holderItemClickedListener);
        }
        // 0xa is the items bit 0x2 or the full bit 0x8. The list is not observed, so changes made
        // inside the same list do not set a bit; only a new setItems call does.
        if ((dirtyFlags & 0xaL) != 0) {
            this.recycler.setItems(items);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.tvSeeMore.setOnClickListener(holderSeeContestants);
        }
    }

    @NonNull
    public static ItemHomeParticipantListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeParticipantListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.item_home_participant_list through DataBindingUtil, which attaches the
        // result to root when attachToRoot is true.
        return DataBindingUtil.<ItemHomeParticipantListBinding>inflate(inflater, R.layout.item_home_participant_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeParticipantListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeParticipantListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks and wraps the result through bind.
        return bind(inflater.inflate(R.layout.item_home_participant_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeParticipantListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeParticipantListBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view of item_home_participant_list carries this tag; any other view,
        // including one with a null tag, fails here with the actual tag in the message.
        if (!"layout/item_home_participant_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeParticipantListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): items
        flag 2 (0x4L): holder.seeContestants
        flag 3 (0x8L): null
    flag mapping end*/
}
