/*
 * Binds one TextView to the HTML body of a news article view model, which is held in one observed
 * slot. Either setItem or a whole-object change notification from the view model sets a dirty bit
 * and schedules a rebind. executeBindings then takes and clears the bits under the lock, reads the
 * content and passes it to BindingAdapters.setHtmlText. The static inflate and bind methods build
 * the binding from the item_news_content layout, and bind refuses any view whose tag does not name
 * that layout.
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
import android.widget.TextView;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.ui.news.NewsArticleViewModel;

/**
 * Article body as HTML. The view model is observed; its content getter is not bindable, so any
 * change rebinds. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class ItemNewsContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView mboundView0;
    // variables
    @Nullable
    private NewsArticleViewModel mItem;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemNewsContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 1, reserves one observed-field slot, which updateRegistration(0,
        // item) in setItem fills.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Forces the first executeBindings to push a value into the view, null while no item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already makes executeBindings rebind
            // everything.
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
            // Returning false lets a caller of the generic setter see that this layout has no
            // variable with that id; a matching id with a value of another type fails on the cast
            // instead.
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable NewsArticleViewModel item) {
        // Moves the change listener from the previous item to the new one; with null, no item is
        // observed.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Only a whole-object notification marks the item dirty; a notification for one named
        // property returns false and leaves the view as it is.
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
            // Flags are copied and reset inside the lock, so a change that arrives during binding
            // sets fresh bits and is handled in a later pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemArticleContent = null;
        NewsArticleViewModel item = mItem;

        // The 0x3 mask covers both the item bit and the full-rebind bit, so setItem (0x1) and
        // invalidateAll (0x2) lead to the same refresh. With a null item the content passed on
        // stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemArticleContent = item.getArticleContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setHtmlText(this.mboundView0, itemArticleContent);
        }
    }

    @NonNull
    public static ItemNewsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemNewsContentBinding>inflate(inflater, R.layout.item_news_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the caller must add the result to a container.
        return bind(inflater.inflate(R.layout.item_news_content, null, false), bindingComponent);
    }

    @NonNull
    public static ItemNewsContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewsContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Stops a view inflated from another layout from being bound, which would otherwise fail
        // at the TextView cast in the constructor.
        if (!"layout/item_news_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewsContentBinding(bindingComponent, view);
    }
}
