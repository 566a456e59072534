/*
 * Binds the news list layout, a root ProgressFrameLayout holding an AutoBindRecyclerView, to a
 * NewsListFragment and a NewsListViewModel. The fragment supplies the item click listener; the
 * view model supplies the load state and the NewsItem list. Both objects are observed, and their
 * change callbacks and the setters set bits in mDirtyFlags: 1 for the fragment, 2 for the view
 * model, 4 for itemClickedListener, 8 for dataLoaded, 16 for newsItems and 32 for a full
 * invalidation. Each bit change also requests a rebind. executeBindings reads and clears the bits
 * under the lock and updates only the views whose masks match.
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

import java.util.List;

import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.thefour.ui.news.NewsListFragment;
import net.zenvevik.thefour.ui.news.NewsListViewModel;
import net.zenvevik.ui.views.ProgressFrameLayout;

public class FragmentNewsListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ProgressFrameLayout mboundView0;
    @Nullable
    private NewsListFragment mFragment;
    @Nullable
    private NewsListViewModel mViewModel;
    private long mDirtyFlags;
    @NonNull
    public final AutoBindRecyclerView recycler;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentNewsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the fragment and 1 for the view model.
        super(bindingComponent, root, 2);
        // Every bit starts dirty until invalidateAll narrows the flags to 32, which every mask in
        // executeBindings contains.
        this.mDirtyFlags = -1;
        // Two slots: 0 is the root ProgressFrameLayout and 1 the recycler.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (ProgressFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (AutoBindRecyclerView) bindings[1];
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included layouts, so this binding's own bits decide the answer.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Variable ids: 19 = fragment, 88 = viewModel
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for other ids; a value of the wrong type throws at the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((NewsListFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((NewsListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable NewsListFragment Fragment) {
        // Observed under slot 0, so a change to the fragment's itemClickedListener property
        // arrives in onChangeFragment.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 1 falls in mask 37, so the next pass reads the listener from the new fragment.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Nullable
    public NewsListFragment getFragment() {
        return this.mFragment;
    }

    public void setViewModel(@Nullable NewsListViewModel viewModel) {
        // Moves the observer to the new view model under slot 1.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in masks 42 and 50, so both the load state and the items are refreshed.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public NewsListViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragment((NewsListFragment) object, fieldId);
            case 1:
                return onChangeViewModel((NewsListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFragment(NewsListFragment Fragment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != BR.itemClickedListener) {
            return false;
        } else {
            synchronized (this) {
                // Bit 4 re-reads only the click listener through mask 37 and leaves the items
                // alone.
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    private boolean onChangeViewModel(NewsListViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
        } else if (fieldId == BR.dataLoaded) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
        } else if (fieldId != BR.newsItems) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean loading = false;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change made during the pass sets new bits
            // and triggers another rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NewsListFragment fragment = this.mFragment;
        AutoBindRecyclerView.OnItemClickedListener<NewsItem> fragmentItemClickedListener = null;
        List<NewsItem> viewModelNewsItems = null;
        NewsListViewModel viewModel = this.mViewModel;
        // 37 = 32|4|1. The listener is read straight from the fragment's field; a null fragment
        // leaves it null, and null is passed to the recycler.
        if ((dirtyFlags & 37) != 0 && fragment != null) {
            fragmentItemClickedListener = fragment.itemClickedListener;
        }
        // 58 = 32|16|8|2 covers every view-model bit, so the getters run only when one of them
        // changed.
        if ((dirtyFlags & 58) != 0) {
            boolean viewModelDataLoaded;
            // 42 = 32|8|2; a null view model counts as not loaded, so loading is true.
            if ((dirtyFlags & 42) != 0) {
                if (viewModel != null) {
                    viewModelDataLoaded = viewModel.isDataLoaded();
                } else {
                    viewModelDataLoaded = false;
                }
                loading = !viewModelDataLoaded;
            }
            // 50 = 32|16|2; with a null view model the list stays null and null is passed to
            // setItems.
            if ((dirtyFlags & 50) != 0 && viewModel != null) {
                viewModelNewsItems = viewModel.getNewsItems();
            }
        }
        if ((dirtyFlags & 42) != 0) {
            this.mboundView0.setLoading(loading);
        }
        if ((dirtyFlags & 37) != 0) {
            this.recycler.setItemClickedListener(fragmentItemClickedListener);
        }
        if ((dirtyFlags & 50) != 0) {
            this.recycler.setItems(viewModelNewsItems);
        }
    }

    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentNewsListBinding>inflate(inflater, R.layout.fragment_news_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.fragment_news_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentNewsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted; any other view throws a
        // RuntimeException.
        if ("layout/fragment_news_list_0".equals(view.getTag())) {
            return new FragmentNewsListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
