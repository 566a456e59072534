/*
 * Binds an ArticleItem and a click listener to a row layout with a LinearLayout root, an ImageView
 * and an ExTextView. Each setter stores its value, sets a bit in mDirtyFlags under the object lock
 * and requests a rebind. executeBindings later reads and clears those bits and writes only the
 * affected values into the views. Bit 1 marks the item, bit 2 the listener and bit 4 a full
 * invalidation, so the constructor's invalidateAll makes the first pass write every view.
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
import net.zenvevik.thefour.models.ArticleItem;
import net.zenvevik.ui.views.ExTextView;

public class ItemHomeVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 4 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ExTextView mboundView2;
    @Nullable
    private ArticleItem mItem;
    @Nullable
    private View.OnClickListener mClickListener;

    public ItemHomeVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's three bound views into an array; with no included layouts and no
        // id table, only slots 0 to 2 are filled.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the tag read during mapping, once the view has been stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ExTextView)bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 falls inside both the 5 and 6 masks in executeBindings, so the next pass
            // rewrites the image, the title and the root listener.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for an unknown variable id; a value of the wrong type for a known id throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(BR.item == variableId) {
            this.setItem((ArticleItem)variable);
        } else if(BR.clickListener == variableId) {
            this.setClickListener((View.OnClickListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable ArticleItem Item) {
        // Only the dirty bit is set under the lock; the field itself is written before taking it.
        this.mItem = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ArticleItem getItem() {
        return this.mItem;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.clickListener);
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
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter called during this
            // pass marks a fresh bit for the next pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String imageUrl = null;
        ArticleItem item = this.mItem;
        View.OnClickListener clickListener = this.mClickListener;
        String title = null;
        // Mask 5 covers the item bit and bit 4. For example, setItem(null) sets bit 1, 1 & 5 is 1,
        // and since item is null the views receive null for both image URL and title.
        if((dirtyFlags & 5L) != 0L && item != null) {
            imageUrl = item.getImageUrl();
            title = item.getTitle();
        }

        // Mask 6 covers the listener bit and bit 4; the listener goes on the row root, so passing
        // null clears it there.
        if((dirtyFlags & 6L) != 0L) {
            this.mboundView0.setOnClickListener(clickListener);
        }

        if((dirtyFlags & 5L) != 0L) {
            // The ph_video drawable is passed to the adapter together with the URL, which may be
            // null.
            BindingAdapters.setImageUrl(this.mboundView1, imageUrl, this.getDrawableFromResource(this.mboundView1, R.drawable.ph_video));
            this.mboundView2.setText(title);
        }
    }

    @NonNull
    public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeVideoBinding>inflate(inflater, R.layout.item_home_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.item_home_video, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, including one with no
        // tag, throws here.
        if(!"layout/item_home_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemHomeVideoBinding(bindingComponent, view);
        }
    }
}
