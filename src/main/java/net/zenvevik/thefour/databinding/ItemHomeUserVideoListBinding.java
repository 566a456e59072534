/*
 * Binds an observed holder and a list of uploads to a layout with a see-all TextView, a horizontal
 * AutoBindRecyclerView and a sign-up TextView. The setters and the holder's property notifications
 * set dirty bits under the object lock and request a rebind. executeBindings then reads the
 * holder's three handlers and the items, but only those whose bits show a change. The holder sends
 * separate notifications for two of its handlers, so either one can be swapped without touching
 * the others. Instances come from the static inflate and bind methods.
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
import android.widget.TextView;

import java.util.List;

import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.ChallengerUpload;
import net.zenvevik.thefour.ui.home.UserVideosViewHolder;

/**
 * Featured challenger uploads in a horizontal list, with "see all" and sign-up links; all clicks
 * go to the holder. Dirty bits: 0x1 holder, 0x2 items, 0x4 holder.seeAllVideos, 0x8
 * holder.signUp, 0x10 full rebind.
 */
public class ItemHomeUserVideoListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final AutoBindRecyclerView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private UserVideosViewHolder mHolder;
    @Nullable
    private List<ChallengerUpload> mItems;
    private long mDirtyFlags = -1L;

    public ItemHomeUserVideoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field, slot 0, which setHolder fills with the holder.
        super(bindingComponent, root, 1);
        // Four tagged views: index 0 is the root, 1 the see-all text, 2 the list and 3 the sign-up
        // text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AutoBindRecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is inside every mask used in executeBindings, so a full rebind reapplies all
            // four values.
            mDirtyFlags = 0x10L;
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
        // Any id other than holder or items returns false, so a generic caller can tell that the
        // variable has no use here.
        if (BR.holder == variableId) {
            setHolder((UserVideosViewHolder) variable);
        } else if (BR.items == variableId) {
            setItems((List<ChallengerUpload>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHolder(@Nullable UserVideosViewHolder holder) {
        // Switches observation to the new holder so its notifications reach onChangeHolder as
        // local field 0.
        updateRegistration(0, holder);
        this.mHolder = holder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Nullable
    public UserVideosViewHolder getHolder() {
        return mHolder;
    }

    public void setItems(@Nullable List<ChallengerUpload> items) {
        this.mItems = items;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Nullable
    public List<ChallengerUpload> getItems() {
        return mItems;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHolder((UserVideosViewHolder) object, fieldId);
        }
        return false;
    }

    /**
     * Each recognised notification sets its own bit and returns true, which tells the base class
     * to schedule a rebind. Any other property id returns false and is ignored.
     */
    private boolean onChangeHolder(UserVideosViewHolder holder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.seeAllVideos) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.signUp) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock, so a notification that arrives during this
            // pass marks the next pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener holderSeeAllVideos = null;
        AutoBindRecyclerView.OnItemClickedListener<ChallengerUpload> holderItemClickedListener = null;
        View.OnClickListener holderSignUp = null;
        UserVideosViewHolder holder = mHolder;
        List<ChallengerUpload> items = mItems;

        // 0x1d is the union of the three holder masks below, so the holder is read only when at
        // least one handler may have changed.
        if ((dirtyFlags & 0x1dL) != 0) {
            // Example: the holder notifies seeAllVideos, giving flags 0x4. 0x4 & 0x15 is 4, so
            // only the see-all listener is read and reapplied, while 0x4 & 0x11 and 0x4 & 0x19 are
            // both 0.
            if ((dirtyFlags & 0x15L) != 0) {
                if (holder != null) {
                    holderSeeAllVideos = holder.seeAllVideos;
                }
            }
            // The item click listener has no bit of its own, so it is read again only for a new
            // holder, an _all notification or a full rebind.
            if ((dirtyFlags & 0x11L) != 0) {
                if (holder != null) {
                    holderItemClickedListener = holder.itemClickedListener;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (holder != null) {
                    holderSignUp = holder.signUp;
                }
            }
        }
        // With a null holder each listener stays null, and setting a null click listener removes
        // the one a TextView had before.
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView1.setOnClickListener(holderSeeAllVideos);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView2.setItemClickedListener(holderItemClickedListener);
        }
        // Items use 0x12, so a new list is pushed without reading any holder handler again; a null
        // list is passed on as null.
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView2.setItems(items);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView3.setOnClickListener(holderSignUp);
        }
    }

    @NonNull
    public static ItemHomeUserVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeUserVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeUserVideoListBinding>inflate(inflater, R.layout.item_home_user_video_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeUserVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeUserVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the root's layout parameters unresolved
        // against any container.
        return bind(inflater.inflate(R.layout.item_home_user_video_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeUserVideoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeUserVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks this tag and is rejected with a
        // RuntimeException.
        if (!"layout/item_home_user_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeUserVideoListBinding(bindingComponent, view);
    }
}
