/*
 * Binds one NewsItem to a news row made of a frame, an image view and two text views for the title
 * and the date. setItem and invalidateAll record bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock, then pushes the item's image
 * URL, its title and its date (formatted by DateConverter) into the views. The static inflate and
 * bind methods build the binding from the item_juror_news layout, and bind rejects a view whose
 * tag does not name that layout.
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
import android.widget.ImageView;

import java.util.Date;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.bindsupport.DateConverter;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.ui.views.ExTextView;

public class ItemJurorNewsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final ExTextView titleView;
    @NonNull
    private final ExTextView dateView;
    // item
    @Nullable
    private NewsItem mItem;
    // runtime
    private long mDirtyFlags = -1;

    public ItemJurorNewsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The third argument 0 means this binding registers no observable fields, so it reacts
        // only when the item is replaced.
        super(bindingComponent, root, 0);
        // Four slots are mapped: index 0 is the frame, 1 the image, 2 the title and 3 the date;
        // there are no included layouts and no id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[0];
        // The tag only served to locate the view during mapBindings, so it is cleared once the
        // reference is stored.
        this.frameLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (ExTextView) bindings[2];
        this.titleView.setTag(null);
        this.dateView = (ExTextView) bindings[3];
        this.dateView.setTag(null);
        // Stores this binding on the root view so the root can be matched back to its binding
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the views even if setItem is
        // never called; a null item then gives null text and a null image URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x2 alone is enough because executeBindings tests the
            // mask 0x3, which covers both this bit and the item bit 0x1.
            mDirtyFlags = 0x2L;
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
        // Returns false for any id other than BR.item so the caller knows the variable is not used
        // here; a non-NewsItem value fails at the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((NewsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable final NewsItem item) {
        // The item is not registered with updateRegistration, so changes inside a NewsItem do not
        // trigger a rebind; only calling setItem again does.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public NewsItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is ever registered (see the constructor's 0), so there is never a field change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setItem arriving during this pass sets a
            // fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field item
        final NewsItem item = mItem;
        String itemImageUrl = null;

        String dateConverterToDateStringItemDate = null;
        Date itemDate = null;
        String itemTitle = null;

        // For example, after setItem the flags are 0x1 and 0x1 & 0x3 is nonzero; after
        // invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item
            if (item != null) {
                itemImageUrl = item.getImageUrl();
                itemDate = item.getDate();
                itemTitle = item.getTitle();
            }

            // read DateConverter.toDateString(item.date)
            dateConverterToDateStringItemDate = DateConverter.toDateString(itemDate);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.imageView, itemImageUrl);
            this.titleView.setText(itemTitle);
            TextViewBindingAdapter.setText(this.dateView, dateConverterToDateStringItemDate);
        }
    }

    @NonNull
    public static ItemJurorNewsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJurorNewsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemJurorNewsBinding>inflate(inflater, R.layout.item_juror_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemJurorNewsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJurorNewsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_juror_news, null, false), bindingComponent);
    }

    @NonNull
    public static ItemJurorNewsBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJurorNewsBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails this check and throws, with the actual tag
        // in the message.
        if (!"layout/item_juror_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJurorNewsBinding(bindingComponent, view);
    }
}
