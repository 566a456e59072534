/*
 * Binds the news article layout, whose root is a single RecyclerView, to a NewsArticleViewModel,
 * and keeps a reference to a NewsArticleFragment. Changes set bits in mDirtyFlags under a lock and
 * request a rebind: 2 for a new view model, 4 for its dataLoaded property and 8 from
 * invalidateAll, with 1 for whole-fragment changes. executeBindings reads and clears those bits
 * and recolours the list's background from the load state. Only the view model is ever observed,
 * through local field 1; setFragment stores the reference without registering it, setting a bit or
 * requesting a rebind.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.ui.news.NewsArticleFragment;
import net.zenvevik.thefour.ui.news.NewsArticleViewModel;

public class FragmentNewsArticleBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView recycler;
    @Nullable
    private NewsArticleFragment mFragment;
    @Nullable
    private NewsArticleViewModel mViewModel;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentNewsArticleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, but only slot 1 is ever registered, by setViewModel.
        super(bindingComponent, root, 2);
        // Every bit starts dirty, and invalidateAll then narrows the flags to 8, which mask 14
        // contains.
        this.mDirtyFlags = -1;
        // One slot only: the root view itself is the RecyclerView.
        this.recycler = (RecyclerView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // There are no included layouts, so this binding's own bits decide the answer.
        synchronized (this) {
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
            setFragment((NewsArticleFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((NewsArticleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable NewsArticleFragment Fragment) {
        // Only stored; executeBindings never reads mFragment, so this has no effect on the views.
        this.mFragment = Fragment;
    }

    @Nullable
    public NewsArticleFragment getFragment() {
        return this.mFragment;
    }

    public void setViewModel(@Nullable NewsArticleViewModel viewModel) {
        // Moves the observer to the new view model under slot 1, so its dataLoaded changes reach
        // onChangeViewModel.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls inside mask 14, so the background is recomputed for the new model.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public NewsArticleViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragment((NewsArticleFragment) object, fieldId);
            case 1:
                return onChangeViewModel((NewsArticleViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFragment(NewsArticleFragment Fragment, int fieldId) {
        // Only whole-object changes set bit 1, and no mask in executeBindings tests that bit.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModel(NewsArticleViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
        } else if (fieldId != BR.dataLoaded) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int viewModelColorRes;
        int backgroundColor = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change made during the pass sets new bits
            // and triggers another rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NewsArticleViewModel viewModel = this.mViewModel;
        // 14 = 8|4|2 covers a new view model, a dataLoaded change or a full invalidation. A null
        // view model counts as not loaded.
        if ((dirtyFlags & 14) != 0) {
            boolean viewModelDataLoaded = viewModel != null ? viewModel.isDataLoaded() : false;
            if ((dirtyFlags & 14) != 0) {
                // Records the chosen colour branch in the local copy only, because the stored
                // flags were already cleared above.
                if (viewModelDataLoaded) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // White background until the data is loaded
            if (viewModelDataLoaded) {
                viewModelColorRes = android.R.color.transparent;
            } else {
                viewModelColorRes = android.R.color.white;
            }
            // Resolves the colour resource against the recycler's context: for example, not loaded
            // gives white and loaded gives transparent.
            backgroundColor = getColorFromResource(this.recycler, viewModelColorRes);
        }
        if ((dirtyFlags & 14) != 0) {
            // The colour is wrapped in a drawable because the background is set as a Drawable.
            ViewBindingAdapter.setBackground(this.recycler, Converters.convertColorToDrawable(backgroundColor));
        }
    }

    @NonNull
    public static FragmentNewsArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewsArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentNewsArticleBinding>inflate(inflater, R.layout.fragment_news_article, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNewsArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewsArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.fragment_news_article, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentNewsArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewsArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted; any other view throws a
        // RuntimeException.
        if ("layout/fragment_news_article_0".equals(view.getTag())) {
            return new FragmentNewsArticleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
