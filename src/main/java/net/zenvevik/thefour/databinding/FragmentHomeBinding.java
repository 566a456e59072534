/*
 * Keeps the home layout's progress root in step with a HomeViewModel, showing loading while its
 * data is not loaded. Setting the view model registers it as observed field 0. Its change
 * notifications then come back through onFieldChange and onChangeViewModel, which set dirty bits
 * and ask for a rebind. executeBindings reads the bits, fetches isDataLoaded and calls setLoading
 * on the root. The swipe layout and the list are exposed as plain references, and nothing is bound
 * to them.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.ui.home.HomeFragment;
import net.zenvevik.thefour.ui.home.HomeViewModel;
import net.zenvevik.ui.views.ProgressFrameLayout;

/**
 * Home screen: the section grid in a pull-to-refresh layout, with a progress indicator until the
 * data is loaded. The fragment is only stored. Dirty bits: 0x1 view model, 0x2
 * viewModel.dataLoaded, 0x4 full rebind.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The swipe layout and list sit in slots 1 and 2; the root, found by its layout tag, takes
        // slot 0.
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }

    // views
    @NonNull
    private final ProgressFrameLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recycler;
    // variables
    @Nullable
    private HomeFragment mFragment;
    @Nullable
    private HomeViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, the one setViewModel fills at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (ProgressFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.recycler = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns true only for the fragment and viewModel ids; a value of the wrong class for
        // either id throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((HomeFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets no dirty bit and requests no rebind, so changing it never refreshes a view.
     */
    public void setFragment(@Nullable HomeFragment fragment) {
        this.mFragment = fragment;
    }

    @Nullable
    public HomeFragment getFragment() {
        return mFragment;
    }

    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Swaps the observed object: the old view model stops reporting to this binding, and the
        // new one, if not null, reports under field id 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding that its viewModel property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((HomeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(HomeViewModel viewModel, int fieldId) {
        // A notifyChange arrives as BR._all; any property id other than dataLoaded returns false
        // and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.dataLoaded) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDataLoaded = false;
        HomeViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any of them re-reads dataLoaded; for example, flags 0x2
        // after a dataLoaded change give 0x2 & 0x7 = 0x2, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelDataLoaded = viewModel.isDataLoaded();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model the flag stays false, so the root shows loading.
            this.mboundView0.setLoading(!viewModelDataLoaded);
        }
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or a root already bound here whose tag was cleared,
        // fails this check.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
