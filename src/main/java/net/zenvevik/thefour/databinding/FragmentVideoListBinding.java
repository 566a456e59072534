/*
 * Binds the video list layout to a VideoListFragment and a VideoListViewModel. Setters and change
 * callbacks set bits in a dirty mask under the lock and request a rebind, and executeBindings
 * clears the mask and updates only the affected views. The fragment supplies the recycler's item
 * click listener; the view model supplies the list of VideoItem entries and the dataLoaded flag,
 * whose inverse sets the progress frame's loading state. Instances come from the static inflate
 * and bind methods, which reject a root without this layout's tag.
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
import net.zenvevik.thefour.models.VideoItem;
import net.zenvevik.thefour.ui.video.VideoListFragment;
import net.zenvevik.thefour.ui.video.VideoListViewModel;
import net.zenvevik.ui.views.ProgressFrameLayout;

public class FragmentVideoListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 fragment replaced, 2 view model replaced, 4 itemClickedListener changed, 8
     * dataLoaded changed, 16 videos changed, 32 full invalidation; -1 until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ProgressFrameLayout mboundView0;
    @Nullable
    private VideoListFragment mFragment;
    @Nullable
    private VideoListViewModel mViewModel;
    @NonNull
    public final AutoBindRecyclerView recycler;

    public FragmentVideoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed variables: slot 0 for the fragment, slot 1 for the view model.
        super(bindingComponent, root, 2);
        // Two views: index 0 is the root progress frame and index 1 the recycler.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (ProgressFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (AutoBindRecyclerView) bindings[1];
        this.recycler.setTag(null);
        setRootTag(root);
        // With no variables set yet, the first pass clears the listener and items and shows
        // loading.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 32 alone suffices because every mask in executeBindings includes it.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Unrecognised ids return false; a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((VideoListFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((VideoListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable VideoListFragment Fragment) {
        // Registers the fragment so its property changes reach onChangeFragment.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Nullable
    public VideoListFragment getFragment() {
        return this.mFragment;
    }

    public void setViewModel(@Nullable VideoListViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public VideoListViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragment((VideoListFragment) object, fieldId);
            case 1:
                return onChangeViewModel((VideoListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFragment(VideoListFragment Fragment, int fieldId) {
        // A change to all properties counts as replacing the fragment, refreshing the click
        // listener.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId != BR.itemClickedListener) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
    }

    private boolean onChangeViewModel(VideoListViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BR.dataLoaded) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId != BR.videos) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock lets changes during the update set bits for the next pass.
            this.mDirtyFlags = 0;
        }
        List<VideoItem> viewModelVideos = null;
        boolean viewModelDataLoaded = false;
        AutoBindRecyclerView.OnItemClickedListener<VideoItem> videoListFragmentItemClickedListener = null;
        boolean ViewModelDataLoaded1 = false;
        VideoListFragment fragment = this.mFragment;
        VideoListViewModel viewModel = this.mViewModel;
        // 37 is 1|4|32: the listener is reread on fragment replacement, listener change or full
        // invalidation.
        if ((dirtyFlags & 37) != 0) {
            if (fragment != null) {
                videoListFragmentItemClickedListener = fragment.itemClickedListener;
            }
        }
        // 58 is 2|8|16|32; the inner masks split it into 50 (2|16|32) for the videos and 42
        // (2|8|32) for the loading flag.
        if ((dirtyFlags & 58) != 0) {
            if ((dirtyFlags & 50) != 0) {
                if (viewModel != null) {
                    viewModelVideos = viewModel.getVideos();
                }
            }
            if ((dirtyFlags & 42) != 0) {
                if (viewModel != null) {
                    viewModelDataLoaded = viewModel.isDataLoaded();
                }
                // Loading is the inverse of dataLoaded, so a null view model shows loading.
                if (!viewModelDataLoaded) {
                    ViewModelDataLoaded1 = true;
                } else {
                    ViewModelDataLoaded1 = false;
                }
            }
        }
        if ((dirtyFlags & 42) != 0) {
            this.mboundView0.setLoading(ViewModelDataLoaded1);
        }
        if ((dirtyFlags & 37) != 0) {
            this.recycler.setItemClickedListener(videoListFragmentItemClickedListener);
        }
        if ((dirtyFlags & 50) != 0) {
            // A null view model passes null items to the recycler.
            this.recycler.setItems(viewModelVideos);
        }
    }

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentVideoListBinding>inflate(inflater, R.layout.fragment_video_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then requires the layout tag in bind.
        return bind(inflater.inflate(R.layout.fragment_video_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVideoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws RuntimeException rather than returning a binding.
        if ("layout/fragment_video_list_0".equals(view.getTag())) {
            return new FragmentVideoListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
