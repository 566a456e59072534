/*
 * Shows one ChallengerUpload in a row holding a thumbnail, a view and a rating bar tied to the
 * vote state, an avatar and a name. setItem stores the upload, sets dirty bit 1 and requests a
 * rebind through the base ViewDataBinding. executeBindings later snapshots and clears the flags
 * under the object lock, then writes every view in one pass. Both image views fall back to
 * placeholder drawables from the app resources. Instances are built by the static inflate and bind
 * methods, which call the constructor only for a root view tagged with this layout's name.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.models.ChallengerUpload;
import net.zenvevik.ui.views.CircleImageView;
import net.zenvevik.ui.views.ExImageView;
import net.zenvevik.ui.views.ExTextView;

public class ItemUserVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a changed item and bit 2 a full rebind. The starting -1 is overwritten to 2 by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ExImageView mboundView1;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final AppCompatRatingBar mboundView3;
    @NonNull
    private final CircleImageView mboundView4;
    @NonNull
    private final ExTextView mboundView5;
    @Nullable
    private ChallengerUpload mItem;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemUserVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Gathers the six bound views, with the root LinearLayout at index 0. No includes or
        // id-only views exist, hence the null tables.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ExImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatRatingBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CircleImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ExTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Queues a full pass so the row shows defaults (no thumbnail, hidden vote views, empty
        // name) until an item is set.
        invalidateAll();
    }

    /**
     * Replaces all bits with the full-rebind bit, then schedules executeBindings through
     * requestRebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.mDirtyFlags != 0;
        }
        return pending;
    }

    /**
     * Returns false for every id except BR.item. A non-ChallengerUpload value throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ChallengerUpload) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null, which resets the row to its defaults on the next pass. The field is set before
     * the bit so the pass reads the new value.
     */
    public void setItem(@Nullable ChallengerUpload Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ChallengerUpload getItem() {
        return this.mItem;
    }

    /**
     * No observable fields are registered, so field changes never trigger a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under one lock, so a setItem arriving mid-pass raises a
        // new bit rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChallengerUpload item = this.mItem;
        String itemAvatarUrl = null;
        boolean itemVoted = false;
        String itemThumbnailUrl = null;
        int itemVote = 0;
        String itemName = null;
        // Both conditions must hold. If the item is null the locals keep their defaults: voted
        // false, vote 0 and all strings null.
        if ((dirtyFlags & 3) != 0 && item != null) {
            itemAvatarUrl = item.getAvatarUrl();
            itemVoted = item.isVoted();
            itemThumbnailUrl = item.getThumbnailUrl();
            itemVote = item.getVote();
            itemName = item.getName();
        }
        if ((dirtyFlags & 3) != 0) {
            // The ph_video and ph_photo drawables are passed to BindingAdapters.setImageUrl
            // alongside the URL, including when the URL is null.
            BindingAdapters.setImageUrl(this.mboundView1, itemThumbnailUrl, getDrawableFromResource(this.mboundView1, R.drawable.ph_video));
            // The single isVoted value feeds setVisible for both the view at index 2 and the
            // rating bar. For example, voted true with a vote of 3 sets the rating to 3.0, and the
            // int is widened to float.
            BindingAdapters.setVisible(this.mboundView2, itemVoted);
            this.mboundView3.setRating(itemVote);
            BindingAdapters.setVisible(this.mboundView3, itemVoted);
            BindingAdapters.setImageUrl(this.mboundView4, itemAvatarUrl, getDrawableFromResource(this.mboundView4, R.drawable.ph_photo));
            TextViewBindingAdapter.setText(this.mboundView5, itemName);
        }
    }

    @NonNull
    public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ItemUserVideoBinding>inflate(inflater, R.layout.item_user_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemUserVideoBinding>inflate(inflater, R.layout.item_user_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against a
        // container before binding.
        return bind(inflater.inflate(R.layout.item_user_video, null, false), bindingComponent);
    }

    @NonNull
    public static ItemUserVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; any other view ends in the
        // RuntimeException below.
        if ("layout/item_user_video_0".equals(view.getTag())) {
            return new ItemUserVideoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
