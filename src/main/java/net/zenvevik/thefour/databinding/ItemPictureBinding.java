/*
 * Shows a picture item's image. setItem stores the item and flags bit 0x1, and the next
 * executeBindings reads the item's image URL and hands it, with the ImageView, to
 * BindingAdapters.setImageUrl. The constructor's invalidateAll sets the full-rebind bit, so the
 * first pass runs even if no item was set, and it then passes a null URL. Dirty bits are read and
 * cleared under the binding's lock, so a setItem that arrives during a pass is kept for the next
 * one.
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

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.models.PictureItem;

/**
 * Album picture cell. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class ItemPictureBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ImageView mboundView0;
    // variables
    @Nullable
    private PictureItem mItem;
    private long mDirtyFlags = -1L;

    public ItemPictureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Index 0 of the single-slot array is the root ImageView, which is the only view this
        // layout binds.
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only BR.item is accepted; any other id returns false and changes nothing. A value for
        // BR.item that is not a PictureItem throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((PictureItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable PictureItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners observing this binding that the item property changed. The view itself
        // updates only through the rebind requested on the next line.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public PictureItem getItem() {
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
        String itemImageUrl = null;
        PictureItem item = mItem;

        // Mask 0x3 joins the item bit and the full-rebind bit. For example, after setItem alone
        // dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so the URL is read. A pass with neither bit set
        // reads and writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the URL null, and that null is still handed to the adapter below.
            if (item != null) {
                itemImageUrl = item.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.mboundView0, itemImageUrl);
        }
    }

    @NonNull
    public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPictureBinding>inflate(inflater, R.layout.item_picture, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then goes through bind so the layout tag is
        // checked.
        return bind(inflater.inflate(R.layout.item_picture, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPictureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any view that is not tagged as this layout's root, throwing a RuntimeException
        // that shows the tag it found.
        if (!"layout/item_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPictureBinding(bindingComponent, view);
    }
}
