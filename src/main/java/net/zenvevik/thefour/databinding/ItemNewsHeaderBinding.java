/*
 * Fills an article header row from an observed news view model: an image from its URL, a second
 * image shown or hidden by whether the article has a video, the title and a date text. Both
 * setItem and whole-object change notifications set a dirty bit and request a rebind.
 * executeBindings snapshots the bits, reads the four values in one place and hands them to
 * BindingAdapters and TextViewBindingAdapter. On every refresh the date passes through
 * DateConverter.toDateString, including when no item is set. The static factories build the
 * binding from the item_news_header layout and verify the root's tag.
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
import net.zenvevik.thefour.ui.news.NewsArticleViewModel;

/**
 * Article header: picture, a play mark when the article has a video, title and date; the holder
 * puts its click listener on the root. The view model is observed; its getters are not bindable,
 * so any change rebinds. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class ItemNewsHeaderBinding extends ViewDataBinding {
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
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // variables
    @Nullable
    private NewsArticleViewModel mItem;
    /**
     * Every bit is set at first, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemNewsHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-field slot, which setItem fills with the item.
        super(bindingComponent, root, 1);
        // Five views are mapped: the root layout plus the four bound children at indexes 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes all four views even before any item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x2 alone triggers a full refresh.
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
            setItem((NewsArticleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable NewsArticleViewModel item) {
        // Switches listening from the old view model to the new one before storing it; passing
        // null leaves nothing observed.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding that its item property changed.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public NewsArticleViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((NewsArticleViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(NewsArticleViewModel item, int fieldId) {
        // Only a whole-object notification is acted on; a notification for a single property
        // returns false and does not rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        String itemImageUrl = null;
        // Stays false when there is no item, so setVisible is given false for the video mark.
        boolean itemHasVideo = false;
        String itemArticleTitle = null;
        Date itemArticleDate = null;
        String dateConverterToDateStringItemArticleDate = null;
        NewsArticleViewModel item = mItem;

        // True for the item bit 0x1 and the full-rebind bit 0x2 alike. For example, flags 0x1
        // after setItem give 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemImageUrl = item.getImageUrl();
                itemHasVideo = item.hasVideo();
                itemArticleTitle = item.getArticleTitle();
                itemArticleDate = item.getArticleDate();
            }
            // Runs outside the null check, so toDateString receives null when no item is set.
            dateConverterToDateStringItemArticleDate = DateConverter.toDateString(itemArticleDate);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views are written together on any dirty bit; none is refreshed on its own.
            BindingAdapters.setImageUrl(this.mboundView1, itemImageUrl);
            BindingAdapters.setVisible(this.mboundView2, itemHasVideo);
            TextViewBindingAdapter.setText(this.mboundView3, itemArticleTitle);
            TextViewBindingAdapter.setText(this.mboundView4, dateConverterToDateStringItemArticleDate);
        }
    }

    @NonNull
    public static ItemNewsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemNewsHeaderBinding>inflate(inflater, R.layout.item_news_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent; the caller adds the root to a container.
        return bind(inflater.inflate(R.layout.item_news_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemNewsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewsHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout before the constructor casts its five children.
        if (!"layout/item_news_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewsHeaderBinding(bindingComponent, view);
    }
}
