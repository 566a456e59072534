/*
 * Connects the no-connection layout to a NoConnectionFragment, making the fragment's retryListener
 * the click listener of the layout's ExButton. setFragment, or a change reported by the observed
 * fragment, sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the same lock and pushes the listener to the button. The static inflate and
 * bind methods lead to the constructor, which maps the two tagged views and marks everything dirty
 * so the first pass applies the listener.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.BR;

public class FragmentNoConnectionBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final net.zenvevik.ui.views.ExButton mboundView1;

    @Nullable
    private net.zenvevik.thefour.ui.NoConnectionFragment mFragment;
    /**
     * Bit 0x1 means the fragment was replaced or reported a whole-object change, 0x2 that its
     * retryListener changed, and 0x4 that everything was invalidated. Starting at -1L keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentNoConnectionBinding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // The 1 is the number of observable slots; setFragment registers the fragment in slot 0,
        // which onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // Collects the layout's 2 tagged views, with bindings[0] as the root and bindings[1] as
        // the button; their tags are cleared with setTag(null) right after.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.zenvevik.ui.views.ExButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the button listener even if no
        // fragment is ever supplied, in which case the listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough here, since 0x4 alone already falls under the
            // 0x7 mask that executeBindings tests.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 19: fragment
        if (BR.fragment == variableId) {
            setFragment((net.zenvevik.thefour.ui.NoConnectionFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable net.zenvevik.thefour.ui.NoConnectionFragment Fragment) {
        // Registers the fragment in observable slot 0 so its change notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Nullable
    public net.zenvevik.thefour.ui.NoConnectionFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragment((net.zenvevik.thefour.ui.NoConnectionFragment) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only for a whole-object or retryListener notification, which tells the base
     * class a rebind is needed; any other field id leaves the flags unchanged.
     */
    private boolean onChangeFragment(net.zenvevik.thefour.ui.NoConnectionFragment Fragment, int fieldId) {
        // 0: whole object, 56: retryListener
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.retryListener) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing in one locked step means a change landing after this point sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.zenvevik.thefour.ui.NoConnectionFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentRetryListener = null;
        // Any of bits 0x1, 0x2 or 0x4 triggers the read. For example, a retryListener notification
        // sets 0x2, and 0x2 & 0x7 is nonzero, so the listener is read again and re-applied.
        if ((dirtyFlags & 0x7L) != 0) {
            if (fragment != null) {
                // read fragment.retryListener
                fragmentRetryListener = fragment.retryListener;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null fragment the listener stays null, so the button's click listener is
            // cleared instead of keeping one from an earlier fragment.
            this.mboundView1.setOnClickListener(fragmentRetryListener);
        }
    }

    @NonNull
    public static FragmentNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentNoConnectionBinding>inflate(inflater, net.zenvevik.thefour.R.layout.fragment_no_connection, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag through bind.
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.fragment_no_connection, null, false), bindingComponent);
    }


    @NonNull
    public static FragmentNoConnectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNoConnectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout fails here with
        // RuntimeException, and so does a root whose tag an earlier binding already cleared.
        if (!"layout/fragment_no_connection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNoConnectionBinding(bindingComponent, view);
    }
}
