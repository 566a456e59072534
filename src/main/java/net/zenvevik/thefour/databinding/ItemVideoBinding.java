/*
 * Binds a VideoItem and a click listener to a row of an image and a title inside a clickable
 * LinearLayout. Each setter stores its value, raises its own dirty bit and requests a rebind.
 * executeBindings then uses separate masks so that a change to the item or the listener only
 * touches the views that depend on it. The static inflate and bind methods create the binding, and
 * they accept only a root view tagged for this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.models.VideoItem;
import net.zenvevik.ui.views.ExTextView;

public class ItemVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks the item, bit 2 the click listener and bit 4 a full rebind. The constructor's
     * invalidateAll replaces the -1 with 4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private View.OnClickListener mClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ExTextView mboundView2;
    @Nullable
    private VideoItem mItem;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Looks up the three bound views, with the root container at index 0 and no includes or
        // id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ExTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues a full pass so the listener and the item views are both set at least once.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit is 4 here, because bits 1 and 2 belong to the two variables.
            this.mDirtyFlags = 4L;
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
     * Dispatches on BR.item and BR.clickListener and returns false for any other id. A value of
     * the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((VideoItem) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable VideoItem Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public VideoItem getItem() {
        return this.mItem;
    }

    /**
     * Null is accepted and clears the root's click handler on the next pass. The listener is
     * stored before bit 2 is raised.
     */
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags together under the lock means a setter called during the
        // pass schedules its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String itemImageUrl = null;
        VideoItem item = this.mItem;
        View.OnClickListener clickListener = this.mClickListener;
        String itemTitle = null;
        // Mask 5 is item plus full rebind. A null item leaves the URL and title null, so the
        // placeholder path is used and the title is blanked.
        if ((dirtyFlags & 5) != 0 && item != null) {
            itemImageUrl = item.getImageUrl();
            itemTitle = item.getTitle();
        }
        // Mask 6 is listener plus full rebind. For example, calling only setClickListener gives
        // flags 2: 2 & 6 is nonzero, while 2 & 5 is 0, so only the listener is reattached and the
        // image and title are left alone.
        if ((dirtyFlags & 6) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            // ph_video is passed to BindingAdapters.setImageUrl as a fallback drawable next to the
            // item's image URL.
            BindingAdapters.setImageUrl(this.mboundView1, itemImageUrl, getDrawableFromResource(this.mboundView1, R.drawable.ph_video));
            this.mboundView2.setText(itemTitle);
        }
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ItemVideoBinding>inflate(inflater, R.layout.item_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemVideoBinding>inflate(inflater, R.layout.item_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent skips resolving the root's layout_ attributes against a
        // container, then binds the result directly.
        return bind(inflater.inflate(R.layout.item_video, null, false), bindingComponent);
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects views from other layouts with a RuntimeException.
        if ("layout/item_video_0".equals(view.getTag())) {
            return new ItemVideoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
