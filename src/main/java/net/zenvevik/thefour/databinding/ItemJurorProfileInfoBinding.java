/*
 * Binds a juror profile header: name, avatar and description come from a JurorProfileViewModel,
 * while the expand button's text, its visibility, its click listener and the description's line
 * limit come from a ProfileInfoViewHolder. Both objects are observed through updateRegistration.
 * Property changes map to separate bits in mDirtyFlags, so executeBindings refreshes only the
 * views tied to what changed. Bit 0x1 is the item, 0x2 the whole holder, 0x4 holder.expanded, 0x8
 * holder.canExpand, 0x10 holder.expandListener and 0x20 a full invalidation.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.ui.jury.JurorProfileAdapter;
import net.zenvevik.thefour.ui.jury.JurorProfileViewModel;
import net.zenvevik.ui.views.CircleImageView;
import net.zenvevik.ui.views.ExTextView;

public class ItemJurorProfileInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ExTextView nameView;
    @NonNull
    private final LinearLayout descriptionLayout;
    @NonNull
    private final ExTextView expandButton;
    @NonNull
    private final CircleImageView avatarView;
    @NonNull
    public final ExTextView tvDescription;
    // item
    @Nullable
    private JurorProfileViewModel mItem;
    // holder
    @Nullable
    private JurorProfileAdapter.ProfileInfoViewHolder mHolder;
    // runtime
    private long mDirtyFlags = -1;

    public ItemJurorProfileInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two observable slots: slot 0 holds the item and slot 1 the holder.
        super(bindingComponent, root, 2);
        // Six slots are mapped, and their order is not the field order: the description text is
        // index 3, the expand button 4 and the avatar 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.nameView = (ExTextView) bindings[1];
        this.nameView.setTag(null);
        this.descriptionLayout = (LinearLayout) bindings[2];
        this.descriptionLayout.setTag(null);
        this.expandButton = (ExTextView) bindings[4];
        this.expandButton.setTag(null);
        this.avatarView = (CircleImageView) bindings[5];
        this.avatarView.setTag(null);
        this.tvDescription = (ExTextView) bindings[3];
        this.tvDescription.setTag(null);
        setRootTag(root);
        // The 0x20 bit set here is included in every mask tested in executeBindings, so the first
        // pass fills all views even with a null item and holder.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        // Returns false for ids other than item and holder; a value of the wrong type fails at its
        // cast.
        if (BR.item == variableId) {
            setItem((JurorProfileViewModel) variable);
        } else if (BR.holder == variableId) {
            setHolder((JurorProfileAdapter.ProfileInfoViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable final JurorProfileViewModel item) {
        // Registers the item in slot 0 so its property notifications reach onFieldChange; setting
        // a new item moves the registration to it.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public JurorProfileViewModel getItem() {
        return mItem;
    }

    public void setHolder(@Nullable final JurorProfileAdapter.ProfileInfoViewHolder holder) {
        // Registers the holder in slot 1, so its expanded, canExpand and expandListener
        // notifications each mark their own bit.
        updateRegistration(1, holder);
        this.mHolder = holder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Nullable
    public JurorProfileAdapter.ProfileInfoViewHolder getHolder() {
        return mHolder;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot number given to updateRegistration, which tells which object
        // sent the notification.
        switch (localFieldId) {
            case 0:
                return onChangeItem((JurorProfileViewModel) object, fieldId);
            case 1:
                return onChangeHolder((JurorProfileAdapter.ProfileInfoViewHolder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(final JurorProfileViewModel item, final int fieldId) {
        // Only a whole-object change on the item marks it dirty; notifications for a single item
        // property return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHolder(final JurorProfileAdapter.ProfileInfoViewHolder holder, final int fieldId) {
        // BR._all sets 0x2, which is in every holder mask and refreshes every holder-driven view;
        // each named property sets only its own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.expanded) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.canExpand) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.expandListener) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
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
        final JurorProfileViewModel item = mItem;
        boolean itemHasDescription = false;
        String itemName = null;
        int holderExpandedMaxLines = 0;
        boolean holderExpanded = false;
        String holderExpandedButtonText = null;
        String itemImageUrl = null;
        String itemDescription = null;
        // field holder
        final JurorProfileAdapter.ProfileInfoViewHolder holder = mHolder;
        boolean holderCanExpand = false;
        View.OnClickListener holderExpandListener = null;

        // 0x21 is the item bit plus the invalidation bit.
        if ((dirtyFlags & 0x21L) != 0) {
            // read item
            if (item != null) {
                // read item.hasDescription
                itemHasDescription = item.hasDescription();
                // read item.name
                itemName = item.getName();
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
                // read item.description
                itemDescription = item.getDescription();
            }
        }
        // 0x3e covers the holder bits 0x2 through 0x10 and the invalidation bit 0x20, so a pass
        // caused only by the item skips the holder reads below.
        if ((dirtyFlags & 0x3eL) != 0) {

            // 0x26 is the holder, expanded and invalidation bits. For example, an expanded
            // notification sets 0x4: 0x4 & 0x26 is nonzero but 0x4 & 0x2a and 0x4 & 0x32 are zero,
            // so only the button text and the line limit are recomputed.
            if ((dirtyFlags & 0x26L) != 0) {
                // read holder.expanded
                if (holder != null) {
                    // With a null holder, expanded stays false, which gives the btn_more text and
                    // a six-line limit.
                    holderExpanded = holder.expanded;
                }
                if ((dirtyFlags & 0x26L) != 0) {
                    if (holderExpanded) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }

                // read holder.expanded ? @string/btn_less : @string/btn_more
                holderExpandedButtonText = holderExpanded ? expandButton.getResources().getString(R.string.btn_less) : expandButton.getResources().getString(R.string.btn_more);
                // read holder.expanded ? 20 : 6
                holderExpandedMaxLines = holderExpanded ? 20 : 6;
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                // read !holder.canExpand
                if (holder != null) {
                    holderCanExpand = holder.canExpand;
                }
                // The value is negated before use: a canExpand of false, or a null holder, yields
                // true for the setInvisible call.
                holderCanExpand = !holderCanExpand;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read holder.expandListener
                if (holder != null) {
                    holderExpandListener = holder.expandListener;
                }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, itemName);
            // The description layout's visibility follows the item's hasDescription result; with a
            // null item it is false.
            BindingAdapters.setVisible(this.descriptionLayout, itemHasDescription);
            BindingAdapters.setImageUrl(this.avatarView, itemImageUrl);
            TextViewBindingAdapter.setText(this.tvDescription, itemDescription);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            TextViewBindingAdapter.setText(this.expandButton, holderExpandedButtonText);
            // Holds the description to 20 lines when expanded and 6 when collapsed.
            this.tvDescription.setMaxLines(holderExpandedMaxLines);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            BindingAdapters.setInvisible(this.expandButton, holderCanExpand);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null holder sets a null listener on the button.
            this.expandButton.setOnClickListener(holderExpandListener);
        }
    }

    @NonNull
    public static ItemJurorProfileInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJurorProfileInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemJurorProfileInfoBinding>inflate(inflater, R.layout.item_juror_profile_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemJurorProfileInfoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJurorProfileInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_juror_profile_info, null, false), bindingComponent);
    }

    @NonNull
    public static ItemJurorProfileInfoBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJurorProfileInfoBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails this check and throws.
        if (!"layout/item_juror_profile_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJurorProfileInfoBinding(bindingComponent, view);
    }
}
