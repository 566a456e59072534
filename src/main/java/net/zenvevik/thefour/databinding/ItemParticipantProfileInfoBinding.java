/*
 * Binds a participant profile info row to two observable sources, a ParticipantProfileViewModel
 * (item) and a ProfileInfoViewHolder (holder), and pushes their values into six views: a frame,
 * title, loading container, description, expand button and circular image. Setters and
 * property-change callbacks only OR bits into the shared mDirtyFlags under a lock and request a
 * rebind. executeBindings later takes and clears those bits, then updates only the views whose
 * mask intersects them. Item bits drive the title, image, description and loading state, while
 * holder bits drive the description line limit and the expand button's text, visibility and click
 * listener. The static inflate and bind factories all end in the constructor.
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

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.ui.participants.ParticipantProfileAdapter;
import net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel;
import net.zenvevik.ui.views.CircleImageView;
import net.zenvevik.ui.views.ExTextView;
import net.zenvevik.ui.views.ProgressLinearLayout;

public class ItemParticipantProfileInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mFrame;
    @NonNull
    private final ExTextView mTitle;
    @NonNull
    private final ProgressLinearLayout mLoadingView;
    @NonNull
    private final ExTextView mExpandButton;
    @NonNull
    private final CircleImageView mImage;
    @NonNull
    public final ExTextView tvDescription;
    @Nullable
    private ParticipantProfileAdapter.ProfileInfoViewHolder mHolder;
    @Nullable
    private ParticipantProfileViewModel mItem;
    /**
     * Pending-update bits: 1 item replaced, 2 holder replaced, 4 item dataLoaded, 8 holder
     * expanded, 16 canExpand, 32 expandListener, 64 everything. It starts at -1, so every bit is
     * set until the constructor's invalidateAll narrows it to 64.
     */
    private long mDirtyFlags = -1L;

    public ItemParticipantProfileInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves observer slots for the item (local id 0) and the holder (local id 1),
        // which the setters register.
        super(bindingComponent, root, 2);
        // Collects the 6 tagged views of the root; the indexes follow the layout's order, so the
        // image is at 5 while tvDescription is at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mFrame = (FrameLayout) bindings[0];
        // Clearing each child tag drops the marker used to locate the view, leaving only the root
        // tagged through setRootTag.
        this.mFrame.setTag(null);
        this.mTitle = (ExTextView) bindings[1];
        this.mTitle.setTag(null);
        this.mLoadingView = (ProgressLinearLayout) bindings[2];
        this.mLoadingView.setTag(null);
        this.mExpandButton = (ExTextView) bindings[4];
        this.mExpandButton.setTag(null);
        this.mImage = (CircleImageView) bindings[5];
        this.mImage.setTag(null);
        this.tvDescription = (ExTextView) bindings[3];
        this.tvDescription.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill every view even if no variable is ever set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 64 alone is enough: every mask in executeBindings
            // includes it.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, for example after a setter but before executeBindings
            // clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((ParticipantProfileViewModel) variable);
        } else if (BR.holder == variableId) {
            this.setHolder((ParticipantProfileAdapter.ProfileInfoViewHolder) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable ParticipantProfileViewModel item) {
        // Moves the change listener from the old item to the new one under slot 0, so later
        // property changes arrive in onFieldChange with localFieldId 0; null just unregisters.
        this.updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ParticipantProfileViewModel getItem() {
        return this.mItem;
    }

    public void setHolder(@Nullable ParticipantProfileAdapter.ProfileInfoViewHolder holder) {
        // Same steps as setItem, using slot 1 and bit 2.
        this.updateRegistration(1, holder);
        this.mHolder = holder;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 2L;
        }
        this.notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Nullable
    public ParticipantProfileAdapter.ProfileInfoViewHolder getHolder() {
        return this.mHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeItem((ParticipantProfileViewModel) object, fieldId);
                break;
            case 1:
                changed = this.onChangeHolder((ParticipantProfileAdapter.ProfileInfoViewHolder) object, fieldId);
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    private boolean onChangeItem(ParticipantProfileViewModel item, int fieldId) {
        // Only a whole-object change or dataLoaded matters; other item properties return false and
        // cause no rebind. For example, a dataLoaded change sets bit 4, which only the 69 mask
        // sees, so just the loading state is refreshed.
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1L;
            }
        } else if (fieldId == BR.dataLoaded) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 4L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    private boolean onChangeHolder(ParticipantProfileAdapter.ProfileInfoViewHolder holder, int fieldId) {
        // A whole-object change sets bit 2, which re-reads every holder field; expanded, canExpand
        // and expandListener each set their own bit so only their views are rebound.
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2L;
            }
        } else if (fieldId == BR.expanded) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 8L;
            }
        } else if (fieldId == BR.canExpand) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 16L;
            }
        } else if (fieldId == BR.expandListener) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 32L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step, so a change arriving while views
        // update sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // These defaults (null, false, 0) are what the views receive when item or holder is null.
        String itemImageUrl = null;
        String itemDescription = null;
        ParticipantProfileViewModel item = this.mItem;

        boolean itemDataLoaded = false;
        boolean itemNotLoaded = false;
        boolean itemHasDescription = false;
        android.view.View.OnClickListener holderExpandListener = null;
        String itemName = null;
        boolean holderCanExpand = false;
        boolean holderExpanded = false;
        boolean holderCannotExpand = false;
        int descriptionMaxLines = 0;
        String expandButtonText = null;
        ParticipantProfileAdapter.ProfileInfoViewHolder holder = this.mHolder;

        // 69 is 64|4|1, so dataLoaded is re-read on a full invalidate, an item replacement or a
        // dataLoaded change. The other item fields (65 = 64|1) are re-read only on the first two.
        if ((69L & dirtyFlags) != 0L) {
            if ((65L & dirtyFlags) != 0L) {
                if (item != null) {
                    itemImageUrl = item.getImageUrl();
                    itemDescription = item.getDescription();
                    itemHasDescription = item.hasDescription();
                    itemName = item.getName();
                }
            }

            if (item != null) {
                itemDataLoaded = item.isDataLoaded();
            }

            // A null item counts as not loaded, so the loading state stays on.
            itemNotLoaded = !itemDataLoaded;
        }

        // 122 is 64|32|16|8|2, meaning any change that touches the holder.
        if ((122L & dirtyFlags) != 0L) {
            // 74 = 64|8|2: the expanded state or the holder changed. With expanded true the button
            // gets btn_less; with false or a null holder it gets btn_more.
            if ((74L & dirtyFlags) != 0L) {
                if (holder != null) {
                    holderExpanded = holder.expanded;
                }

                if ((74L & dirtyFlags) != 0L) {
                    if (holderExpanded) {
                        dirtyFlags |= 1024L | 256L;
                    } else {
                        dirtyFlags |= 512L | 128L;
                    }
                }

                // expanded description shows up to 30 lines, collapsed up to 6
                descriptionMaxLines = holderExpanded ? 30 : 6;
                expandButtonText = holderExpanded ? this.mExpandButton.getResources().getString(R.string.btn_less) : this.mExpandButton.getResources().getString(R.string.btn_more);
            }

            // 82 = 64|16|2. A null holder yields canExpand false, so the button is hidden through
            // setInvisible.
            if ((82L & dirtyFlags) != 0L) {
                if (holder != null) {
                    holderCanExpand = holder.canExpand;
                }

                holderCannotExpand = !holderCanExpand;
            }

            // 98 = 64|32|2. A null holder leaves the listener null, and passing that below clears
            // any earlier click listener.
            if ((98L & dirtyFlags) != 0L && holder != null) {
                holderExpandListener = holder.expandListener;
            }
        }

        // View writes reuse the masks of the reads above, so a view is touched only when its
        // inputs were recomputed. The loading container's visibility here follows hasDescription.
        if ((65L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mTitle, itemName);
            BindingAdapters.setVisible(this.mLoadingView, itemHasDescription);
            BindingAdapters.setImageUrl(this.mImage, itemImageUrl);
            TextViewBindingAdapter.setText(this.tvDescription, itemDescription);
        }

        if ((69L & dirtyFlags) != 0L) {
            // shows the loading state until the item data is loaded
            this.mLoadingView.setLoading(itemNotLoaded);
        }

        if ((74L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mExpandButton, expandButtonText);
            this.tvDescription.setMaxLines(descriptionMaxLines);
        }

        if ((82L & dirtyFlags) != 0L) {
            BindingAdapters.setInvisible(this.mExpandButton, holderCannotExpand);
        }

        if ((98L & dirtyFlags) != 0L) {
            this.mExpandButton.setOnClickListener(holderExpandListener);
        }
    }

    @NonNull
    public static ItemParticipantProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemParticipantProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root, and builds this
        // binding for it.
        return DataBindingUtil.<ItemParticipantProfileInfoBinding>inflate(inflater, R.layout.item_participant_profile_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemParticipantProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemParticipantProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout params aren't resolved against any
        // container, then binds the result.
        return bind(inflater.inflate(R.layout.item_participant_profile_info, null, false), bindingComponent);
    }

    @NonNull
    public static ItemParticipantProfileInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemParticipantProfileInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag isn't this layout's root marker, such as one inflated from another
        // layout, gets a RuntimeException naming the tag found.
        if (!"layout/item_participant_profile_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemParticipantProfileInfoBinding(bindingComponent, view);
        }
    }
}
