/*
 * Binds an album header row to an AlbumItem and a click listener. setItem and setClickListener
 * store the value, set a dirty bit and request a rebind. executeBindings then writes the item's
 * title into tvTitle and sets the listener on the whole header layout. The bits are 0x1 item, 0x2
 * listener and 0x4 full refresh, read and changed under the object's lock. Neither variable is
 * observed, so edits inside an AlbumItem show only after setItem is called again or the binding is
 * invalidated.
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

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.AlbumItem;
import net.zenvevik.ui.views.ExTextView;

public class ItemAlbumHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The see-more text is found by id in slot 2; no expression writes to it, so callers
        // handle it through the public field.
        sViewsWithIds.put(R.id.tv_see_more, 2);
    }

    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    public final ExTextView tvSeeMore;
    @NonNull
    public final ExTextView tvTitle;
    @Nullable
    private AlbumItem mItem;
    @Nullable
    private android.view.View.OnClickListener mClickListener;
    /**
     * Every bit set initially; the constructor's invalidateAll call narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemAlbumHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observation slots: neither variable is registered, which is why onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0);
        // Three views are mapped: the header root in slot 0, the title in 1 and see-more in 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.tvSeeMore = (ExTextView) bindings[2];
        this.tvTitle = (ExTextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks below, so a full refresh rewrites the title and the click
            // listener.
            mDirtyFlags = 0x4L;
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
        // Unknown ids return false; an object of the wrong type for a known id throws at the cast.
        boolean variableSet = true;
        // 24: item, 11: clickListener
        if (BR.item == variableId) {
            setItem((AlbumItem) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable AlbumItem Item) {
        // No registration is made here, so the binding sees the item's title only as of this call
        // and its next rebind.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public AlbumItem getItem() {
        return mItem;
    }

    /**
     * Replacing the listener sets only bit 0x2, so the title is not reread.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no object was ever registered for observation in this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock; a setter called during the pass marks bits for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlbumItem item = mItem;
        android.view.View.OnClickListener clickListener = mClickListener;
        String itemTitle = null;

        // 0x5 is item replaced or full refresh. A null item leaves itemTitle null, and that null
        // is written, clearing the title.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        // 0x6 is listener replaced or full refresh. Example: setClickListener gives 0x2; 0x2 & 0x6
        // is nonzero and 0x2 & 0x5 is 0, so only the listener changes.
        if ((dirtyFlags & 0x6L) != 0) {

            this.headerLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Called directly on the view rather than through an adapter.
            this.tvTitle.setText(itemTitle);
        }
    }


    @NonNull
    public static ItemAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAlbumHeaderBinding>inflate(inflater, R.layout.item_album_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.item_album_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAlbumHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAlbumHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root lacking this layout's tag makes bind throw instead of returning a binding.
        if (!"layout/item_album_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAlbumHeaderBinding(bindingComponent, view);
    }
}
