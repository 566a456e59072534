/*
 * Binds a news row: a NewsItem's image URL, title and formatted date go to an ImageView and two
 * TextViews. setItem stores the item, marks the item bit and requests a rebind. executeBindings
 * copies and clears the flags under the lock. When the item bit or the full-rebind bit is set, it
 * reads the three properties, formats the date with DateConverter.toDateString and writes all
 * three views. With a null item, the same writes happen with null values.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.bindsupport.DateConverter;
import net.zenvevik.thefour.models.NewsItem;

/**
 * News row on home: picture, title and date. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class ItemHomeNewsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private NewsItem mItem;
    /**
     * All ones until the constructor's invalidateAll leaves only the full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four tagged views land at indexes 0 to 3: the root, the picture, the title and the date.
        // Their tags are cleared as they are kept.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        boolean variableSet = true;
        // Only BR.item is handled; any other id returns false. A non-NewsItem value throws
        // ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((NewsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the item bit under the lock so executeBindings, which clears the flags under the same
     * lock, sees it on the next pass. Notification and the rebind request follow.
     */
    public void setItem(@Nullable NewsItem item) {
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
        String itemTitle = null;
        Date itemDate = null;
        String dateConverterToDateStringItemDate = null;
        NewsItem item = mItem;

        // With flags 0x1 from setItem, 0x1 & 0x3 is non-zero, so the item's values are read. With
        // flags 0 after a pass, this block and the writes below are skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemImageUrl = item.getImageUrl();
                itemTitle = item.getTitle();
                itemDate = item.getDate();
            }
            // The conversion runs outside the null check, so with no item
            // DateConverter.toDateString receives null, and whatever it returns is shown as the
            // date.
            dateConverterToDateStringItemDate = DateConverter.toDateString(itemDate);
        }
        // The three writes share one mask, so picture, title and date always come from the same
        // item.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.mboundView1, itemImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView3, dateConverterToDateStringItemDate);
        }
    }

    @NonNull
    public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeNewsBinding>inflate(inflater, R.layout.item_home_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, then goes through bind
        // and its tag check.
        return bind(inflater.inflate(R.layout.item_home_news, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor clears this tag on the root, so a second bind on the same view throws
        // with "null" in the message.
        if (!"layout/item_home_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeNewsBinding(bindingComponent, view);
    }
}
