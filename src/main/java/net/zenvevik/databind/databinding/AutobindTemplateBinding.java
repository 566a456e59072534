/*
 * Data binding class for the _autobind_template layout, which has only a root view and two untyped
 * variables, item and clickListener. The setters store the variables, but they do not mark the
 * binding dirty, and executeBindings only clears the dirty flags, so no view is updated from them.
 * Instances come from the static inflate overloads or from bind, which checks the root view's tag
 * before wrapping it.
 */
package net.zenvevik.databind.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.databind.BR;

public class AutobindTemplateBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final View mboundView0;
    // variables
    @Nullable
    private Object mItem;
    @Nullable
    private Object mClickListener;
    /**
     * -1 has every bit set, so the binding counts as dirty even before invalidateAll runs in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public AutobindTemplateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the single bound view, the root, into the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the tag that bind checked, before setRootTag associates the root view with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero mask makes hasPendingBindings report true until executeBindings
                // resets it to zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, and AutoBindRecyclerView and ViewGroupBinder use that to
        // fall back to a root click listener or a log warning.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((Object) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable Object Item) {
        // Sets no dirty flag and requests no rebind, so setting a variable leaves
        // hasPendingBindings unchanged.
        this.mItem = Item;
    }
    @Nullable
    public Object getItem() {
        return mItem;
    }

    public void setClickListener(@Nullable Object ClickListener) {
        this.mClickListener = ClickListener;
    }
    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the mask under the lock; the copy goes unused because no view
            // depends on a variable.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AutobindTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AutobindTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AutobindTemplateBinding)DataBindingUtil.inflate(inflater, net.zenvevik.databind.R.layout._autobind_template, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AutobindTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AutobindTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.zenvevik.databind.R.layout._autobind_template, null, false), bindingComponent);
    }
    @NonNull
    public static AutobindTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AutobindTemplateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's marker is rejected with a RuntimeException.
        if (!"layout/_autobind_template_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AutobindTemplateBinding(bindingComponent, view);
    }
}
