/*
 * Binds a header layout holding a title and a "see more" text. Its only variable is a click
 * listener, which is attached to the root RelativeLayout, not to either text view.
 * setClickListener sets bit 0x1 and requests a rebind. executeBindings applies the listener when
 * that bit or the full-invalidation bit 0x2 is set. No observables are registered, so
 * onFieldChange has nothing to handle.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.ui.views.ExTextView;

public class ItemHomePicturesHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Both text views have ids but no expressions, so the id lookup places them at indexes 1
        // and 2, where the constructor reads them.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_see_more, 2);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout boundView0;
    @NonNull
    public final ExTextView tvSeeMore;
    @NonNull
    public final ExTextView tvTitle;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClickListener;

    /**
     * All bits start set until invalidateAll in the constructor narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemHomePicturesHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: the listener is stored only as a plain field.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        // The two text views keep their tags because they were located by id; only the tagged root
        // is cleared.
        this.tvSeeMore = (ExTextView) bindings[2];
        this.tvTitle = (ExTextView) bindings[1];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is included in the 0x3 mask in executeBindings, so a full invalidation
            // re-applies the listener.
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
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The listener is assigned without any observer registration; only this setter marks the
        // binding dirty.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        // No observable slots exist, so no field change can cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;


        // 0x3 is the listener bit 0x1 or the full bit 0x2. For example, after setClickListener the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the listener is applied; a null listener removes
        // click handling from the root.
        if ((dirtyFlags & 0x3L) != 0) {
            this.boundView0.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ItemHomePicturesHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomePicturesHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomePicturesHeaderBinding>inflate(inflater, R.layout.item_home_pictures_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomePicturesHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomePicturesHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_pictures_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomePicturesHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomePicturesHeaderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root view of item_home_pictures_header; any other tag throws a
        // RuntimeException.
        if (!"layout/item_home_pictures_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomePicturesHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
