/*
 * Binds one ChallengerUpload tile: a thumbnail, a voted marker view, a rating bar, an avatar and a
 * name. setItem stores the upload, sets bit 0x1 and requests a rebind. When that bit or the
 * full-invalidation bit 0x2 is set, executeBindings reads all five getters and applies every view
 * update together. Images go through the project's BindingAdapters.setImageUrl, with a placeholder
 * drawable from resources passed alongside each url.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;

public class ItemHomeUserVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final net.zenvevik.ui.views.ExImageView boundView1;
    @NonNull
    private final android.view.View boundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatRatingBar boundView3;
    @NonNull
    private final net.zenvevik.ui.views.CircleImageView boundView4;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView boundView5;
    // variables
    @Nullable
    private net.zenvevik.thefour.models.ChallengerUpload mItem;

    /**
     * Starts with every bit set until invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeUserVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six entries: the LinearLayout root at index 0, followed by the five child views at
        // indexes 1 to 5.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (net.zenvevik.ui.views.ExImageView) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (android.view.View) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (android.support.v7.widget.AppCompatRatingBar) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (net.zenvevik.ui.views.CircleImageView) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (net.zenvevik.ui.views.ExTextView) bindings[5];
        this.boundView5.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is part of the 0x3 mask, so the first pass fills every view even before any item
            // is set.
            mDirtyFlags = 0x2L;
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
        if (BR.item == variableId) {
            // A value that is not a ChallengerUpload throws ClassCastException.
            setItem((net.zenvevik.thefour.models.ChallengerUpload) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable net.zenvevik.thefour.models.ChallengerUpload Item) {
        // The upload is not registered as an observable, so edits to its fields do not refresh the
        // tile; calling setItem again, even with the same instance, sets the bit and forces a full
        // re-read.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public net.zenvevik.thefour.models.ChallengerUpload getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when item is null: null urls and name, voted
        // false and vote 0.
        java.lang.String itemAvatarUrl = null;
        boolean itemVoted = false;
        java.lang.String itemThumbnailUrl = null;
        int itemVote = 0;
        java.lang.String itemName = null;
        net.zenvevik.thefour.models.ChallengerUpload item = mItem;

        // 0x3 is the item bit or the full bit; any rebind that reaches this point reads all five
        // getters at once.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // read item.avatarUrl
                itemAvatarUrl = item.getAvatarUrl();
                // read item.voted
                itemVoted = item.isVoted();
                // read item.thumbnailUrl
                itemThumbnailUrl = item.getThumbnailUrl();
                // read item.vote
                itemVote = item.getVote();
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The thumbnail url goes to boundView1 together with the ph_video drawable from
            // resources; the avatar below is handled the same way with ph_photo.
            net.zenvevik.thefour.bindsupport.BindingAdapters.setImageUrl(this.boundView1, itemThumbnailUrl, getDrawableFromResource(this.boundView1, R.drawable.ph_video));
            // The same voted value drives both boundView2 and the rating bar, so the marker and
            // the rating are shown or hidden together.
            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.boundView2, itemVoted);
            // The int vote is widened to the float rating; with a null item the rating becomes 0.
            this.boundView3.setRating(itemVote);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.boundView3, itemVoted);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setImageUrl(this.boundView4, itemAvatarUrl, getDrawableFromResource(this.boundView4, R.drawable.ph_photo));
            TextViewBindingAdapter.setText(this.boundView5, itemName);
        }
    }

    @NonNull
    public static ItemHomeUserVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeUserVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeUserVideoBinding>inflate(inflater, R.layout.item_home_user_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeUserVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeUserVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_user_video, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeUserVideoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeUserVideoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root view of item_home_user_video; any other view throws a
        // RuntimeException that includes its tag.
        if (!"layout/item_home_user_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeUserVideoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
