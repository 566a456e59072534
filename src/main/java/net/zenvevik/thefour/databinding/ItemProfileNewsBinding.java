/*
 * Shows one ArticleItem in a row made of a frame, an image and two text views. The image gets the
 * article's image URL, the first text view its title, and the second its updated date as formatted
 * by DateConverter. Setting the item marks a dirty bit and asks the base ViewDataBinding for a
 * rebind. The later executeBindings pass reads and clears the bits under the object lock, then
 * pushes the values into the views. Instances come from the static inflate and bind methods, which
 * reach the constructor only when the root view carries this layout's tag.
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
import net.zenvevik.thefour.models.ArticleItem;
import net.zenvevik.ui.views.ExTextView;

public class ItemProfileNewsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a changed item and bit 2 a full rebind. The starting -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ExTextView mboundView2;
    @NonNull
    private final ExTextView mboundView3;
    @Nullable
    private ArticleItem mItem;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemProfileNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the four bound views of the layout, with index 0 being the root frame. Both
        // lookup tables are null because the layout has no included layouts and no id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ExTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ExTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Each captured view had its tag cleared above. The root gets a tag again here, which
        // records this binding on it.
        setRootTag(root);
        // Forces a first full pass, so the views are filled (or emptied while the item is null)
        // even if setItem is never called.
        invalidateAll();
    }

    /**
     * Overwrites the flags with the full-rebind bit alone, which drops any partial bits because a
     * full pass covers them. requestRebind then schedules executeBindings.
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
     * Only BR.item is accepted; any other id returns false, so callers can tell the layout has no
     * such variable. A value of another type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ArticleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed and empties all three views on the next pass. The field is stored before the
     * bit is set, so the scheduled pass sees the new value.
     */
    public void setItem(@Nullable ArticleItem Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ArticleItem getItem() {
        return this.mItem;
    }

    /**
     * No observable fields are watched (the super constructor got a count of 0), so this never
     * asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        Date itemUpdated;
        String dateConverterToDateStringItemUpdated;
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a setItem racing with this pass
        // sets a fresh bit and gets its own later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String itemImageUrl = null;
        ArticleItem item = this.mItem;
        String itemTitle = null;
        dateConverterToDateStringItemUpdated = null;
        // Mask 3 matches either bit: after the constructor the flags are 2, and after setItem they
        // are 3. With a null item the URL and title stay null, and DateConverter.toDateString is
        // still called with null.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                itemImageUrl = item.getImageUrl();
                itemTitle = item.getTitle();
                itemUpdated = item.getUpdated();
            } else {
                itemUpdated = null;
            }
            dateConverterToDateStringItemUpdated = DateConverter.toDateString(itemUpdated);
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setImageUrl(this.mboundView1, itemImageUrl);
            this.mboundView2.setText(itemTitle);
            TextViewBindingAdapter.setText(this.mboundView3, dateConverterToDateStringItemUpdated);
        }
    }

    @NonNull
    public static ItemProfileNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ItemProfileNewsBinding>inflate(inflater, R.layout.item_profile_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProfileNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemProfileNewsBinding>inflate(inflater, R.layout.item_profile_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemProfileNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProfileNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_profile_news, null, false), bindingComponent);
    }

    @NonNull
    public static ItemProfileNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProfileNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_profile_news_0".equals(view.getTag())) {
            return new ItemProfileNewsBinding(bindingComponent, view);
        }
        // Reached when the view was not inflated from item_profile_news, for example a view from
        // another layout passed to bind.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
