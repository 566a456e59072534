/*
 * Binds the video details layout to a VideoDetailsFragment and a VideoDetailsViewModel, and
 * observes both for property changes. Setters and change callbacks only set bits in a shared dirty
 * mask under the object's lock and then ask for a rebind. executeBindings later takes and clears
 * that mask, reads only the values whose bits are set and pushes them into the views. The fragment
 * supplies click listeners for the frame and the share text, while the view model supplies the
 * image URL, YouTube badge visibility, title, formatted date, description and the scroll view's
 * loading state. Instances come from the static inflate or bind methods, which require the root
 * view to carry this layout's tag.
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
import net.zenvevik.thefour.ui.video.VideoDetailsFragment;
import net.zenvevik.thefour.ui.video.VideoDetailsViewModel;
import net.zenvevik.ui.views.ExTextView;
import net.zenvevik.ui.views.ProgressScrollView;

public class FragmentVideoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 fragment replaced, 2 view model replaced, 4 videoClicked changed, 8
     * facebookShareClickListener changed, 16 dataLoaded changed, 32 full invalidation. It starts
     * at -1 with every bit set until the constructor's invalidateAll replaces it with 32.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ExTextView mboundView4;
    @NonNull
    private final ExTextView mboundView5;
    @NonNull
    private final ExTextView mboundView6;
    @NonNull
    private final ExTextView mboundView7;
    @Nullable
    private VideoDetailsFragment mFragment;
    @Nullable
    private VideoDetailsViewModel mViewModel;
    @NonNull
    public final ProgressScrollView scrollview;

    public FragmentVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of observed variables: slot 0 is the fragment and slot 1 the view
        // model, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the layout's eight views at indices 0 to 7, with index 0 the root scroll view;
        // the casts below depend on the layout keeping that order and those view types.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView1 = (FrameLayout) bindings[1];
        // Drops each view's layout tag once the view is held in a field.
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ExTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ExTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ExTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ExTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.scrollview = (ProgressScrollView) bindings[0];
        this.scrollview.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before any variable is
        // set; with both variables null the listeners become null and the loading state true.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask tested in executeBindings includes 32,
            // so this one bit refreshes all views.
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
     * Returns false for an id that names neither variable so the caller knows it was not consumed;
     * a value of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((VideoDetailsFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((VideoDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable VideoDetailsFragment Fragment) {
        // Registers the new fragment in observed slot 0 so its later property changes arrive
        // through onFieldChange.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Nullable
    public VideoDetailsFragment getFragment() {
        return this.mFragment;
    }

    public void setViewModel(@Nullable VideoDetailsViewModel ViewModel) {
        // Slot 1 holds the view model; a notification from it is routed to onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public VideoDetailsViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Returning true means a dirty bit was set and a rebind is wanted; false leaves the change
     * ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragment((VideoDetailsFragment) object, fieldId);
            case 1:
                return onChangeViewModel((VideoDetailsViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFragment(VideoDetailsFragment Fragment, int fieldId) {
        // A change to all properties is treated like replacing the fragment (bit 1), which
        // refreshes both listeners.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.videoClicked) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId != BR.facebookShareClickListener) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
    }

    private boolean onChangeViewModel(VideoDetailsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId != BR.dataLoaded) {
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
        // Taking and clearing the mask under the lock means changes arriving while the views
        // update set fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean viewModelDataLoaded = false;
        boolean viewModelHasDescription = false;
        boolean viewModelIsYoutubeVideo = false;
        Date viewModelVideoDate = null;
        String viewModelVideoDescription = null;
        String viewModelImageUrl = null;
        String viewModelVideoTitle = null;
        String dateConverterToDateStringViewModelVideoDate = null;
        View.OnClickListener fragmentFacebookShareClickListener = null;
        View.OnClickListener fragmentVideoClicked = null;
        boolean ViewModelDataLoaded1 = false;
        VideoDetailsFragment fragment = this.mFragment;
        VideoDetailsViewModel viewModel = this.mViewModel;
        // 45 is 1|4|8|32, any reason a fragment listener could differ; 41 (1|8|32) selects the
        // share listener and 37 (1|4|32) selects videoClicked.
        if ((dirtyFlags & 45) != 0) {
            if ((dirtyFlags & 41) != 0) {
                if (fragment != null) {
                    fragmentFacebookShareClickListener = fragment.facebookShareClickListener;
                }
            }
            if ((dirtyFlags & 37) != 0) {
                if (fragment != null) {
                    fragmentVideoClicked = fragment.videoClicked;
                }
            }
        }
        // 50 is 2|16|32. Example: dataLoaded true gives ViewModelDataLoaded1 false, so the scroll
        // view stops loading; a null view model leaves the flag true and the view loading.
        if ((dirtyFlags & 50) != 0) {
            if (viewModel != null) {
                viewModelDataLoaded = viewModel.isDataLoaded();
            }
            if (!viewModelDataLoaded) {
                ViewModelDataLoaded1 = true;
            } else {
                ViewModelDataLoaded1 = false;
            }
            // 34 is 2|32: the display values are reread only when the view model itself is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 34) != 0) {
                if (viewModel != null) {
                    viewModelVideoTitle = viewModel.getVideoTitle();
                    viewModelHasDescription = viewModel.hasDescription();
                    viewModelImageUrl = viewModel.getImageUrl();
                    viewModelIsYoutubeVideo = viewModel.isYoutubeVideo();
                    viewModelVideoDate = viewModel.getVideoDate();
                    viewModelVideoDescription = viewModel.getVideoDescription();
                }
                // Runs even with a null view model, passing a null date to the converter.
                dateConverterToDateStringViewModelVideoDate = DateConverter.toDateString(viewModelVideoDate);
            }
        }
        if ((dirtyFlags & 37) != 0) {
            // The frame at index 1 takes videoClicked; the text at index 7 takes the share
            // listener below.
            this.mboundView1.setOnClickListener(fragmentVideoClicked);
        }
        if ((dirtyFlags & 34) != 0) {
            BindingAdapters.setImageUrl(this.mboundView2, viewModelImageUrl);
            BindingAdapters.setVisible(this.mboundView3, viewModelIsYoutubeVideo);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelVideoTitle);
            TextViewBindingAdapter.setText(this.mboundView5, dateConverterToDateStringViewModelVideoDate);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelVideoDescription);
            // The description text at index 6 is hidden or shown by hasDescription, independently
            // of its text.
            BindingAdapters.setVisible(this.mboundView6, viewModelHasDescription);
        }
        if ((dirtyFlags & 41) != 0) {
            this.mboundView7.setOnClickListener(fragmentFacebookShareClickListener);
        }
        if ((dirtyFlags & 50) != 0) {
            this.scrollview.setLoading(ViewModelDataLoaded1);
        }
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Each overload without a component falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentVideoBinding>inflate(inflater, R.layout.fragment_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent so the root is not attached, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_video, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout lacks this tag and gets a RuntimeException instead
        // of a binding.
        if ("layout/fragment_video_0".equals(view.getTag())) {
            return new FragmentVideoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
