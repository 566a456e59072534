/*
 * Binds one ParticipantItem to a row made of a LinearLayout, a circular avatar and a name label.
 * The constructor looks the three views up once. setItem stores the item, sets a dirty bit and
 * requests a rebind, and executeBindings later copies the item's image URL and name into the
 * views. Pending work is kept as bits in mDirtyFlags, read and written under a lock on this
 * binding: 0x1 means the item changed and 0x2 means refresh everything. Instances come from the
 * static inflate and bind methods, and bind refuses views whose tag does not name this layout.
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

import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.ui.views.CircleImageView;

import net.zenvevik.thefour.BR;

public class ItemJurorTeamMemberBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final CircleImageView ivAvatar;
    @NonNull
    private final TextView tvName;
    // item
    @Nullable
    private ParticipantItem mItem;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemJurorTeamMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the 3 views marked in the layout into an array by binding index: 0 is the
        // LinearLayout, 1 the avatar and 2 the name. The null tables mean no included layouts and
        // no id-only views are looked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.ivAvatar = (CircleImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so the views are written even if setItem is never called.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted and any other id returns false. A value that is not a
        // ParticipantItem fails the cast with a ClassCastException.
        if (BR.item == variableId) {
            setItem((ParticipantItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ParticipantItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is OR-ed in rather than assigned, so a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Only schedules executeBindings; the views change on the next rebind, not here.
        super.requestRebind();
    }
    @Nullable
    public ParticipantItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the constructor passes 0), so there are no field changes to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a setItem that arrives
            // during the bind sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        java.lang.String itemName = null;
        net.zenvevik.thefour.models.ParticipantItem item = mItem;

        // Mask 0x3 accepts either bit. After setItem alone the flags are 0x1, and 0x1 & 0x3 = 0x1,
        // so both values are read. A null item leaves both values null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written whenever either bit is set, so a null item pushes a null URL
            // and null text into them.
            net.zenvevik.thefour.bindsupport.BindingAdapters.setImageUrl(this.ivAvatar, itemImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
        }
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemJurorTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemJurorTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemJurorTeamMemberBinding>inflate(inflater, net.zenvevik.thefour.R.layout.item_juror_team_member, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemJurorTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemJurorTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.item_juror_team_member, null, false), bindingComponent);
    }
    /**
     * Binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemJurorTeamMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemJurorTeamMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_juror_team_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJurorTeamMemberBinding(bindingComponent, view);
    }
}
