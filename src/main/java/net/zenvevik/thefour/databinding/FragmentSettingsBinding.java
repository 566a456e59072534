/*
 * Connects the settings screen layout to a SettingsFragment, which supplies four click listeners,
 * and a SettingsViewModel, which supplies login state, user name, avatar, two subscription
 * switches, the loaded state and the app version. Setters and change callbacks record which inputs
 * changed as bits in mDirtyFlags under the instance lock and request a rebind. executeBindings
 * takes those bits and first reads each value whose mask is hit. It then writes to the views using
 * the same masks, so a view is written only when its own input was refreshed. Construction goes
 * through inflate or bind to the constructor, which maps nine views and calls invalidateAll to
 * force the first full pass.
 */
package net.zenvevik.thefour.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.BR;

public class FragmentSettingsBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both stay null and are handed to mapBindings when the constructor collects the views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.Switch btnToggleNotifTvshow;
    @NonNull
    public final android.widget.Switch btnToggleNotifVoting;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    /**
     * The private views still receive listeners or data in executeBindings but are not exposed to
     * callers.
     */
    @NonNull
    private final android.widget.ViewSwitcher viewSwitcher;
    @NonNull
    private final android.widget.LinearLayout loginView;
    @NonNull
    private final android.widget.LinearLayout logoutView;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView appVersionText;
    @NonNull
    public final net.zenvevik.ui.views.ProgressScrollView scrollview;
    @NonNull
    public final net.zenvevik.ui.views.ExTextView tvUser;
    // variables
    @Nullable
    private net.zenvevik.thefour.ui.settings.SettingsFragment mFragment;
    @Nullable
    private net.zenvevik.thefour.ui.settings.SettingsViewModel mViewModel;

    // runtime
    @Override
    public void invalidateAll() {
        // 0x2000 is part of every mask in executeBindings, for example 0x203d and 0x3fc2. One call
        // therefore rereads every input and rewrites every bound view property.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still waiting for executeBindings to take and clear it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than fragment and viewModel; a value of the wrong class for
        // a known id fails at the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((net.zenvevik.thefour.ui.settings.SettingsFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((net.zenvevik.thefour.ui.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable net.zenvevik.thefour.ui.settings.SettingsFragment Fragment) {
        // Local id 0 ties change notifications from this fragment to case 0 in onFieldChange.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.settings.SettingsFragment getFragment() {
        return mFragment;
    }
    public void setViewModel(@Nullable net.zenvevik.thefour.ui.settings.SettingsViewModel ViewModel) {
        // Local id 1 ties view model notifications to case 1 in onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.settings.SettingsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 or 1 yields false, so no rebind is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeFragment((net.zenvevik.thefour.ui.settings.SettingsFragment) object, fieldId);
            case 1 :
                return onChangeViewModel((net.zenvevik.thefour.ui.settings.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragment(net.zenvevik.thefour.ui.settings.SettingsFragment Fragment, int fieldId) {
        // Each listener field has its own bit from 0x4 to 0x20, so a change to one listener
        // rewrites only that listener's view. _all sets 0x1, which every fragment mask (0x2005,
        // 0x2009, 0x2011, 0x2021) contains.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.loginClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.logoutClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.tvShowClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.voteClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(net.zenvevik.thefour.ui.settings.SettingsViewModel ViewModel, int fieldId) {
        // View model fields each take one bit from 0x40 to 0x1000. _all sets 0x2, which appears in
        // every view model mask, so a whole-object change rereads every value; unknown fields
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.dataLoaded) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.loggedIn) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.userAvatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.showStartSubscribed) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.voteStartSubscribed) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.appVersion) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a change that arrives mid-pass set new
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listener variable
        android.view.View.OnClickListener fragmentLogoutClickListener = null;
        // Listener variable
        android.view.View.OnClickListener fragmentTvShowClickListener = null;
        // viewModel.showStartSubscribed
        boolean viewModelShowStartSubscribed = false;
        // viewModel.loggedIn
        boolean viewModelLoggedIn = false;
        // Listener variable
        android.view.View.OnClickListener fragmentLoginClickListener = null;
        // viewModel.voteStartSubscribed
        boolean viewModelVoteStartSubscribed = false;
        // Listener variable
        android.view.View.OnClickListener fragmentVoteClickListener = null;
        // viewModel
        net.zenvevik.thefour.ui.settings.SettingsViewModel viewModel = mViewModel;
        // viewModel.dataLoaded
        boolean viewModelDataLoaded = false;
        // fragment
        net.zenvevik.thefour.ui.settings.SettingsFragment fragment = mFragment;
        // viewModel.loggedIn ? 1 : 0
        int viewModelLoggedInInt1Int0 = 0;
        // viewModel.userName
        java.lang.String viewModelUserName = null;
        // viewModel.userAvatar
        java.lang.String viewModelUserAvatar = null;
        // !viewModel.dataLoaded
        boolean viewModelDataLoadedInverse = false;
        // viewModel.appVersion
        java.lang.String viewModelAppVersion = null;

        // 0x203d is the union of the four listener masks (0x2005, 0x2009, 0x2011, 0x2021), so the
        // fragment is not read at all when none of them is dirty.
        if ((dirtyFlags & 0x203dL) != 0) {
            // 0x2009 = 0x2000 reset | 0x8 logout listener | 0x1 new fragment. After only a
            // tvShowClickListener change (0x10), this test fails and the logout view keeps its
            // current listener.
            if ((dirtyFlags & 0x2009L) != 0) {
                // With a null fragment the listener stays null and is still set on the view below,
                // which clears any listener it had.
                if (fragment != null) {
                    // read fragment.logoutClickListener
                    fragmentLogoutClickListener = fragment.logoutClickListener;
                }
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                if (fragment != null) {
                    // read fragment.tvShowClickListener
                    fragmentTvShowClickListener = fragment.tvShowClickListener;
                }
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                if (fragment != null) {
                    // read fragment.loginClickListener
                    fragmentLoginClickListener = fragment.loginClickListener;
                }
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                if (fragment != null) {
                    // read fragment.voteClickListener
                    fragmentVoteClickListener = fragment.voteClickListener;
                }
            }
        }
        // 0x3fc2 = 0x2000 | 0x1000 | 0x800 | 0x400 | 0x200 | 0x100 | 0x80 | 0x40 | 0x2, the union
        // of every view model mask below.
        if ((dirtyFlags & 0x3fc2L) != 0) {
            if ((dirtyFlags & 0x2042L) != 0) {
                // With no view model, dataLoaded stays false, so the inverse is true and
                // setLoading later receives true.
                if (viewModel != null) {
                    // read viewModel.dataLoaded
                    viewModelDataLoaded = viewModel.isDataLoaded();
                }


                    // read !viewModel.dataLoaded
                    viewModelDataLoadedInverse = !viewModelDataLoaded;
            }
            // Name and avatar each have their own bit (0x200 and 0x100), so one can refresh
            // without the other.
            if ((dirtyFlags & 0x2202L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
            }
            if ((dirtyFlags & 0x2102L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userAvatar
                    viewModelUserAvatar = viewModel.getUserAvatar();
                }
            }
            if ((dirtyFlags & 0x2802L) != 0) {
                if (viewModel != null) {
                    // read viewModel.voteStartSubscribed
                    viewModelVoteStartSubscribed = viewModel.isVoteStartSubscribed();
                }
            }
            if ((dirtyFlags & 0x2402L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showStartSubscribed
                    viewModelShowStartSubscribed = viewModel.isShowStartSubscribed();
                }
            }
            // 0x2082 = reset | loggedIn 0x80 | new view model; a null view model leaves loggedIn
            // false.
            if ((dirtyFlags & 0x2082L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loggedIn
                    viewModelLoggedIn = viewModel.isLoggedIn();
                }
                // Sets 0x8000 or 0x4000 on the local snapshot only, never on mDirtyFlags, so these
                // bits end with this pass.
                if((dirtyFlags & 0x2082L) != 0) {
                    if(viewModelLoggedIn) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.loggedIn ? 1 : 0
                    viewModelLoggedInInt1Int0 = viewModelLoggedIn ? 1 : 0;
            }
            // 0x3002 = reset | appVersion 0x1000 | new view model.
            if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.appVersion
                    viewModelAppVersion = viewModel.getAppVersion();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2402L) != 0) {
            // Every write below repeats the mask of the read that produced its value. A value left
            // at its default because its mask was not hit is therefore never written over the
            // view's current state.
            this.btnToggleNotifTvshow.setChecked(viewModelShowStartSubscribed);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            // The tvShow listener is attached to the same switch whose checked state is set just
            // above.
            this.btnToggleNotifTvshow.setOnClickListener(fragmentTvShowClickListener);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            this.btnToggleNotifVoting.setChecked(viewModelVoteStartSubscribed);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            this.btnToggleNotifVoting.setOnClickListener(fragmentVoteClickListener);
        }
        if ((dirtyFlags & 0x2102L) != 0) {
            // The avatar string, null when no view model is set, is handed to
            // BindingAdapters.setImageUrl rather than to an ImageView setter.
            net.zenvevik.thefour.bindsupport.BindingAdapters.setImageUrl(this.ivAvatar, viewModelUserAvatar);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            // Shows child index 1 when logged in and index 0 otherwise, including when the view
            // model is null.
            this.viewSwitcher.setDisplayedChild(viewModelLoggedInInt1Int0);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            // Login and logout listeners sit on separate LinearLayouts with separate bits (0x4 and
            // 0x8).
            this.loginView.setOnClickListener(fragmentLoginClickListener);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            this.logoutView.setOnClickListener(fragmentLogoutClickListener);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // setText receives the raw string, null included, when no view model is set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionText, viewModelAppVersion);
        }
        if ((dirtyFlags & 0x2042L) != 0) {
            // Receives the inverse of dataLoaded, so true means the data has not loaded yet.
            this.scrollview.setLoading(viewModelDataLoadedInverse);
        }
        if ((dirtyFlags & 0x2202L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUser, viewModelUserName);
        }
    }

    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentSettingsBinding>inflate(inflater, net.zenvevik.thefour.R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the tag through bind.
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.fragment_settings, null, false), bindingComponent);
    }
    public static FragmentSettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the fragment_settings layout tag; any other view is rejected with
        // RuntimeException before construction.
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsBinding(bindingComponent, view);
    }
    public FragmentSettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 counts the observed slots (fragment and view model), while mapBindings collects 9
        // views at indices 0 to 8, assigned below.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnToggleNotifTvshow = (android.widget.Switch) bindings[6];
        // Each view's tag is cleared once mapBindings has used it to find the view.
        this.btnToggleNotifTvshow.setTag(null);
        this.btnToggleNotifVoting = (android.widget.Switch) bindings[7];
        this.btnToggleNotifVoting.setTag(null);
        this.ivAvatar = (android.widget.ImageView) bindings[3];
        this.ivAvatar.setTag(null);
        this.viewSwitcher = (android.widget.ViewSwitcher) bindings[1];
        this.viewSwitcher.setTag(null);
        this.loginView = (android.widget.LinearLayout) bindings[2];
        this.loginView.setTag(null);
        this.logoutView = (android.widget.LinearLayout) bindings[5];
        this.logoutView.setTag(null);
        this.appVersionText = (net.zenvevik.ui.views.ExTextView) bindings[8];
        this.appVersionText.setTag(null);
        this.scrollview = (net.zenvevik.ui.views.ProgressScrollView) bindings[0];
        this.scrollview.setTag(null);
        this.tvUser = (net.zenvevik.ui.views.ExTextView) bindings[4];
        this.tvUser.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // The setters have not run yet, so this queues the first full pass with flag 0x2000.
        invalidateAll();
    }
    /**
     * The all-ones start value is replaced by 0x2000 when invalidateAll runs at the end of the
     * constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): fragment.loginClickListener
        flag 3 (0x8L): fragment.logoutClickListener
        flag 4 (0x10L): fragment.tvShowClickListener
        flag 5 (0x20L): fragment.voteClickListener
        flag 6 (0x40L): viewModel.dataLoaded
        flag 7 (0x80L): viewModel.loggedIn
        flag 8 (0x100L): viewModel.userAvatar
        flag 9 (0x200L): viewModel.userName
        flag 10 (0x400L): viewModel.showStartSubscribed
        flag 11 (0x800L): viewModel.voteStartSubscribed
        flag 12 (0x1000L): viewModel.appVersion
        flag 13 (0x2000L): null
        flag 14 (0x4000L): !viewModel.loggedIn
        flag 15 (0x8000L): viewModel.loggedIn
    flag mapping end*/
}
